/*
 * Tests the stored-face screen, reached from the face-entry route with face_state 1, against a
 * stub backend whose static FaceApi.FACES map holds one picture URL per person id. openAndDelete
 * puts face_state 1 ahead of the caller's extras and opens the entry. It waits for the picture to
 * show, then taps more, delete and the confirm button, and returns once the empty layout is
 * visible. The tests then check the toast, the hidden picture and which FACES entry was removed.
 */
package com.calnonia.face.activity;

import static com.calnonia.face.activity.FaceCaptureTest.child;
import static com.zalteren.gxsdk.example.ExampleHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.calnonia.face.R;
import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.FaceApi;
import stub.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class FaceInfoTest {

    @Before
    public void grant() {
        shadowOf(ExampleHost.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Opens the stored face from the entry route and deletes it through the chooser and the confirm. */
    static FaceInfoActivity openAndDelete(Object... extras) {
        // Two extra slots hold the fixed face_state pair ahead of the caller's extras;
        // ("intent_person_id", "P901") becomes face_state, 1, intent_person_id, P901.
        Object[] kv = new Object[extras.length + 2];
        kv[0] = "face_state";
        kv[1] = 1;
        System.arraycopy(extras, 0, kv, 2, extras.length);
        Activity entry = ExampleHost.open("/face_manager/djh/face-entry", FaceEntryTest.params(kv));
        // child gives the FaceInfoActivity that the entry started.
        FaceInfoActivity info = child(entry, FaceInfoActivity.class);
        // the stored face's picture is shown
        await(() -> info.findViewById(R.id.iv_face).getVisibility() == View.VISIBLE && ((ImageView) info.findViewById(R.id.iv_face)).getDrawable() != null);

        info.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        // The confirm dialog is waited for rather than read at once; its sure button comes from
        // the shared rx_base dialog ids.
        await(() -> ShadowDialog.getLatestDialog().findViewById(com.norbelia.rx_base.R.id.dialog_btn_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(com.norbelia.rx_base.R.id.dialog_btn_sure).performClick();
        // A visible empty layout marks the delete as done, so callers assert only after this
        // returns.
        await(() -> info.findViewById(com.norbelia.rx_base.R.id.empty_layout).getVisibility() == View.VISIBLE);
        return info;
    }

    @Test
    public void theStoredFaceIsShownAndDeleteRemovesIt() {
        ExampleHost.signIn();
        // Seeds the signed-in member's face with a picture URL on the stub backend, so the screen
        // has a picture to load.
        FaceApi.FACES.put(ExampleHost.MEMBER_ID, StubBackend.get().url() + "face/pictures/pic-seed.jpg");
        FaceInfoActivity info = openAndDelete();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, info.findViewById(R.id.iv_face).getVisibility());
        assertNull(FaceApi.FACES.get(ExampleHost.MEMBER_ID));
    }

    @Test
    public void deletingAnotherPersonsFaceLeavesTheCallersOwn() {
        ExampleHost.signIn();
        String own = StubBackend.get().url() + "face/pictures/own.jpg";
        FaceApi.FACES.put(ExampleHost.MEMBER_ID, own);
        FaceApi.FACES.put("P901", StubBackend.get().url() + "face/pictures/pic-seed.jpg");
        // With intent_is_fase_zhenxin_other true and intent_person_id P901, the delete targets
        // P901, and the member's own entry must stay as it was.
        openAndDelete("intent_is_fase_zhenxin_other", true, "intent_person_id", "P901");
        assertFalse(FaceApi.FACES.containsKey("P901"));
        assertEquals(own, FaceApi.FACES.get(ExampleHost.MEMBER_ID));
    }
}
