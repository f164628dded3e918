/*
 * Request body for the saveScalingLogo POST: a picture URL and the scalingHeight and scalingWide
 * to use, plus account id, app type and picture type. FacePresenter forwards it to FaceApiSerivice
 * without change. Each field has a plain getter and setter with no range checks, so the int sizes
 * and types stay 0 unless a caller sets them.
 */
package com.calnonia.face.bean;

import java.io.Serializable;

/**
 * des-图片缩放
 */
public class FaceScaleReq implements Serializable {


    private String accountId;
    private int appType;
    private String pictureUrl;
    private int scalingHeight;
    private int scalingWide;
    private int pictureType;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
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

    public int getScalingHeight() {
        return scalingHeight;
    }

    public void setScalingHeight(int scalingHeight) {
        this.scalingHeight = scalingHeight;
    }

    public int getScalingWide() {
        return scalingWide;
    }

    public void setScalingWide(int scalingWide) {
        this.scalingWide = scalingWide;
    }

    public int getPictureType() {
        return pictureType;
    }

    public void setPictureType(int pictureType) {
        this.pictureType = pictureType;
    }
}
