package com.calnonia.face.entry;

import android.content.Intent;
import android.net.Uri;

/**
 * Des:人脸回调功能
 **/
public interface FaceCallBack {

    /**
     * @param data
     * 选择图片回调
     */
    void onImgChoice(Uri data);

    /**
     * 可以人脸拍照、上传获取到了  人脸的路径
     */
    void onFaceDetect(Intent data);
}
