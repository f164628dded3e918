/*
 * Tells whether the device maker reported by the system is HUAWEI, ignoring letter case.
 */
package com.rx.bluetooth.utils;

import android.os.Build;

/**
 * 描述: 手机厂商判断
 */
public class PhoneUtils {

    public static boolean isHUAWEI() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
