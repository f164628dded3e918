/*
 * Single no-argument callback invoked when the user presses the camera view's back control.
 */
package com.calnonia.face.view.camera.listener;

/**
 * 返回按钮
 */
public interface ReturnListener {

    void onReturn();
}
