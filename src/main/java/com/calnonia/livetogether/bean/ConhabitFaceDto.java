/*
 * Serializable holder for one cohabitant's photo record: a name, sex and relationship as integer
 * codes, and the face image URL, each with a plain getter and setter.
 */
package com.calnonia.livetogether.bean;

import java.io.Serializable;

/**
 * 同住人照片详情
 */
public class ConhabitFaceDto implements Serializable {

    private String name;
    private int sex;
    private int relationship;
    private String faceUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

}
