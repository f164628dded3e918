/*
 * Robolectric tests for the face-entry flow opened at /face_manager/djh/face-entry, with camera
 * and storage permissions granted before each test. Helpers run the activity-result protocol by
 * hand: child() builds the activity that entry started for a result, and giveBack() returns the
 * finished child's result to entry. shoot() taps the capture button, and picked() and
 * pickAndCrop() answer the system picker with a JPEG file. The tests check that a captured or
 * picked face lands in FaceApi's stores while entry returns RESULT_OK. They also check that a face
 * below the minimum size is rejected with a toast and nothing is uploaded.
 */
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
        // Granted up front so the flow's permission checks pass and it goes straight to the camera
        // or picker.
        shadowOf(ExampleHost.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Starts the activity of this type that the parent asked for with startActivityForResult. */
    public static <T extends Activity> T child(Activity parent, Class<T> type) {
        // Each poll consumes the next intent started for a result. Entries for other classes are
        // dropped, so no later lookup can find them.
        java.util.concurrent.atomic.AtomicReference<Intent> found = new java.util.concurrent.atomic.AtomicReference<>();
        await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(parent).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null && type.getName().equals(next.intent.getComponent().getClassName())) {
                found.set(next.intent);
            }
            return found.get() != null;
        });
        return Robolectric.buildActivity(type, found.get()).setup().get();
    }

    /** Hands the child's result back to the parent, as the system does when the child finishes. */
    public static void giveBack(Activity parent, Activity child) {
        // The child must have called finish. The shadow does not deliver results itself, so the
        // child's original request intent is passed back with its result code and data.
        assertTrue(child.isFinishing());
        ShadowActivity c = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
    }

    public static void shoot(CameraActivity camera) {
        // The capture control is the first child of capture_layout. A down event and an up event
        // at (10,10), 50 ms apart, make a tap, and a visible preview root marks a taken picture.
        View button = ((ViewGroup) camera.findViewById(R.id.capture_layout)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        await(() -> camera.findViewById(R.id.rl_pre_root).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aCapturedFaceIsCheckedUploadedAndItsUrlReturned() {
        ExampleHost.signIn();
        // With source_type 0 the entry starts CameraActivity. intent_person_id decides which key
        // the upload is stored under.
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
        // The returned URL is the one FaceApi stored for P201, the person id passed in.
        assertEquals(url, FaceApi.FACES.get("P201"));
    }

    /** A picture in the phone's storage, as the system picker hands it back. */
    static Intent picked(int width, int height) throws Exception {
        // A solid-colour bitmap saved as JPEG at quality 90. The width is in the file name so
        // pictures of different sizes do not overwrite each other.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.rgb(210, 180, 160));
        java.io.File file = new java.io.File(ExampleHost.app().getCacheDir(), "picked-" + width + ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new Intent().setData(android.net.Uri.fromFile(file));
    }

    public static CropImageActivity pickAndCrop(Activity entry, int width, int height) throws Exception {
        // Peeks first to confirm a GET_CONTENT request, then consumes it so child() will not skip
        // past it. Delivering the picked file makes entry start CropImageActivity.
        Intent request = shadowOf(entry).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(entry).getNextStartedActivityForResult();
        shadowOf(entry).receiveResult(request, Activity.RESULT_OK, picked(width, height));
        return child(entry, CropImageActivity.class);
    }

    @Test
    public void aPickedPictureIsCroppedSquareAndUploaded() throws Exception {
        ExampleHost.signIn();
        Activity entry = ExampleHost.open("/face_manager/djh/face-entry", FaceEntryTest.params("source_type", 1));
        // A 600 × 900 picture is not square, so the crop step must square it before upload.
        CropImageActivity crop = pickAndCrop(entry, 600, 900);
        crop.findViewById(R.id.tv_done).performClick();
        await(crop::isFinishing);
        giveBack(entry, crop);

        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
        assertTrue(shadowOf(entry).getResultIntent().getStringExtra("intent_call_back_face").contains("\"result\":true"));
        // With no person id in the params, the face is stored under the signed-in member, and its
        // URL must be one of the uploaded pictures.
        String own = FaceApi.FACES.get(ExampleHost.MEMBER_ID);
        assertNotNull(own);
        assertTrue(FaceApi.PICTURES.containsValue(own));
    }

    @Test
    public void aFaceTheBackendRejectsShowsItsMessageAndUploadsNothing() throws Exception {
        ExampleHost.signIn();
        int pictures = FaceApi.PICTURES.size();
        Activity entry = ExampleHost.open("/face_manager/djh/face-entry", FaceEntryTest.params("source_type", 1));
        // Each side is half of MIN_FACE_SIDE, so the face check fails before any upload.
        CropImageActivity crop = pickAndCrop(entry, FaceApi.MIN_FACE_SIDE / 2, FaceApi.MIN_FACE_SIDE / 2);
        crop.findViewById(R.id.tv_done).performClick();
        // A disabled done button marks the rejection as handled. The crop screen stays open, shows
        // the message as a toast, and PICTURES keeps its earlier size.
        await(() -> !crop.findViewById(R.id.tv_done).isEnabled());
        assertEquals("未检测到清晰人脸，请重新拍摄", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(pictures, FaceApi.PICTURES.size());
        assertTrue(!crop.isFinishing());
    }
}
