/*
 * Request payload for remote door opening, carrying the genRecord int, the device name, the
 * product key and regVisitorId. It exposes setters only.
 */
package com.calnonia.opendoor.bean.request;

/**
 * @description 远程开门请求
 */
public class RemoteOpenDoorRequestDTO {

    private int genRecord;
    private String deviceName;
    private String productKey;
    private String regVisitorId;

    public void setGenRecord(int genRecord) {
        this.genRecord = genRecord;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setRegVisitorId(String regVisitorId) {
        this.regVisitorId = regVisitorId;
    }
}
