/*
 * Checks the playback page of the live preview end to end: a camera is made to play live, the
 * playback button switches the activity to page 1, and that page must start a recorded stream of
 * the same camera at 8:00 today. The test then picks yesterday in the calendar, taps the time
 * ruler at two hours and checks which recording the newest LivePlayer is given. It ends on a
 * second camera that has no recordings. `day` finds a calendar cell and `playingRecord` is the
 * wait condition.
 */
package hik.ebg.livepreview.videopreview.video.playback;

import static com.zalteren.gxsdk.example.ExampleHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iotx.linkvisual.media.video.player.LivePlayer;
import com.norbelia.rx_base.widget.calendar.data.CalendarDay;
import com.zalteren.gxsdk.example.ExampleHost;

import hik.ebg.livepreview.R;
import hik.ebg.livepreview.videopreview.preivew.PreviewActivity;
import hik.ebg.livepreview.videopreview.preivew.PreviewTest;
import hik.ebg.livepreview.videopreview.video.widget.TimeRulerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    /** The calendar's cell of a date (rx_base's day view, package-private, tells its date). */
    private static View day(View view, CalendarDay date) {
        // Depth-first over the view tree; a null child ends that branch with no match.
        if (view == null) return null;
        // Matches by simple class name, so any view of another class is only searched into, never
        // returned.
        if (view.getClass().getSimpleName().equals("HuiMonthDayView")) {
            try {
                java.lang.reflect.Method getDate = view.getClass().getMethod("getDate");
                // getMethod finds the public getDate, but Java still refuses to invoke it through
                // a class that is not public from another package, so access is opened first.
                getDate.setAccessible(true);
                if (date.equals(getDate.invoke(view))) return view;
            } catch (ReflectiveOperationException e) {
                // A reflection failure fails the test with the cause, rather than reading as a
                // missing cell.
                throw new AssertionError(e);
            }
        }
        // Children are searched in index order, and the first match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = day(((ViewGroup) view).getChildAt(i), date);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The source must contain "/vod/<name>?", so a name such as "dn-010" does not count as
     * "dn-01".
     */
    private static boolean playingRecord(String deviceName) {
        LivePlayer player = LivePlayer.last();
        // Requires a player, its state 3 and the camera's name, all on the newest player; an older
        // player still running does not count.
        return player != null && player.getState() == 3 && player.getDataSource().contains("/vod/" + deviceName + "?");
    }

    @Test
    public void aDatePickedInTheCalendarLoadsTheRecordTimesAndATimePlays() {
        PreviewActivity activity = PreviewTest.openPreview(null);
        RecyclerView grid = PreviewTest.cameraGrid(activity);
        // The mobile-data prompt has to be confirmed before the live stream of dn-01 can be
        // awaited.
        PreviewTest.confirmMobileData(activity);
        await(() -> PreviewTest.playing("dn-01"));

        // The button lives in the first fragment of the activity, not in the playback page.
        activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.btn_play_back).performClick();
        // Page index 1 is the playback page that the next lines read.
        assertEquals(1, activity.getCurrentPage());
        View page = activity.obtainCurrentActiveFragment().getView();
        // shown, the page loads today's record times of the playing camera and plays the first, at 8:00
        TimeRulerView ruler = page.findViewById(R.id.time_ruler_view);
        await(() -> playingRecord("dn-01"));
        // begin is an absolute time in ms, at the end of the source: with the day starting at D it
        // must read D + 28,800,000.
        assertTrue(LivePlayer.last().getDataSource().endsWith("begin=" + (ruler.getDayStart() + 8 * 3600_000L)));
        assertTrue(ExampleHost.visibleTexts(page).contains("1号楼摄像头1"));
        page.findViewById(R.id.huiCalendar).performClick();
        // The calendar view is looked up on the activity, not on the page.
        ExampleHost.await(() -> activity.findViewById(R.id.calendar_view) != null);
        // today starts selected; yesterday is picked
        java.util.Calendar c = java.util.Calendar.getInstance();
        // Yesterday is used because today is already selected, so a click on it would change
        // nothing.
        c.add(java.util.Calendar.DAY_OF_MONTH, -1);
        CalendarDay yesterday = CalendarDay.from(c);
        // The cell may not exist right after the calendar opens, so the lookup is retried until it
        // finds one; it is then looked up again to click it.
        await(() -> day(activity.findViewById(R.id.calendar_view), yesterday) != null);
        day(activity.findViewById(R.id.calendar_view), yesterday).performClick();

        // the records of dn-01 each day are 8:00-9:00 and 14:00-16:00: a tap at 8:30 plays from there
        await(() -> page.findViewById(R.id.qev_realplay).getVisibility() == View.GONE && ruler.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        // Only an up event is sent, with down and up at the same time; x is 8.5/24 of the width,
        // which is 340 px on a 960 px ruler.
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, ruler.getWidth() * 8.5f / 24, 5, 0));
        await(() -> playingRecord("dn-01"));
        String source = LivePlayer.last().getDataSource();
        long begin = Long.parseLong(source.substring(source.indexOf("begin=") + 6)) - ruler.getDayStart();
        // The pixel tap can't land exactly on 8:30, so a 5-minute margin is allowed around
        // 30,600,000 ms.
        assertTrue(Math.abs(begin - 8.5 * 3600_000L) < 5 * 60_000L);

        // a tap at 12:00 falls between the records: nothing new plays
        String playing = LivePlayer.last().getDataSource();
        // 12/24 of the width is the middle of the ruler, which lies between the 9:00 end and the
        // 14:00 start.
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, ruler.getWidth() * 12f / 24, 5, 0));
        // Its condition is always true, so this only gives the tap one pass through await before
        // the source is compared.
        ExampleHost.await(() -> true);
        // An unchanged source means no new player was started by the tap.
        assertEquals(playing, LivePlayer.last().getDataSource());

        // a camera without records says so
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Grid position 1 is the second camera; its message has to appear inside the qev_realplay
        // view.
        await(() -> ExampleHost.visibleTexts(page.findViewById(R.id.qev_realplay)).contains("该日期暂无录像"));
    }
}
