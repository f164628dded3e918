/*
 * Response payload of the face gather endpoints; pictureType is a boxed Boolean, so it can be null
 * as well as true or false.
 */
package com.calnonia.face.bean;

import java.io.Serializable;

/**
 * des-人脸上传响应
 */
public class FaceUploadRes implements Serializable {


    private Boolean pictureType;

    public Boolean getPictureType() {
        return pictureType;
    }

    public void setPictureType(Boolean pictureType) {
        this.pictureType = pictureType;
    }
}
