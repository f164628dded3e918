/*
 * Single no-argument callback for the camera failing to open; it passes no error detail.
 */
package com.calnonia.face.view.camera.listener;

/**
 * 相机打开失败
 */
public interface ErrorListener {

    void onError();
}
