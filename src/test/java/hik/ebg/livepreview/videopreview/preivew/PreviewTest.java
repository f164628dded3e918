/*
 * Tests the camera preview entry screen and holds helpers that the patrol, region, scrawl and
 * search tests reuse. openPreview signs in and opens the video-entry route for project P001,
 * optionally with a camera payload; cameraGrid waits for a non-empty camera list;
 * confirmMobileData accepts the network tip; playing inspects the last LivePlayer. The first test
 * covers the two-column grid, playing a tapped camera and play/stop; the second a payload camera
 * with no preview URL whose empty view retries on tap.
 */
package hik.ebg.livepreview.videopreview.preivew;

import static com.zalteren.gxsdk.example.ExampleHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iotx.linkvisual.media.video.player.LivePlayer;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zalteren.gxsdk.example.ExampleHost;

import hik.ebg.livepreview.R;
import hik.ebg.livepreview.videopreview.video.play.RealPlayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stub.StubBackend;
import stub.VideoApi;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    public static PreviewActivity openPreview(String payload) {
        ExampleHost.signIn();
        Map<String, Object> params = StubBackend.map("project_id", "P001");
        // A null payload leaves params with only project_id, so the route opens the plain project
        // preview.
        if (payload != null) {
            params.put("payload", payload);
        }
        Activity screen = ExampleHost.open("/video_manager/video-entry", params);
        return (PreviewActivity) screen;
    }

    /** Confirms the mobile-data tip that RealPlayFragment shows off Wi-Fi, ticking "7日内不再提示". */
    public static void confirmMobileData(PreviewActivity activity) {
        // The play fragment is read straight from the activity's realplayFragment field.
        RealPlayFragment realPlay = activity.realplayFragment;
        await(() -> tip(realPlay) != null);
        DialogFragment tip = tip(realPlay);
        assertTrue(ExampleHost.visibleTexts(tip.getDialog().getWindow().getDecorView()).contains("当前为非WiFi网络，是否继续使用手机流量"));
        // The tick image is clicked before the confirm button; the first test relies on it when no
        // tip shows for the second camera.
        tip.getDialog().findViewById(com.norbelia.rx_base.R.id.dialog_time_select_img).performClick();
        tip.getDialog().findViewById(com.norbelia.rx_base.R.id.dialog_btn_sure).performClick();
    }

    /**
     * Returns the first child DialogFragment whose dialog exists and is showing, else null, so a
     * tip that is attached but dismissed does not count.
     */
    private static DialogFragment tip(RealPlayFragment realPlay) {
        for (Fragment f : realPlay.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    public static RecyclerView cameraGrid(PreviewActivity activity) {
        // First waits for list_view to exist, then for its adapter to hold at least one camera.
        await(() -> activity.findViewById(R.id.list_view) != null);
        RecyclerView grid = activity.findViewById(R.id.list_view);
        await(() -> cameras(grid) > 0);
        return grid;
    }

    public static int cameras(RecyclerView grid) {
        // Counts items of the adapter held by SwipeRecyclerView's getOriginAdapter; a missing
        // adapter counts as 0.
        RecyclerView.Adapter<?> adapter = ((SwipeRecyclerView) grid).getOriginAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public static boolean playing(String deviceName) {
        LivePlayer player = LivePlayer.last();
        // Needs a player, state 3 and a data source containing /live/<name>?; the trailing ? keeps
        // dn-01 from matching a source for dn-010.
        return player != null && player.getState() == 3 && player.getDataSource() != null && player.getDataSource().contains("/live/" + deviceName + "?");
    }

    @Test
    public void theProjectsCamerasListInTwoColumnsTheFirstPlaysAndATappedOneToo() {
        PreviewActivity activity = openPreview(null);
        RecyclerView grid = cameraGrid(activity);
        // Two columns and 20 cameras for project P001.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(20, cameras(grid));
        confirmMobileData(activity);
        await(() -> playing("dn-01"));
        assertTrue(ExampleHost.visibleTexts(activity.findViewById(R.id.video_title_layout)).contains("1号楼摄像头1"));

        // ticked, the tip does not come back for the next camera
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> playing("dn-02"));
        // No showing tip for dn-02, as the tick was set for the first camera.
        assertEquals(null, tip(activity.realplayFragment));
        // Playing dn-02 also records a browse entry for it in VideoApi.BROWSES.
        assertTrue(VideoApi.BROWSES.stream().anyMatch(b -> "dn-02".equals(b.get("deviceName"))));

        // play/stop
        View play = activity.findViewById(R.id.iv_play);
        // The first tap must bring the player to state 1; the second brings dn-02 back to playing.
        play.performClick();
        await(() -> LivePlayer.last().getState() == 1);
        play.performClick();
        await(() -> playing("dn-02"));
    }

    @Test
    public void aCameraWithoutAUrlShowsTheServersMessageAndATapRetries() {
        // the host hands one camera in the payload: the first page holds just that one
        PreviewActivity activity = openPreview("{\"name\":\"车库摄像头22\",\"deviceName\":\"dn-22\",\"productKey\":\"pk-video\"}");
        RecyclerView grid = cameraGrid(activity);
        assertEquals(1, cameras(grid));
        int asked = VideoApi.URLS.size();
        // Counted before the tip is accepted, so before + 2 spans the request that brings the
        // offline message and the one the tap starts; VideoApi.URLS must not grow.
        long before = StubBackend.get().requests.stream().filter("POST /api/v1/video/camera/previewUrl"::equals).count();
        confirmMobileData(activity);
        View empty = activity.findViewById(R.id.qev_realplay);
        await(() -> ExampleHost.visibleTexts(empty).contains("设备离线，请检查设备网络"));
        empty.performClick();
        await(() -> StubBackend.get().requests.stream().filter("POST /api/v1/video/camera/previewUrl"::equals).count() == before + 2);
        assertEquals(asked, VideoApi.URLS.size());
    }
}
