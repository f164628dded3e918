/*
 * Serializable holder for a face data string and an int replace_avatar value with plain accessors;
 * a new instance has null data and replace_avatar 0.
 */
package com.calnonia.face.bean;

import java.io.Serializable;

public class FaceDataBean implements Serializable {

    private String face_data;
    private int replace_avatar;

    public int getReplace_avatar() {
        return replace_avatar;
    }

    public void setReplace_avatar(int replace_avatar) {
        this.replace_avatar = replace_avatar;
    }

    public String getFace_data() {
        return face_data;
    }

    public void setFace_data(String face_data) {
        this.face_data = face_data;
    }
}
