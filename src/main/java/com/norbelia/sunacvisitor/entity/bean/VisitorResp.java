/*
 * Holds the result of creating a visitor as two strings, a validated value and a visitor id, and
 * reaches callers through the add-visitor-person success callback.
 */
package com.norbelia.sunacvisitor.entity.bean;

public class VisitorResp {

    private String validated;
    private String visitorId;

    public String getValidated() {
        return validated;
    }

    public void setValidated(String validated) {
        this.validated = validated;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }
}
