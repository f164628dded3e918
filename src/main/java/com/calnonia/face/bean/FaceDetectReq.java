/*
 * Carries the account, project, app type and picture of a face-detection request. The class
 * comment says the picture goes up as Base64, which is held in pictureUrl.
 */
package com.calnonia.face.bean;

import java.io.Serializable;

/**
 * des-人脸检测请求：图片以 Base64 上传
 */
public class FaceDetectReq implements Serializable {

    private String accountId;
    private String projectId;
    /**
     * A primitive int, so an app type that is never set reads as 0, not null.
     */
    private int appType;
    private String pictureUrl;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

}
