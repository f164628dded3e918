package com.calnonia.face.view.camera.listener;

import android.graphics.Bitmap;

/**
 * What the camera state machine asks of its view
 */
public interface CameraViewListener {

    void resetState(int type);

    void confirmState(int type);

    void showPicture(Bitmap bitmap, boolean isVertical);

    /**
     * Returning false makes CameraMachine skip the camera's focus call entirely.
     */
    boolean handlerFocus(float x, float y);
}
