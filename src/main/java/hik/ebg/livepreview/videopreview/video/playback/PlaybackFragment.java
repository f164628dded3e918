/*
 * Drives recorded-video playback for the camera held by VideoPlayingInfoInstance. updateCameraInfo
 * asks the repository for the shown day's record segments and hands them to the TimeRulerView. A
 * tap on the ruler, or autoPlay, calls play, which requests a URL for the span from the chosen
 * time to its segment's end and feeds it to the LivePlayer. The player is created in init and
 * shows the surface on its first frame, while failures go through showMessage, which hides the
 * surface. Hosts plug in through listeners for readiness, the calendar, the switch back to preview
 * and the window height.
 */
package hik.ebg.livepreview.videopreview.video.playback;

import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.iotx.linkvisual.media.video.player.LivePlayer;
import com.norbelia.rx_base.base.BaseFragment;
import com.norbelia.rx_base.widget.calendar.data.CalendarDay;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import hik.ebg.livepreview.R;
import hik.ebg.livepreview.entry.bean.CameraInfoBean;
import hik.ebg.livepreview.entry.bean.TimeBean;
import hik.ebg.livepreview.entry.request.PlayBackUrlRequestDTO;
import hik.ebg.livepreview.entry.response.PlayBackUrlResponseDTO;
import hik.ebg.livepreview.inject.Injection;
import hik.ebg.livepreview.repository.IPreviewDataSource;
import hik.ebg.livepreview.videopreview.video.VideoCommon;
import hik.ebg.livepreview.videopreview.video.VideoPlayingInfoInstance;
import hik.ebg.livepreview.videopreview.video.callback.OnFragmentReadyListener;
import hik.ebg.livepreview.videopreview.video.widget.TimeRulerView;

/**
 * Playback of the playing camera's recordings: a date from the calendar, the record times of that
 * day on the time ruler, and a tapped time played from its playback URL.
 */
public class PlaybackFragment extends BaseFragment {
    private ImageView ivBack;
    private ImageView btnPreview;
    private TextView tvTitle;
    private TextView tvDate;
    private QMUIEmptyView emptyView;
    private GLSurfaceView surfaceView;
    private TimeRulerView timeRulerView;
    /**
     * Null until init; stop and onDestroy check for that.
     */
    private LivePlayer player;
    private final IPreviewDataSource repository = Injection.provideRepository();
    private OnFragmentReadyListener onFragmentReadyListener;
    private OnDateSelectListener onDateSelectListener;
    private OnConfigurationChangedListener onConfigurationChangedListener;
    private OnPreviewViewListener onPreviewViewListener;

    public static PlaybackFragment newInstance() {
        return new PlaybackFragment();
    }

    @Override
    public int createView() {
        return R.layout.rx_video_playback_fragment;
    }

    @Override
    public void initView(View rootView) {
        ivBack = rootView.findViewById(R.id.iv_play_title_left);
        btnPreview = rootView.findViewById(R.id.btn_play_back);
        tvTitle = rootView.findViewById(R.id.tv_play_title);
        tvDate = rootView.findViewById(R.id.huiCalendar);
        emptyView = rootView.findViewById(R.id.qev_realplay);
        surfaceView = rootView.findViewById(R.id.sv_realplay);
        timeRulerView = rootView.findViewById(R.id.time_ruler_view);
    }

    @Override
    public void init() {
        player = new LivePlayer();
        // Playback starts as soon as prepare, called in play, completes.
        player.setOnPreparedListener(() -> player.start());
        // The surface stays hidden while loading; the first rendered frame swaps it in for the
        // empty view.
        player.setOnRenderedFirstFrameListener(() -> {
            surfaceView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        });
        player.setOnErrorListener(e -> showMessage("加载失败，请重试…"));
        player.setSurfaceView(surfaceView);
        showDate();
        if (onFragmentReadyListener != null) {
            // Called last, once the player and date label are set up, so the host can start
            // driving the page from here.
            onFragmentReadyListener.onReady();
        }
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(v -> mActivity.finish());
        btnPreview.setOnClickListener(v -> {
            // Playback stops before the screen goes back to live preview.
            stop();
            if (onPreviewViewListener != null) {
                onPreviewViewListener.showPreviewView();
            }
        });
        tvDate.setOnClickListener(v -> {
            if (onDateSelectListener != null) {
                onDateSelectListener.showCalenderView();
            }
        });
        // Plays from the tapped time to the end of the segment holding it; a tap at 10:15 in a
        // 10:00 to 11:00 segment requests 10:15 to 11:00.
        timeRulerView.setOnTimeSelectListener((time, segment) -> play(time, segment.getEndTime()));
    }

    /** Shown, the page loads the playing camera's record times for the shown day and plays the first. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            updateCameraInfo(true, true);
        }
    }

    /** Reloads the record times of the playing camera on the shown day; autoPlay plays the first. */
    public void updateCameraInfo(boolean reload, boolean autoPlay) {
        CameraInfoBean camera = VideoPlayingInfoInstance.getInstance().getPlayingCameraInfo();
        // Returns early before initView has bound the ruler, with no playing camera, or when
        // reload is false, so reload false makes the whole call a no-op.
        if (timeRulerView == null || camera == null || !reload) {
            return;
        }
        // Playback stops and the ruler is emptied before the request, so segments of the previous
        // day or camera cannot be tapped while the new list loads.
        stop();
        tvTitle.setText(camera.getName());
        timeRulerView.setTimeList(null);
        VideoCommon.showQmui(emptyView, "录像加载中...", R.mipmap.livepreview_loading_icon);
        long begin = timeRulerView.getDayStart();
        // The span is one whole day from local midnight: dayStart to dayStart + 86,400,000 ms.
        repository.requestPlayBackRecordList(request(camera, begin, begin + 24 * 60 * 60 * 1000L), new IPreviewDataSource.RequestPlayBackRecordCallback() {
            @Override
            public void requestRecordListSuccess(List<TimeBean> list) {
                // A null or empty list is shown in the empty view the same way as an error.
                if (list == null || list.isEmpty()) {
                    showMessage("该日期暂无录像");
                    return;
                }
                emptyView.setVisibility(View.GONE);
                timeRulerView.setTimeList(list);
                if (autoPlay) {
                    // The first segment's begin time lies inside that segment, so selectTime
                    // reports it and the ruler listener starts play.
                    timeRulerView.selectTime(list.get(0).getBeginTime());
                }
            }

            @Override
            public void requestRecordListError(String msg) {
                showMessage(msg);
            }
        });
    }

    /** The day picked in the calendar: its record times load. */
    public void updatePlayBackTime(CalendarDay day) {
        // setDay clears the ruler's segments and selection; the label then follows the new day and
        // the records reload without autoplay, leaving the user to pick a time.
        timeRulerView.setDay(day.getDate().getTime());
        showDate();
        updateCameraInfo(true, false);
    }

    private void play(long begin, long end) {
        CameraInfoBean camera = VideoPlayingInfoInstance.getInstance().getPlayingCameraInfo();
        // The loading message stays until the first frame or an error replaces it.
        VideoCommon.showQmui(emptyView, "视频加载中...", R.mipmap.livepreview_loading_icon);
        repository.requestPlaybackUrl(request(camera, begin, end), new IPreviewDataSource.RequestPlaybackCallback() {
            @Override
            public void requestPlaybackSuccess(PlayBackUrlResponseDTO dto) {
                // A response without a URL is shown as a failure instead of reaching the player.
                if (dto == null || dto.getUrl() == null) {
                    showMessage("暂时获取不到播放地址, 请重试...");
                    return;
                }
                // reset before setDataSource lets the same player take a new URL after an earlier
                // one.
                player.reset();
                player.setDataSource(dto.getUrl(), false, new byte[16], new byte[16]);
                player.prepare();
            }

            @Override
            public void requestPlaybackError(String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }

    private PlayBackUrlRequestDTO request(CameraInfoBean camera, long begin, long end) {
        // The record list and the playback URL requests share this shape: the camera's device name
        // and product key with a millisecond span.
        PlayBackUrlRequestDTO dto = new PlayBackUrlRequestDTO();
        dto.setDeviceName(camera.getDeviceName());
        dto.setProductKey(camera.getProductKey());
        dto.setBeginTime(begin);
        dto.setEndTime(end);
        return dto;
    }

    private void showMessage(String msg) {
        // Hiding the surface lets the empty view, with its refresh icon, show in its place.
        surfaceView.setVisibility(View.GONE);
        VideoCommon.showQmui(emptyView, msg, R.mipmap.rx_video_center_refresh);
    }

    private void showDate() {
        // The label is formatted from the ruler's dayStart, so it tracks the day set through
        // setDay.
        tvDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(timeRulerView.getDayStart()));
    }

    private void stop() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait passes the fixed playback-window height to the host, landscape the full screen
        // height in pixels.
        int height = (int) getResources().getDimension(R.dimen.rx_video_playback_window_height);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            height = getResources().getDisplayMetrics().heightPixels;
        }
        if (onConfigurationChangedListener != null) {
            onConfigurationChangedListener.conConfigChange(height);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    public void setOnFragmentReadyCallback(OnFragmentReadyListener listener) {
        this.onFragmentReadyListener = listener;
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.onDateSelectListener = listener;
    }

    public void setOnConfigurationChangedListener(OnConfigurationChangedListener listener) {
        this.onConfigurationChangedListener = listener;
    }

    public void setOnPreviewViewListener(OnPreviewViewListener listener) {
        this.onPreviewViewListener = listener;
    }

    public interface OnDateSelectListener {
        void showCalenderView();
    }

    public interface OnConfigurationChangedListener {
        void conConfigChange(int height);
    }

    public interface OnPreviewViewListener {
        void showPreviewView();
    }
}
