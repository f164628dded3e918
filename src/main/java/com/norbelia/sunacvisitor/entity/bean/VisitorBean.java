/*
 * Holds one visitor record as plain fields, each setter storing its value unchanged. Times and the
 * status description are strings, and status is an int code.
 */
package com.norbelia.sunacvisitor.entity.bean;

/**
 * One booking in the visitor record list.
 */
public class VisitorBean {

    private String visitorName;
    private String phone;
    private String visitorId;
    private String startTime;
    private String endTime;
    private String statusDesc;
    /**
     * Kept beside statusDesc; this class makes no mapping between the code and the text, and an
     * unset status reads 0.
     */
    private int status;
    /**
     * Has only a getter, and no method here assigns it, so it is null unless the object is filled
     * by some other means.
     */
    private String orderId;

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }
}
