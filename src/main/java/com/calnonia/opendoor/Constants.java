/*
 * Permission codes for three ways of opening a door; their values equal the bluetooth, QR code and
 * remote history types in ConstTextUtils of this package.
 */
package com.calnonia.opendoor;

public class Constants {

    /**
     * 蓝牙开锁
     */
    public static final int PERMISSION_BLUETOOTH = 3;

    /**
     * 二维码开锁
     */
    public static final int PERMISSION_QR_CODE = 4;

    /**
     * 远程开锁
     */
    public static final int PERMISSION_REMOTE = 9;

}
