/*
 * Mutable request body for booking one visitor to a room, with every field null or 0 until set.
 * accountId, projectId, roomId, startDate and visitorNum have setters only. The remaining fields
 * can also be read back.
 */
package com.norbelia.sunacvisitor.entity.request;

/**
 * A booking of one visitor to a room, as sent to visitor/v1/add.
 */
public class NewAddVisitorRequestDTO {

    private String accountId;
    private String projectId;
    private String roomId;
    private String visitorName;
    private String visitorPhone;
    /**
     * Dates are plain strings; no format or order between start and end is checked here.
     */
    private String startDate;
    private String endDate;
    /**
     * An int, so it reads 0 if never set, and no range is enforced.
     */
    private int visitorNum;
    private String reason;
    /**
     * Numeric ID type code; like visitorNum it defaults to 0, and this class does not restrict its
     * values.
     */
    private int certificationType;
    private String certificationNo;
    private String authCode;
    private String imgId;

    /**
     * Every setter stores its argument as is, with no trimming or null check.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getVisitorPhone() {
        return visitorPhone;
    }

    public void setVisitorPhone(String visitorPhone) {
        this.visitorPhone = visitorPhone;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setVisitorNum(int visitorNum) {
        this.visitorNum = visitorNum;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }

    public String getCertificationNo() {
        return certificationNo;
    }

    public void setCertificationNo(String certificationNo) {
        this.certificationNo = certificationNo;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }
}
