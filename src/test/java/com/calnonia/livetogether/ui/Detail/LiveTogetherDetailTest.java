/*
 * Tests the housemate detail screen. collectFace opens the first housemate from the list and
 * checks the shown name, gender, relation and uncollected state. It then accepts the privacy
 * dialog, takes a picture through the face entry and the camera, and hands each result back until
 * the detail reads collected. One test saves with the right button and expects RESULT_OK, with
 * P201's stored face among the uploaded pictures. The other leaves with the left button and
 * expects an unsaved-face prompt with nothing stored.
 */
package com.calnonia.livetogether.ui.Detail;

import static com.calnonia.face.activity.FaceCaptureTest.child;
import static com.calnonia.face.activity.FaceCaptureTest.giveBack;
import static com.calnonia.face.activity.FaceCaptureTest.shoot;
import static com.zalteren.gxsdk.example.ExampleHost.await;
import static com.zalteren.gxsdk.example.ExampleHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnonia.face.activity.CameraActivity;
import com.calnonia.face.activity.FaceEntryActivity;
import com.calnonia.livetogether.R;
import com.calnonia.livetogether.ui.list.LiveTogetherListTest;
import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stub.FaceApi;

@RunWith(RobolectricTestRunner.class)
public class LiveTogetherDetailTest {

    @Before
    public void grant() {
        shadowOf(ExampleHost.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // FACES is static and outlives each test, so P201 is cleared to start every test with no
        // stored face.
        FaceApi.FACES.remove("P201");
    }

    /** Opens 李四 from the list and collects a face for him through the privacy consent, the entry and the camera. */
    static LiveTogetherDetailActivity collectFace() {
        Activity list = LiveTogetherListTest.openList();
        RecyclerView rows = list.findViewById(R.id.live_together_list_view);
        // Tapping the state label of the first row opens the detail for that housemate.
        rows.getChildAt(0).findViewById(R.id.live_together_tv_item_state).performClick();
        LiveTogetherDetailActivity detail = child(list, LiveTogetherDetailActivity.class);
        // Waits for the detail's data to load before its texts are asserted.
        await(() -> visibleTexts(detail.getWindow().getDecorView()).contains("李四"));
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("李四", "男", "家人", "未采集")));

        detail.findViewById(R.id.calnonia_live_together_tv_face).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        // The agree button uses the dialog's cancel id; its text is checked before it is tapped.
        TextView agree = ShadowDialog.getLatestDialog().findViewById(com.norbelia.rx_base.R.id.dialog_btn_cancel);
        assertEquals("同意", agree.getText().toString());
        agree.performClick();
        FaceEntryActivity entry = child(detail, FaceEntryActivity.class);
        // Here the entry offers only take photo and cancel.
        assertEquals(Arrays.asList("拍照", "取消"), visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        ShadowDialog.getLatestDialog().findViewById(com.calnonia.face.R.id.tv_take_photo).performClick();
        CameraActivity camera = child(entry, CameraActivity.class);
        // shoot, the helper from FaceCaptureTest, takes the picture on the camera screen.
        shoot(camera);
        camera.findViewById(com.calnonia.face.R.id.tv_pre_confirm).performClick();
        // The camera must finish after confirm before its result can be handed back.
        await(camera::isFinishing);
        // Results go back one level at a time, camera to entry and then entry to detail, because
        // each activity's result comes from the one it started.
        giveBack(entry, camera);
        giveBack(detail, entry);
        // The label reads collected while nothing is stored yet for P201, as the second test
        // shows.
        assertEquals("已采集", ((TextView) detail.findViewById(R.id.calnonia_live_together_tv_face)).getText().toString());
        return detail;
    }

    @Test
    public void aHousematesCollectedFaceIsSaved() {
        LiveTogetherDetailActivity detail = collectFace();
        detail.findViewById(com.norbelia.rx_base.R.id.tv_right_btn).performClick();
        await(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The URL stored for P201 must be one of the pictures uploaded to the stub.
        assertTrue(FaceApi.PICTURES.containsValue(FaceApi.FACES.get("P201")));
    }

    @Test
    public void leavingWithAnUnsavedFaceAsksFirst() {
        LiveTogetherDetailActivity detail = collectFace();
        detail.findViewById(com.norbelia.rx_base.R.id.tv_left).performClick();
        assertFalse(detail.isFinishing());
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("人脸信息未保存"));
        // Because the screen asks first, nothing has been saved and FACES still lacks P201.
        assertFalse(FaceApi.FACES.containsKey("P201"));
    }
}
