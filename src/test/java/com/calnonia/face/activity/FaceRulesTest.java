/*
 * Checks the crop step reached from the face-entry route with source_type 1, using the pickAndCrop
 * and giveBack helpers from FaceCaptureTest. A 600 by 900 picture must crop to a 600 by 600
 * square, both before and after tapping tv_round. Backing out of the crop screen must make the
 * entry start the picker again rather than finish.
 */
package com.calnonia.face.activity;

import static com.calnonia.face.activity.FaceCaptureTest.giveBack;
import static com.calnonia.face.activity.FaceCaptureTest.pickAndCrop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.calnonia.face.R;
import com.calnonia.face.view.cropview.PicCropView;
import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceRulesTest {

    @Before
    public void grant() {
        shadowOf(ExampleHost.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void theCropIsTheCentredSquareInEveryTurnAndBackReopensThePicker() throws Exception {
        ExampleHost.signIn();
        Activity entry = ExampleHost.open("/face_manager/djh/face-entry", FaceEntryTest.params("source_type", 1));
        // The picture is 600 wide and 900 tall, so the centred square takes the shorter side and
        // the output is 600 by 600.
        CropImageActivity crop = pickAndCrop(entry, 600, 900);
        PicCropView view = crop.findViewById(R.id.cropView);
        Bitmap square = view.getOutput();
        assertEquals(600, square.getWidth());
        assertEquals(600, square.getHeight());
        // After tv_round is tapped, the output must still be 600 on each side.
        crop.findViewById(R.id.tv_round).performClick();
        assertEquals(600, view.getOutput().getHeight());
        assertEquals(600, view.getOutput().getWidth());

        // back from the crop screen answers "-1": the entry opens the picker again instead of returning
        crop.onBackPressed();
        // giveBack hands the crop screen's result to the entry, which must stay open and queue a
        // new ACTION_GET_CONTENT.
        giveBack(entry, crop);
        assertFalse(entry.isFinishing());
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(entry).getNextStartedActivityForResult().intent.getAction());
    }
}
