/*
 * Walks the path from live preview to a patrol work order. It plays dn-01 through the PreviewTest
 * helpers, sends a snapshot to the drawing screen with ScrawlTest.snapshotToScrawl, finishes
 * there, and builds VideoPatrolActivity from the intent that screen started. On the patrol screen
 * it checks the location text, that btn_create is enabled only after a type is picked from a
 * dialog of five rows, the remark filter and counter, and then that create records an order in
 * VideoApi.ORDERS that carries the latest uploaded picture's id.
 */
package hik.ebg.livepreview.videopreview.patrol;

import static com.zalteren.gxsdk.example.ExampleHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalteren.gxsdk.example.ExampleHost;

import hik.ebg.livepreview.R;
import hik.ebg.livepreview.videopreview.preivew.PreviewActivity;
import hik.ebg.livepreview.videopreview.preivew.PreviewTest;
import hik.ebg.livepreview.videopreview.scrawl.ScrawlActivity;
import hik.ebg.livepreview.videopreview.scrawl.ScrawlTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.VideoApi;

@RunWith(RobolectricTestRunner.class)
public class PatrolTest {

    @Test
    public void aTypeAndARemarkMakeAnOrderWithTheUploadedPicture() {
        // Both storage permissions are granted on the application's Robolectric shadow before the
        // flow starts.
        shadowOf(ExampleHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreviewActivity preview = PreviewTest.openPreview(null);
        PreviewTest.cameraGrid(preview);
        PreviewTest.confirmMobileData(preview);
        await(() -> PreviewTest.playing("dn-01"));
        ScrawlActivity scrawl = ScrawlTest.snapshotToScrawl(preview);
        scrawl.findViewById(R.id.btn_finish).performClick();
        // Robolectric records started activities without launching them, so the patrol screen is
        // built from the intent taken off the scrawl screen's shadow.
        VideoPatrolActivity patrol = Robolectric.buildActivity(VideoPatrolActivity.class, shadowOf(scrawl).getNextStartedActivity()).setup().get();

        assertEquals("1号楼", ((TextView) patrol.findViewById(R.id.tv_location)).getText().toString());
        assertTrue(!patrol.findViewById(R.id.btn_create).isEnabled());
        patrol.findViewById(R.id.tv_type).performClick();
        await(() -> patrol.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        // The type picker is whichever fragment is a DialogFragment; its list must bind five rows.
        DialogFragment modal = (DialogFragment) patrol.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DialogFragment).findFirst().get();
        RecyclerView types = modal.getDialog().findViewById(R.id.list_view);
        await(() -> types.getChildCount() == 5);
        // Picking row 0 fills tv_type and is what enables btn_create.
        types.getChildAt(0).performClick();
        assertEquals("工程服务类", ((TextView) patrol.findViewById(R.id.tv_type)).getText().toString());
        assertTrue(patrol.findViewById(R.id.btn_create).isEnabled());

        // emoji are refused, 100 characters at most
        EditText remark = patrol.findViewById(R.id.et_mark);
        // The surrogate pair between the two words is the emoji that the field must drop, leaving
        // the four characters.
        remark.setText("门口\uD83D\uDE00积水");
        assertEquals("门口积水", remark.getText().toString());
        StringBuilder tooLong = new StringBuilder();
        for (int i = 0; i < 120; i++) tooLong.append('字');
        // 120 characters go in, 100 remain, and tvCount reads 100/100.
        remark.setText(tooLong);
        assertEquals(100, remark.length());
        assertEquals("100/100", ((TextView) patrol.findViewById(R.id.tvCount)).getText().toString());
        // The remark goes back to the short text that the order is checked against below.
        remark.setText("门口积水");

        // Create is pressed only once patrol_cover shows a picture.
        await(() -> ((ImageView) patrol.findViewById(R.id.patrol_cover)).getDrawable() != null);
        // Counting first lets the new order be found as the last entry, whatever earlier tests
        // added to the shared list.
        int before = VideoApi.ORDERS.size();
        patrol.findViewById(R.id.btn_create).performClick();
        await(() -> VideoApi.ORDERS.size() > before);
        JsonObject order = VideoApi.ORDERS.get(VideoApi.ORDERS.size() - 1);
        assertEquals(4, order.get("orderType").getAsInt());
        assertEquals("门口积水", order.get("orderRemark").getAsString());
        assertEquals("dn-01", order.get("cameraDn").getAsString());
        // picId must match the id of the most recent entry in VideoApi.PICTURES.
        assertEquals(VideoApi.PICTURES.get(VideoApi.PICTURES.size() - 1).get("id"), order.get("picId").getAsString());
        await(patrol::isFinishing); // after the toast "工单已生成"
    }
}
