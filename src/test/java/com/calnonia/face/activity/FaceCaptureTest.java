package com.calnonia.face.activity;

import static com.zalteren.gxsdk.example.ExampleHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calnonia.face.R;
import com.calnonia.face.entry.FaceDetectOutlet;
import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stub.FaceApi;

@RunWith(RobolectricTestRunner.class)
public class FaceCaptureTest {

    @Before
    public void grant() {
        shadowOf(ExampleHost.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Starts the activity the parent asked for with startActivityForResult. */
    static <T extends Activity> T child(Activity parent, Class<T> type) {
        Intent intent = shadowOf(parent).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the child's result back to the parent, as the system does when the child finishes. */
    static void giveBack(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        ShadowActivity c = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
    }

    static void shoot(CameraActivity camera) {
        View button = ((ViewGroup) camera.findViewById(R.id.capture_layout)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        await(() -> camera.findViewById(R.id.rl_pre_root).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aCapturedFaceIsCheckedUploadedAndItsUrlReturned() {
        ExampleHost.signIn();
        Activity entry = ExampleHost.open("/face_manager/djh/face-entry", FaceEntryTest.params(
                "source_type", 0, "intent_is_fase_zhenxin_other", true, "intent_person_id", "P201"));
        CameraActivity camera = child(entry, CameraActivity.class);
        shoot(camera);
        camera.findViewById(R.id.tv_pre_confirm).performClick();
        await(camera::isFinishing);
        giveBack(entry, camera);

        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
        String url = FaceDetectOutlet.obtainFacePathResult(shadowOf(entry).getResultIntent());
        assertNotNull(url);
        assertEquals(url, FaceApi.FACES.get("P201"));
    }
}
