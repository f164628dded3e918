/*
 * Serializable permission entry: an integer method code and whether that method is enabled,
 * exposed only through getters.
 */
package com.calnonia.opendoor.bean;

import java.io.Serializable;

/**
 * @description 开门权限：code 9 网络开门，3 蓝牙开门，4 二维码开门
 */
public class PermissionBean implements Serializable {

    private int code;
    private boolean open;

    public int getCode() {
        return code;
    }

    public boolean isOpen() {
        return open;
    }
}
