// Stand-in for the camera device behind the face module's CameraView (the JCameraView camera core
// over android.hardware.Camera): it keeps the chosen lens, flash mode and zoom, and a capture
// gives a frame of the preview's proportions, so the capture flow runs where there is no camera.
package com.calnonia.face.view.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import com.calnonia.face.view.camera.listener.ErrorListener;

public class CameraInterface {

    public interface CameraOpenOverCallback {
        void cameraHasOpened(boolean hasFront);
    }

    public interface FocusCallback {
        void focusSuccess();
    }

    public interface CameraFaceChangedListener {
        void onCameraFaceChanged(int face);
    }

    public interface TakePictureCallback {
        void captureResult(Bitmap bitmap, boolean isVertical);
    }

    /** lens facing: 0 back, 1 front */
    public static final int BACK = 0;
    public static final int FRONT = 1;
    private static final int FRAME_WIDTH = 480;

    private static CameraInterface sInstance;

    private int face = FRONT;
    private boolean opened;
    private float screenProp = 4f / 3f;
    private String flashMode = "off";
    private float zoom;
    private CameraFaceChangedListener faceListener;
    private ErrorListener errorListener;

    public static synchronized CameraInterface getInstance() {
        if (sInstance == null) {
            sInstance = new CameraInterface();
        }
        return sInstance;
    }

    public void doOpenCamera(CameraOpenOverCallback callback, boolean postPosition) {
        face = postPosition ? BACK : FRONT;
        opened = true;
        callback.cameraHasOpened(face == FRONT);
    }

    public void doStartPreview(SurfaceHolder holder, float screenProp) {
        if (screenProp > 0) {
            this.screenProp = screenProp;
        }
        opened = true;
    }

    public void switchCamera(SurfaceHolder holder, float screenProp, CameraOpenOverCallback callback) {
        face = face == BACK ? FRONT : BACK;
        doStartPreview(holder, screenProp);
        if (faceListener != null) {
            faceListener.onCameraFaceChanged(face);
        }
    }

    public void takePicture(TakePictureCallback callback) {
        if (!opened) {
            if (errorListener != null) {
                errorListener.onError();
            }
            return;
        }
        // The frame is a flat colour 480 wide and 480 × screenProp high (640 at the default 4/3),
        // where the JCameraView class gives the bitmap decoded from the camera's JPEG.
        Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, Math.round(FRAME_WIDTH * screenProp), Bitmap.Config.ARGB_8888);
        frame.eraseColor(face == FRONT ? Color.rgb(200, 170, 150) : Color.rgb(150, 170, 200));
        callback.captureResult(frame, true);
    }

    public void handleFocus(Context context, float x, float y, FocusCallback callback) {
        // Success is reported at once, with no focusing, where the JCameraView class reports it
        // only after the camera's autofocus succeeds.
        callback.focusSuccess();
    }

    public void handleFocus2() {
    }

    public void setFlashMode(String flashMode) {
        this.flashMode = flashMode;
    }

    public void setZoom(float zoom, int type) {
        this.zoom = Math.max(0, this.zoom + zoom / type);
    }

    public void setSwitchView(ImageView switchView, ImageView flashView) {
    }

    public void setCamerafaceChangedListener(CameraFaceChangedListener listener) {
        faceListener = listener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void doDestroyCamera() {
        opened = false;
    }
}
