/*
 * Serializable holder that pairs an int face state with a face image URL through plain accessors;
 * the state reads 0 until set.
 */
package com.calnonia.face.bean;

import java.io.Serializable;

public class FaceCollectBean implements Serializable {

    private int face_state;
    private String face_url;

    public int getFace_state() {
        return face_state;
    }

    public void setFace_state(int face_state) {
        this.face_state = face_state;
    }

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }
}
