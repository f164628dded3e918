/*
 * Robolectric tests open the face-entry route through ExampleHost and check which chooser or
 * screen it starts for a given set of extras. Camera and both storage permissions are granted
 * before each test. params builds the extras map that every call to ExampleHost.open receives,
 * always with project_id "space-1", so the face bean passed on to the camera can be checked
 * against that id. One test reads the chooser's options and checks that cancel finishes the entry
 * with RESULT_CANCELED. The other walks the camera-only, source_type and face_state extras and
 * reads each entry's next started activity from Robolectric's shadow.
 */
package com.calnonia.face.activity;

import static com.zalteren.gxsdk.example.ExampleHost.app;
import static com.zalteren.gxsdk.example.ExampleHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.calnonia.face.R;
import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FaceEntryTest {

    /**
     * Runs before each test and grants camera and both storage permissions on the shadowed
     * application.
     */
    @Before
    public void grant() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Reads kv as alternating key and value and adds them after a fixed project_id of "space-1";
     * params("source_type", 0, "face_state", 1) gives three entries. An odd-length kv throws
     * ArrayIndexOutOfBoundsException on its last key, and a non-String key throws
     * ClassCastException. A repeated key, including project_id, overwrites the earlier value.
     */
    static Map<String, Object> params(Object... kv) {
        Map<String, Object> params = new HashMap<>();
        params.put("project_id", "space-1");
        for (int i = 0; i < kv.length; i += 2) {
            params.put((String) kv[i], kv[i + 1]);
        }
        return params;
    }

    @Test
    public void theEntryOffersTheChooserAndCancelReturnsACancel() {
        ExampleHost.signIn();
        Activity entry = ExampleHost.open("/face_manager/djh/face-entry", params("intent_person_show_delete", true));
        // The chooser is the latest dialog Robolectric recorded, so it must be the one the entry
        // has just shown.
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The expected options, in order, are take photo, pick from album, delete face and cancel,
        // with intent_person_show_delete set to true.
        assertEquals(Arrays.asList("拍照", "从相册选择", "删除人脸", "取消"), visibleTexts(chooser.getWindow().getDecorView()));

        ((TextView) chooser.findViewById(R.id.tv_cancel)).performClick();
        // Cancel must finish the entry and also leave RESULT_CANCELED as its result code.
        assertTrue(entry.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(entry).getResultCode());
    }

    @Test
    public void theSourceTypeAndCameraOnlyExtrasDecideWhatOpens() {
        ExampleHost.signIn();
        // camera only: the chooser has no gallery and no delete
        ExampleHost.open("/face_manager/djh/face-entry", params("intent_camear_only", true));
        // With intent_camear_only set, only take photo and cancel are listed.
        assertEquals(Arrays.asList("拍照", "取消"), visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));

        // source 0 goes straight to the camera, with the face bean
        Activity camera = ExampleHost.open("/face_manager/djh/face-entry", params("source_type", 0));
        // getNextStartedActivityForResult takes the launch the entry queued, so each check reads
        // the activity that this particular open started.
        Intent next = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
        // The face bean travels under the extra key "inent_face_bean" and carries the project_id
        // given in params.
        assertEquals("space-1", ((com.calnonia.face.bean.FaceIntentBean) next.getSerializableExtra("inent_face_bean")).getProjectId());

        // source 1 goes straight to the gallery
        Activity gallery = ExampleHost.open("/face_manager/djh/face-entry", params("source_type", 1));
        // Source 1 starts an ACTION_GET_CONTENT intent, which is the system picker rather than a
        // screen of the module.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(gallery).getNextStartedActivityForResult().intent.getAction());

        // face_state 1 opens the stored face, whatever the source
        Activity info = ExampleHost.open("/face_manager/djh/face-entry", params("source_type", 0, "face_state", 1));
        // face_state 1 wins over source_type 0: the stored-face screen opens instead of the
        // camera.
        assertEquals(FaceInfoActivity.class.getName(), shadowOf(info).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
