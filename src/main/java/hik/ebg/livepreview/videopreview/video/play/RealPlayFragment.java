/*
 * Drives a single live camera stream inside a host activity, from the play request to on-screen
 * video. startRealPlay shows a loading view and asks RealPlayPresenter for a stream URL for the
 * camera held in VideoPlayingInfoInstance. requestVideoUrlSuccess then resets, feeds and prepares
 * the LivePlayer, whose prepared, first-frame, state and error callbacks update currentState, the
 * empty view and the control bar. Lifecycle callbacks, visibility hints, network changes and
 * control-bar buttons all branch on the shared currentState to stop or restart playback.
 * Orientation changes resize the video area and toggle the window's fullscreen flags.
 */
package hik.ebg.livepreview.videopreview.video.play;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.aliyun.iotx.linkvisual.media.video.PlayerException;
import com.aliyun.iotx.linkvisual.media.video.listener.OnErrorListener;
import com.aliyun.iotx.linkvisual.media.video.listener.OnPlayerStateChangedListener;
import com.aliyun.iotx.linkvisual.media.video.listener.OnPreparedListener;
import com.aliyun.iotx.linkvisual.media.video.listener.OnRenderedFirstFrameListener;
import com.aliyun.iotx.linkvisual.media.video.player.LivePlayer;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.norbelia.rx_base.UserInfoManager;
import com.norbelia.rx_base.modal.CommonTipModal;
import com.norbelia.rx_base.mvp.IMVPFragment;

import hik.ebg.livepreview.R;
import hik.ebg.livepreview.entry.bean.CameraInfoBean;
import hik.ebg.livepreview.entry.request.VideoUrlRequestDTO;
import hik.ebg.livepreview.videopreview.preivew.PreviewActivity;
import hik.ebg.livepreview.videopreview.scrawl.ScrawCache;
import hik.ebg.livepreview.videopreview.scrawl.ScrawlActivity;
import hik.ebg.livepreview.videopreview.video.VideoCommon;
import hik.ebg.livepreview.videopreview.video.VideoPlayingInfoInstance;
import hik.ebg.livepreview.videopreview.video.callback.ISMSPlayerCallback;
import hik.ebg.livepreview.videopreview.video.callback.OnFragmentReadyListener;

public class RealPlayFragment extends IMVPFragment<RealPlayContract.IView, RealPlayPresenter> implements RealPlayContract.IView {
    private static final String TAG = "RealPlayFragment";
    private static final int REQ_SCRAW = 0x123;
    private ImageView ivBack;
    private GLSurfaceView surfaceView;
    private PlayControlBar playControlBar;
    private QMUIEmptyView emptyView;
    private TextView tvTitle;
    private ImageView btnPlayBack;
    /**
     * Shared playback state read by every play, stop and restart path: -1 before the first play
     * and after release, STATE_SUCCESS while the URL or stream is loading, STATE_FIELD once video
     * is playing, STATE_FINISH after a stop, and 5 after a player error.
     */
    private int currentState = -1;
    private final static int STATE_SUCCESS = 1;
    private final static int STATE_FIELD = 2;
    private final static int STATE_ERROR = 3;
    private final static int STATE_FINISH = 4;
    private OnPlayBackListener onPlayBackListener;
    private OnFragmentReadyListener onReadyListener;
    private LivePlayer mMediaPlayer;
    private RelativeLayout titleLayout;
    private RelaPlayOpearteCallback callback;
    private OnCaptureClickListener captureClickListener;
    private ConstraintLayout playWindow;
    private OnConfigChangeListener onConfigChangeListener;
    private static final int CONTROLLER_MESSAGE = 0x146;
    /**
     * Starts false, so the first tap on the video area moves the title and control bars away.
     */
    private boolean controlViewShow = false;
    /**
     * Runs on the main looper, so the controller toggle touches views on the UI thread even when
     * the message is sent from elsewhere.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case CONTROLLER_MESSAGE:
                    showOrHiddenControllerView();
                    break;
            }
        }
    };

    public static RealPlayFragment newInstance() {
        return new RealPlayFragment();
    }

    @Override
    public int createView() {
        return R.layout.rx_video_realplay_fragment;
    }

    @Override
    public void initView(View contentView) {
        ivBack = contentView.findViewById(R.id.iv_play_title_left);
        tvTitle = contentView.findViewById(R.id.tv_play_title);
        emptyView = contentView.findViewById(R.id.qev_realplay);
        playControlBar = contentView.findViewById(R.id.ctrl_bar_realplay);
        surfaceView = contentView.findViewById(R.id.sv_realplay);
        playWindow = contentView.findViewById(R.id.cl_video_area);
        btnPlayBack = contentView.findViewById(R.id.btn_play_back);
        titleLayout = contentView.findViewById(R.id.video_title_layout);
    }

    @Override
    public void init() {
        super.init();
        // The player must exist before the ready listener fires, since that listener may start
        // playing straight away.
        initVideoPlay();
        if (onReadyListener != null) {
            onReadyListener.onReady();
        }
        // When the device switches to a non-WiFi connection during playback, the stream is stopped
        // and the cellular-data prompt is run again before any restart.
        NetworkUtils.registerNetworkStatusChangedListener(new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {

            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                if (networkType != NetworkUtils.NetworkType.NETWORK_NO && networkType != NetworkUtils.NetworkType.NETWORK_WIFI) {
                    if (currentState == STATE_FIELD) {
                        stopRealPlay();
                        checkNetworkInfo();
                    }
                }
            }
        });
    }

    /**
     * Both bars move by their own height relative to where they are now. While the flag is false,
     * the title slides up and the control bar slides down; the flag then flips, so the next tap
     * moves both back.
     */
    private void showOrHiddenControllerView() {
        ViewCompat.animate(titleLayout)
                .translationYBy(controlViewShow?titleLayout.getHeight():-titleLayout.getHeight())
                .setDuration(300)
                .start();

        ViewCompat.animate(playControlBar)
                .translationYBy(controlViewShow?-playControlBar.getHeight():+playControlBar.getHeight())
                .setDuration(300)
                .start();
        controlViewShow = !controlViewShow;
    }

    public void setOnPlayBackListener(OnPlayBackListener onPlayBackListener) {
        this.onPlayBackListener = onPlayBackListener;
    }

    public void setOnReadyListener(OnFragmentReadyListener onReadyListener) {
        this.onReadyListener = onReadyListener;
    }

    public void setCaptureClickListener(OnCaptureClickListener captureClickListener) {
        this.captureClickListener = captureClickListener;
    }

    private void initVideoPlay() {
        mMediaPlayer = new LivePlayer();
        // Set once per player instance; updateCameraInfo rebuilds the player with these same
        // settings after release has cleared it.
        mMediaPlayer.setVideoScalingMode(1);
        mMediaPlayer.setOnPlayerStateChangedListener(stateChangedListener);
        mMediaPlayer.setOnErrorListener(onErrorListener);
        // Only the first rendered frame reveals the surface and hides the loading view, so the
        // user never sees a blank surface while the stream buffers.
        mMediaPlayer.setOnRenderedFirstFrameListener(new OnRenderedFirstFrameListener() {
            @Override
            public void onRenderedFirstFrame() {
                //第一帧
                surfaceView.setVisibility(View.VISIBLE);
                surfaceView.onResume();
                emptyView.setVisibility(View.GONE);
                playControlBar.setState(ISMSPlayerCallback.Status.SUCCESS);
                currentState = STATE_FIELD;
            }
        });
        surfaceView.setKeepScreenOn(true);

        surfaceView.setFocusableInTouchMode(true);
        // Consumes every touch but toggles the bars only on ACTION_UP, so one tap produces exactly
        // one toggle.
        playWindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP){
                    mHandler.sendEmptyMessage(CONTROLLER_MESSAGE);
                }
                return true;
            }
        });


        mMediaPlayer.setOnPreparedListener(onPreparedListener);

        // The listeners are registered before the surface is attached, so no callback from the new
        // player is missed.
        mMediaPlayer.setSurfaceView(surfaceView);
    }

    /**
     * 配置修改的监听
     * @param onConfigChangeListener
     */
    public void setOnConfigChangeListener(OnConfigChangeListener onConfigChangeListener) {
        this.onConfigChangeListener = onConfigChangeListener;
    }

    /**
     * The pager may call this before initView has run; startRealPlay and stopRealPlay both check
     * that the views exist and do nothing if they don't.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            startRealPlay();
        } else {
            stopRealPlay();
        }
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In landscape the back button only returns to portrait; it finishes the activity
                // only when already in portrait.
                Configuration cfg = getResources().getConfiguration();
                if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    mActivity.finish();
                }
            }
        });
        btnPlayBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayBackListener != null) {
                    onPlayBackListener.showPlayBackView();
                }

            }
        });
        playControlBar.setLandscape(false)
                .setPatrolEnable(false)
                .setQualityEnalbe(false)
                .setVoiceEnable(false)
                .setTimeTipEnable(false)
                .setPatrolAction(new PlayControlBar.PatrolAction() {
                    @Override
                    public void startPatrol() {
                        // A snapshot is taken only while video is actually playing. The image goes
                        // into ScrawCache for ScrawlActivity, which is started with the camera's
                        // project id when a camera is set, or the host activity's id otherwise.
                        if (currentState != STATE_FIELD) {
                            ToastUtils.showShort("请先播放视频");
                            return;
                        }
                        Bitmap bitmap = mMediaPlayer.snapShot();
                        if (bitmap == null) {
                            ToastUtils.showShort("截屏失败, 请稍后重试");
                            return;
                        }

                        ScrawCache.put(bitmap);
                        CameraInfoBean playingCameraInfo = VideoPlayingInfoInstance.getInstance().getPlayingCameraInfo();
                        // Requires the host activity to be a PreviewActivity; any other host makes
                        // this cast throw.
                        String projectId = ((PreviewActivity)mActivity).getProjectId();
                        if (playingCameraInfo != null) {
                            projectId = playingCameraInfo.getProjectId();
                        }
                        ScrawlActivity.startActivity(mActivity, projectId);
                    }
                })
                .setPlayAction(new PlayControlBar.Action() {
                    @Override
                    public void onClick(View view, boolean isPlaying) {
                        playOrStop();

                    }
                })
                .setSoundAction(new PlayControlBar.Action() {
                    @Override
                    public void onClick(View view, boolean isSoundOpen) {
                        if (currentState != STATE_FIELD) {
                            ToastUtils.showShort("请先进行播放");
                        }
                    }
                })
                .setVideoQualityAction(new PlayControlBar.VideoQualityAction() {
                    @Override
                    public void onQualityClick(TextView qualityView, boolean isQualityOpen) {
                        if (currentState != STATE_FIELD) {
                            ToastUtils.showShort("请先进行播放");
                        }
                    }
                })
                .setFullscreenAction(new PlayControlBar.CheckAction() {
                    @Override
                    public void onCheckedChanged(View view, boolean isFullScreen, boolean check) {
                        // Being checked means fullscreen is on, so it requests portrait to leave
                        // fullscreen; being unchecked requests landscape.
                        mActivity.setRequestedOrientation(check?ActivityInfo.SCREEN_ORIENTATION_PORTRAIT: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                });
    }


    public void setCallback(RelaPlayOpearteCallback callback) {
        this.callback = callback;
    }

    /**
     * Does nothing until a camera is selected. It stops a playing stream, or restarts from the
     * idle, stopped or error states. While loading (STATE_SUCCESS) no case matches, so a tap is
     * ignored.
     */
    private void playOrStop() {
        if (VideoPlayingInfoInstance.getInstance().getPlayingCameraInfo() == null) {
            return;
        }
        switch (currentState) {
            case STATE_FIELD:
                stopRealPlay();
                break;
            case -1:
            case STATE_ERROR:
            case STATE_FINISH:
            case 5:
                checkNetworkInfo();
                break;
        }
    }

    /**
     * On WiFi it plays at once. Otherwise it plays without asking only if the user allowed
     * cellular playback and chose the seven-day option less than 7*24*60*60*1000 = 604,800,000 ms
     * ago; in every other case it shows the confirmation dialog.
     */
    private void checkNetworkInfo() {
        if (!NetworkUtils.isWifiConnected()) {
            String accountId = "";
            try {
                // If the account id cannot be read, the keys fall back to the shared, account-free
                // form.
                accountId = UserInfoManager.getInstance().getAccountId();
            } catch (Exception e) {
            }

            // Both preference keys carry the account id, so each user's cellular consent and
            // timestamp are stored separately.
            final String is4GPlay = "VIDEO_IS4G_CAN_PLAY" + accountId;
            final String last4GTime = "VIDEO_4G_LAST_TIME" + accountId;
            boolean can4GPlay = SPUtils.getInstance().getBoolean(is4GPlay, false);
            if (can4GPlay) {
                long lastTime = SPUtils.getInstance().getLong(last4GTime, 0);
                if (System.currentTimeMillis() - lastTime < 7 * 24 *60 * 60 * 1000L) {
                    startRealPlay();
                    return;
                }
            }

            CommonTipModal commonTipModal = CommonTipModal.newInstance("温馨提示", "当前为非WiFi网络，是否继续使用手机流量", "确认", "取消");
            commonTipModal.setOnTimeShowSubmitClickListener(new CommonTipModal.OnTimeShowSubmitClickListener() {
                @Override
                public void onSubmit(boolean selector) {
                    // Consent is saved on every confirmation, but the time is stored only when the
                    // seven-day option is ticked. Without it lastTime stays 0, the window check
                    // fails, and the dialog appears again next time.
                    SPUtils.getInstance().put(is4GPlay, true);
                    if (selector) {
                        SPUtils.getInstance().put(last4GTime, System.currentTimeMillis());
                    }
                    startRealPlay();
                }
            });
            commonTipModal.setCancelBackgroundColor(com.norbelia.rx_base.R.color.rx_blue_100);
            commonTipModal.setTimeNotice("7日内不再提示");
            commonTipModal.isShowTimeSelect(true);
            commonTipModal.show(getChildFragmentManager());
        } else {
            startRealPlay();
        }
    }

    /**
     * Needs both the view and a selected camera, or it does nothing. It puts the fragment into the
     * loading state before calling the presenter, because requestVideoUrlSuccess ignores any URL
     * that arrives outside that state.
     */
    private void startRealPlay() {
        CameraInfoBean playingCameraInfo = VideoPlayingInfoInstance.getInstance().getPlayingCameraInfo();
        if (emptyView != null && playingCameraInfo != null) {
            VideoCommon.showQmui(emptyView, "视频加载中...", R.mipmap.livepreview_loading_icon);
            currentState = STATE_SUCCESS;
            emptyView.setOnClickListener(null);
            tvTitle.setText(VideoPlayingInfoInstance.getInstance().getPlayingCameraInfo().getName());
            if (callback != null) {
                callback.onPlayStart(playingCameraInfo);
            }
            playControlBar.setState(ISMSPlayerCallback.Status.SUCCESS);

            // Scheme "1" and stream type 0 are sent as fixed values for every camera.
            VideoUrlRequestDTO requestDTO = new VideoUrlRequestDTO();
            requestDTO.setDeviceName(playingCameraInfo.getDeviceName());
            requestDTO.setProductKey(playingCameraInfo.getProductKey());
            requestDTO.setScheme("1");
            requestDTO.setStreamType(0);
            mPresenter.requestVideoUrl(requestDTO);

            Log.i(TAG, "startRealPlay: " + playingCameraInfo.getDeviceName());
        }
    }

    /**
     * Attached to the empty view only after an error, so tapping the error message retries the
     * whole URL request.
     */
    private View.OnClickListener refreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startRealPlay();
        }
    };

    /**
     * 停止播放
     */
    private void stopRealPlay() {
        // Returns silently if called before initView or after release, as can happen with early
        // visibility hints and onDestroy.
        if (emptyView == null || mMediaPlayer == null || playControlBar == null) {
            return;
        }

        Log.i(TAG, "stopRealPlay: 停止");
        emptyView.setVisibility(View.GONE);
        surfaceView.onPause();
        surfaceView.setVisibility(View.GONE);
        mMediaPlayer.stop();
        if (callback != null) {
            callback.onPlayStop();
        }
        // Setting STATE_FINISH here also makes any URL still on its way be dropped by
        // requestVideoUrlSuccess, and lets onResume restart playback later.
        currentState = STATE_FINISH;
        playControlBar.setState(ISMSPlayerCallback.Status.FINISH);
    }

    /**
     * Switches playback to the camera now held in VideoPlayingInfoInstance. It recreates the
     * player if release cleared it, stops any active or loading stream, then goes through
     * playOrStop. Because stopRealPlay has just set STATE_FINISH, that call always reaches the
     * network check and starts the new camera.
     */
    public void updateCameraInfo() {
        playControlBar.setState(ISMSPlayerCallback.Status.FINISH);
        emptyView.setVisibility(View.GONE);
        if (mMediaPlayer == null) {
            initVideoPlay();
        }
        Log.i(TAG, "updateCameraInfo: currentState" + currentState);
        switch (currentState) {
            case STATE_FIELD:
            case STATE_SUCCESS:
                stopRealPlay();
                if (callback != null) {
                    callback.onPlayStop();
                }
                playOrStop();
                break;
            case -1:
            case STATE_ERROR:
            case STATE_FINISH:
            case 5:
                playOrStop();
                break;
        }
    }

    /**
     * After this mMediaPlayer is null; updateCameraInfo makes a new one for the next camera.
     */
    public void release() {
        stopRealPlay();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        currentState = -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a STATE_FINISH left by onStop, or by an explicit stop, is resumed here; errors and
        // the initial state are not restarted automatically.
        if (getUserVisibleHint() && mMediaPlayer != null) {
            Log.i(TAG, "onResume: " + currentState);
            if (currentState == STATE_FINISH) {
                startRealPlay();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only an actively playing stream is stopped, so a stream still loading when the fragment
        // stops is left as it is.
        if (getUserVisibleHint() && mMediaPlayer != null) {
            Log.i(TAG, "onPause: " + currentState);
            if (currentState == STATE_FIELD) {
                stopRealPlay();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (callback != null) {
            callback.onScreenChange(newConfig.orientation);
        }

        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        playControlBar.setLandscape(landscape);

        ViewGroup.LayoutParams layoutParams = playWindow.getLayoutParams();
        // Portrait uses the fixed playback-window height from resources; landscape uses the full
        // display height. The listener gets the same value that is applied to the video area
        // below.
        int height = (int) getResources().getDimension(R.dimen.rx_video_playback_window_height);
        if (landscape) {
            height = getResources().getDisplayMetrics().heightPixels;
        }
        if (onConfigChangeListener != null) {
            onConfigChangeListener.onConningChanged(height);
        }

        // The two window flags are always swapped as a pair, so the status bar hides in landscape
        // and comes back in portrait.
        if (landscape) {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

        layoutParams.height = height;
        playWindow.setLayoutParams(layoutParams);
        surfaceView.requestLayout();
    }

    @Override
    public void onDestroy() {
        // release stops the stream and frees the player, so the callback's onDestroy runs only
        // after playback has ended.
        super.onDestroy();
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        release();
        if (callback != null) {
            callback.onDestroy();
        }
    }

    private OnPlayerStateChangedListener stateChangedListener = new OnPlayerStateChangedListener() {
        @Override
        public void onPlayerStateChange(int state) {
            switch (state) {
                // Player state 1 is handled like a stop: the surface is hidden and paused and the
                // bar shows finished.
                case 1:
                    Log.i(TAG, "onPlayerStateChange: idle");
                    surfaceView.setVisibility(View.GONE);
                    surfaceView.onPause();
                    currentState = STATE_FINISH;
                    playControlBar.setState(ISMSPlayerCallback.Status.FINISH);
                    break;
                // Player state 2 shows the loading view again. It clears the retry click and
                // reports onPlayFail(-1, -1) to the callback.
                case 2:
                    Log.i(TAG, "onPlayerStateChange: buffing");
                    currentState = STATE_SUCCESS;
                    VideoCommon.showQmui(emptyView, "视频加载中…", R.mipmap.livepreview_loading_icon);
                    emptyView.setOnClickListener(null);
                    playControlBar.setState(ISMSPlayerCallback.Status.SUCCESS);
                    if (callback != null) {
                        callback.onPlayFail(-1, -1);
                    }
                    break;
                // Player state 3 marks playback as running and passes the current camera to
                // onPlaySuccess; any other state value is ignored.
                case 3:
                    Log.i(TAG, "onPlayerStateChange: 正在准备。。");
                    currentState = STATE_FIELD;
                    playControlBar.setState(ISMSPlayerCallback.Status.SUCCESS);
                    if (callback != null) {
                        callback.onPlaySuccess(VideoPlayingInfoInstance.getInstance().getPlayingCameraInfo());
                    }
                    break;
            }
        }
    };

    private OnErrorListener onErrorListener = new OnErrorListener() {
        @Override
        public void onError(PlayerException e) {
            // Error state 5 is one of the states from which playOrStop and updateCameraInfo
            // restart playback.
            currentState = 5;
            surfaceView.setVisibility(View.GONE);
            surfaceView.onPause();
            VideoCommon.showQmui(emptyView, "加载失败，请重试…", R.mipmap.rx_video_center_refresh, 0, 0, SizeUtils.dp2px(42), SizeUtils.dp2px(42));
            emptyView.setOnClickListener(refreshListener);
            playControlBar.setState(ISMSPlayerCallback.Status.FAILED);
            if (callback != null) {
                callback.onPlayFail(-1, -1);
            }
        }
    };

    /**
     * prepare in requestVideoUrlSuccess leads here, so playback starts only after the player
     * reports it is prepared.
     */
    private OnPreparedListener onPreparedListener = new OnPreparedListener() {
        @Override
        public void onPrepared() {
            mMediaPlayer.start();
        }
    };

    @Override
    public void requestVideoUrlSuccess(String url) {
        Log.i(TAG, "requestVideoUrlSuccess: 获取url结果：" + url);
        // Drops the URL if the player was released or the request is stale, for example when the
        // user stopped playback while the request was in flight.
        if (mMediaPlayer == null || currentState != STATE_SUCCESS) {
            return;
        }
        // reset must come before setDataSource so that a player reused for a new camera or a retry
        // drops its old source.
        mMediaPlayer.reset();
        byte[] arry = new byte[] {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        byte[] certificationArry = new byte[] {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        mMediaPlayer.setDataSource(url,false, arry, certificationArry);
        mMediaPlayer.prepare();
    }

    @Override
    public void requestVideoUrlError(String errorMsg) {
        Log.i(TAG, "requestVideoUrlError: 获取url结果" + errorMsg);
        // It stops first, then replaces the hidden empty view with the error message and a retry
        // click.
        stopRealPlay();
        VideoCommon.showQmui(emptyView, errorMsg, R.mipmap.rx_video_center_refresh, 0, 0, SizeUtils.dp2px(42), SizeUtils.dp2px(42));
        emptyView.setOnClickListener(refreshListener);
        playControlBar.setState(ISMSPlayerCallback.Status.FAILED);
    }

    public interface OnCaptureClickListener {
        void startCapture();
    }


    public interface OnPlayBackListener {
        void showPlayBackView();
    }

    public interface OnConfigChangeListener {
        void onConningChanged(int height);
    }
}
