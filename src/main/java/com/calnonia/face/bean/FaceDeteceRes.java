/*
 * Holds the picture URL and picture ID returned by face detection. It is Serializable, so it can
 * travel in an Intent extra.
 */
package com.calnonia.face.bean;

import java.io.Serializable;

/**
 * des-人脸检测响应：图片地址与图片ID
 */
public class FaceDeteceRes implements Serializable {

    private String pictureUrl;
    private String pictureId;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

}
