/*
 * Holds one access-control device from the device-list reply: name, mount location, product key
 * and an online state that starts as online. Equality and hashing use those four fields. The
 * transient delete flag is left out of both and is only working state.
 */
package com.calnonia.opendoor.bean;

import java.util.Objects;

/**
 * @description 门禁设备 Item Bean
 */
public class DoorDeviceBean {
    /**
     * Only this value counts as online in isOnline. Any other integer the server sends reads as
     * offline.
     */
    public static final int STATUS_ONLINE = 1;
    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 安装位置
     */
    private String mountName;

    /**
     * 产品key
     */
    private String productKey;

    /**
     * 在线状态
     */
    private int onlineState = STATUS_ONLINE;

    /**
     * 是否需要被删除,不用序列化最终数据,只在过程中临时保存用
     */
    private transient boolean isDelete = true;

    public String getDeviceName() {
        return deviceName;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public boolean isOnline() {
        return onlineState == STATUS_ONLINE;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getMountName() {
        return mountName;
    }

    public void setMountName(String mountName) {
        this.mountName = mountName;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    /**
     * Joins name and product key with "@", so name "A1" and key "pk9" give "A1@pk9". A null part
     * appears as the text "null".
     */
    public String generateUniqueKey() {
        return deviceName + "@" + productKey;
    }

    /**
     * Starts true for every new instance, so a device stays marked for deletion until a caller
     * clears the flag.
     */
    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    /**
     * Compares name, mount location, product key and online state. The delete flag is ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DoorDeviceBean that = (DoorDeviceBean) obj;
        return onlineState == that.onlineState
                && Objects.equals(deviceName, that.deviceName)
                && Objects.equals(mountName, that.mountName)
                && Objects.equals(productKey, that.productKey);
    }

    /**
     * Hashes the same four fields that equals compares.
     */
    @Override
    public int hashCode() {
        return Objects.hash(deviceName, mountName, productKey, onlineState);
    }
}
