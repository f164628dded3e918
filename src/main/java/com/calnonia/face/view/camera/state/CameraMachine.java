/*
 * Gates camera actions on one flag, holdingPicture, and delegates the work to the CameraInterface
 * singleton. start clears the flag and starts the preview. capture sets the flag and takes a
 * picture whose bitmap goes to the view's showPicture. confirm clears the flag and tells the view
 * to confirm a picture. While the flag is set, capture, focus, camera switching and zoom do
 * nothing, but flash mode is passed through in every state.
 */
package com.calnonia.face.view.camera.state;

import android.content.Context;
import android.view.SurfaceHolder;

import com.calnonia.face.view.camera.CameraInterface;
import com.calnonia.face.view.camera.CameraView;
import com.calnonia.face.view.camera.listener.CameraViewListener;

/**
 * 相机状态机：预览中可对焦、变焦、切换镜头与拍照；拍照后保持图片，直到确认
 */
public class CameraMachine {

    private final Context context;
    private final CameraViewListener view;
    private final CameraInterface.CameraOpenOverCallback openCallback;
    /** true from a capture until it is confirmed */
    private boolean holdingPicture;

    public CameraMachine(Context context, CameraViewListener view, CameraInterface.CameraOpenOverCallback openCallback) {
        this.context = context;
        this.view = view;
        this.openCallback = openCallback;
    }

    public void start(SurfaceHolder holder, float screenProp) {
        holdingPicture = false;
        CameraInterface.getInstance().doStartPreview(holder, screenProp);
    }

    public void capture() {
        // A second capture before confirm or start is ignored, so at most one picture is pending
        // at a time.
        if (holdingPicture) {
            return;
        }
        holdingPicture = true;
        CameraInterface.getInstance().takePicture((bitmap, isVertical) -> view.showPicture(bitmap, isVertical));
    }

    public void confirm() {
        if (holdingPicture) {
            holdingPicture = false;
            view.confirmState(CameraView.TYPE_PICTURE);
        }
    }

    public void focus(float x, float y, CameraInterface.FocusCallback callback) {
        // The view's handlerFocus decides whether the tap leads to focusing; only when it returns
        // true is the camera asked to focus at that point.
        if (!holdingPicture && view.handlerFocus(x, y)) {
            CameraInterface.getInstance().handleFocus(context, x, y, callback);
        }
    }

    public void swtich(SurfaceHolder holder, float screenProp) {
        if (!holdingPicture) {
            CameraInterface.getInstance().switchCamera(holder, screenProp, openCallback);
        }
    }

    public void flash(String mode) {
        CameraInterface.getInstance().setFlashMode(mode);
    }

    public void zoom(float zoom, int type) {
        if (!holdingPicture) {
            CameraInterface.getInstance().setZoom(zoom, type);
        }
    }
}
