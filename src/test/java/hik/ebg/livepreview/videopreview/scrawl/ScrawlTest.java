/*
 * Tests the drawing screen that marks up a camera snapshot before a patrol order, and supplies
 * snapshotToScrawl to PatrolTest. NATIVE graphics mode lets the test read real pixels back from
 * the drawn bitmap. After playing dn-01, the test draws one horizontal stroke per pen colour and
 * checks its pixel, then undo and redo, the exit confirmation, and the hand-off to
 * VideoPatrolActivity with the cached picture.
 */
package hik.ebg.livepreview.videopreview.scrawl;

import static com.zalteren.gxsdk.example.ExampleHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.aliyun.iotx.linkvisual.media.video.player.LivePlayer;
import com.zalteren.gxsdk.example.ExampleHost;

import hik.ebg.livepreview.R;
import hik.ebg.livepreview.videopreview.patrol.VideoPatrolActivity;
import hik.ebg.livepreview.videopreview.preivew.PreviewActivity;
import hik.ebg.livepreview.videopreview.preivew.PreviewTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScrawlTest {
    /**
     * Pen colours in the order of radioGroup's children: entry i is checked against the stroke
     * drawn after clicking child i.
     */
    private static final int[] PANS = {R.color.rx_scrawl_pan_white, R.color.rx_scrawl_pan_black, R.color.rx_scrawl_pan_red,
            R.color.rx_scrawl_pan_yellow, R.color.rx_scrawl_pan_green, R.color.rx_scrawl_pan_blue, R.color.rx_scrawl_pan_purple};

    /** What the hidden patrol button does: the playing camera's snapshot goes to the drawing screen. */
    public static ScrawlActivity snapshotToScrawl(PreviewActivity preview) {
        // ScrawCache is filled before the screen starts, since startActivity is given only the
        // activity and project id.
        ScrawCache.put(LivePlayer.last().snapShot());
        ScrawlActivity.startActivity(preview, preview.getProjectId());
        // Robolectric records the intent without launching it, so the activity is built from it by
        // hand.
        Intent intent = shadowOf(preview).getNextStartedActivity();
        return Robolectric.buildActivity(ScrawlActivity.class, intent).setup().get();
    }

    private static void stroke(ScrawlView view, float y) {
        // Down, move and up share one timestamp and run from x 10 to width minus 10 at a fixed y,
        // giving one straight horizontal line.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, view.getWidth() - 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, view.getWidth() - 10, y, 0));
    }

    @Test
    public void theSnapshotIsDrawnOnInEachColourUndoneRedoneAndHandedToThePatrolOrder() {
        PreviewActivity preview = PreviewTest.openPreview(null);
        PreviewTest.cameraGrid(preview);
        PreviewTest.confirmMobileData(preview);
        await(() -> PreviewTest.playing("dn-01"));
        ScrawlActivity scrawl = snapshotToScrawl(preview);

        ScrawlView view = scrawl.findViewById(R.id.scrawlView);
        RadioGroup colours = scrawl.findViewById(R.id.radioGroup);
        scrawl.findViewById(R.id.btn_scrawl).performClick();
        assertTrue(view.isDrawEnabled());
        // The height is split into PANS.length + 1 = 8 bands; for a height of 800, step is 100 and
        // strokes land at y 100 to 700, apart from each other and from the edges.
        int step = view.getHeight() / (PANS.length + 1);
        for (int i = 0; i < PANS.length; i++) {
            colours.getChildAt(i).performClick();
            stroke(view, step * (i + 1));
            Bitmap drawn = view.getLastBitmap();
            int expected = ContextCompat.getColor(scrawl, PANS[i]);
            // The y position is scaled from view height to bitmap height, as the two may differ.
            int got = drawn.getPixel(drawn.getWidth() / 2, step * (i + 1) * drawn.getHeight() / view.getHeight());
            // Checks the three 8-bit channels at shifts 0, 8 and 16; each must be within 7, e.g.
            // expected 0x80 passes with 0x84 and fails with 0x88.
            for (int shift = 0; shift <= 16; shift += 8) { // the picture is RGB 565
                assertTrue(Integer.toHexString(got), Math.abs((expected >> shift & 0xff) - (got >> shift & 0xff)) < 8);
            }
        }
        // After the strokes undo is enabled; one undo enables redo, and one redo leaves nothing to
        // redo, so it is disabled again.
        assertTrue(scrawl.findViewById(R.id.ivBackword).isEnabled());
        scrawl.findViewById(R.id.ivBackword).performClick();
        assertTrue(scrawl.findViewById(R.id.ivForword).isEnabled());
        scrawl.findViewById(R.id.ivForword).performClick();
        assertFalse(scrawl.findViewById(R.id.ivForword).isEnabled());

        // leaving asks first: Back ends drawing, a second Back asks, 取消 stays
        scrawl.findViewById(R.id.tvFinish).performClick();
        scrawl.onBackPressed();
        assertTrue(ExampleHost.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("退出后涂鸦内容将不会被保存，确定退出吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_no).performClick();
        assertFalse(scrawl.isFinishing());

        scrawl.findViewById(R.id.btn_finish).performClick();
        assertTrue(scrawl.isFinishing());
        assertEquals(VideoPatrolActivity.class.getName(), shadowOf(scrawl).getNextStartedActivity().getComponent().getClassName());
        // ScrawCache now holds a bitmap as wide as the drawing view.
        assertEquals(view.getWidth(), ScrawCache.get().getWidth());
    }
}
