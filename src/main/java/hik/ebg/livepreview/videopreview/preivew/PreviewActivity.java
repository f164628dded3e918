/*
 * Preview screen reached through its route path, starting on the live page. The injected projectId
 * and payload are handed to the live content fragment, which is built once and reused. The
 * playback page gets a calendar overlay, and choosing a date closes it and sets the playback time.
 * On destroy it also releases the shared playing-info singleton.
 */
package hik.ebg.livepreview.videopreview.preivew;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norbelia.rx_base.utils.GrowingIOUtils;
import com.norbelia.rx_base.widget.calendar.OnDateSelectedListener;
import com.norbelia.rx_base.widget.calendar.data.CalendarDay;

import hik.ebg.livepreview.videopreview.video.VideoPlayingInfoInstance;
import hik.ebg.livepreview.videopreview.video.calender.CalenderFragment;
import hik.ebg.livepreview.videopreview.video.playback.PlaybackFragment;
import hik.ebg.livepreview.videopreview.video.videocontent.RealPlayContentFragment;

@Route(path = "/video_manager/video-entry")
public class PreviewActivity extends AbstractEBGVideoActivity {

    @Autowired(name = "project_id")
    public String projectId;

    //实时播放video
    private RealPlayContentFragment realPlayContentFragment;

    //日历fragment
    private CalenderFragment mCalendarFragment;

    @Autowired(name = "payload")
    public String transmissionJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is marked secure before super.onCreate, so its content is kept out of
        // screenshots from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        GrowingIOUtils.track(this, "video_preview", "服务", "智慧服务", "1", "天使之眼");
        super.onCreate(savedInstanceState);
    }


    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initEvent() {

    }


    private void createCalendar() {
        mCalendarFragment = CalenderFragment.newInstance();
        mCalendarFragment.setListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(CalendarDay calendarDay, boolean selected) {
                // Acts only on a selected date while the playback page is current. onBackPressed
                // runs first: in portrait it pops the calendar overlay, while in landscape it only
                // rotates. In both cases the playback time is updated afterwards.
                Fragment currentFragment = obtainCurrentActiveFragment();
                if (selected && currentFragment instanceof PlaybackFragment) {
                    onBackPressed();
                    playbackFragment.updatePlayBackTime(calendarDay);
                }
            }
        });
    }

    @Override
    protected Fragment createRealplayContentFragment() {
        // Built lazily from projectId and transmissionJson, so injection must happen before the
        // live fragment reports ready; later calls return the same instance.
        if (realPlayContentFragment == null) {
            realPlayContentFragment = RealPlayContentFragment.newInstance(transmissionJson, projectId);
        }
        return realPlayContentFragment;
    }

    public String getProjectId() {
        // Null until the live content fragment has been created.
        if (realPlayContentFragment != null) {
            return realPlayContentFragment.getProjectId();
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared singleton is released only after the base teardown has run.
        VideoPlayingInfoInstance.getInstance().release();
    }

    @Override
    protected int defaultIndex() {
        return 0;
    }

    @Override
    protected Fragment createPlaybackContentFragment() {
        // The calendar and its listener are created once, and the same instance is returned for
        // every overlay.
        if (mCalendarFragment == null) {
            createCalendar();
        }
        return mCalendarFragment;
    }

}
