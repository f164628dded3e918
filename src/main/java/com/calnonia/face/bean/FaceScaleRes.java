/*
 * Response to replacing or deleting a face: a picture URL and a flag.
 */
package com.calnonia.face.bean;

import java.io.Serializable;

/**
 * des-头像替换/删除人脸响应
 */
public class FaceScaleRes implements Serializable {

    /**
     * A boxed Boolean, so unlike a primitive it stays null until set.
     */
    private Boolean pictureType;
    private String pictureUrl;

    public Boolean getPictureType() {
        return pictureType;
    }

    public void setPictureType(Boolean pictureType) {
        this.pictureType = pictureType;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

}
