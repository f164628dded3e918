/*
 * Visitor pass data with uneven access. validateDate is write-only. visitDateRange, orderId,
 * plateNo, projectName and invitorName have getters only, so no method here sets them. The rest
 * are both readable and writable.
 */
package com.norbelia.sunacvisitor.entity.response;

/**
 * The visitor pass: address, visitor, dates, count, remaining uses, QR payload and plate order.
 */
public class VisitorDetailResponseDTO {

    private String visitorName;
    private String visitAddr;
    /**
     * Has no getter, so a value set here cannot be read back through this class.
     */
    private String validateDate;
    private String visitDateRange;
    private int visitorNum;
    /**
     * Held as text, unlike the int visitorNum, so callers must parse it if they need a number.
     */
    private String restNum;
    /**
     * The QR payload as a string; no image is produced here.
     */
    private String qrcode;
    private String orderId;
    private String plateNo;
    private String projectName;
    private String invitorName;

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getVisitAddr() {
        return visitAddr;
    }

    public void setVisitAddr(String visitAddr) {
        this.visitAddr = visitAddr;
    }

    public void setValidateDate(String validateDate) {
        this.validateDate = validateDate;
    }

    public String getVisitDateRange() {
        return visitDateRange;
    }

    public int getVisitorNum() {
        return visitorNum;
    }

    public void setVisitorNum(int visitorNum) {
        this.visitorNum = visitorNum;
    }

    public String getRestNum() {
        return restNum;
    }

    public void setRestNum(String restNum) {
        this.restNum = restNum;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getInvitorName() {
        return invitorName;
    }
}
