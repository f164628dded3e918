/*
 * Single no-argument callback for the capture button's request to take a photo.
 */
package com.calnonia.face.view.camera.listener;

/**
 * 拍照按钮监听
 */
public interface CaptureListener {

    void takePictures();
}
