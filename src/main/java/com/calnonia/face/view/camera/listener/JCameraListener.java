/*
 * Single callback that receives the captured picture as a Bitmap after a photo is taken.
 */
package com.calnonia.face.view.camera.listener;

/**
 * 拍照完成，回调拍到的图片
 */
public interface JCameraListener {

    void captureSuccess(android.graphics.Bitmap bitmap);
}
