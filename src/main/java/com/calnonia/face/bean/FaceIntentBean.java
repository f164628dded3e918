/*
 * Carries face-flow settings from screen to screen. FaceDetectOutlet puts it into each launch
 * Intent under the key "inent_face_bean", which the Serializable interface allows. It holds the
 * face URL, the project, account and person ids, an int gather type and the onlyUplaod switch.
 * These start as null, 0 or false until set.
 */
package com.calnonia.face.bean;

import java.io.Serializable;

/**
 * des-人脸Intent对象bean
 */
public class FaceIntentBean implements Serializable {

    private boolean onlyUplaod;
    private String faceUrl;
    private String projectId;
    private String accountId;
    private int gatherType;
    private String personId;

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public boolean isOnlyUplaod() {
        return onlyUplaod;
    }

    public void setOnlyUplaod(boolean onlyUplaod) {
        this.onlyUplaod = onlyUplaod;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getGatherType() {
        return gatherType;
    }

    public void setGatherType(int gatherType) {
        this.gatherType = gatherType;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }
}
