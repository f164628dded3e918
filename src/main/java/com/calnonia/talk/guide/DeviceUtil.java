/*
 * Static checks that match the device against vendor names. Each check compares the given names
 * case-insensitively with both the manufacturer and the brand.
 */
package com.calnonia.talk.guide;

import android.os.Build;

/** The phone's maker, from Build.MANUFACTURER and Build.BRAND, for the vendor auto-start screens. */
public class DeviceUtil {

    /**
     * Returns true on the first name that matches either field. A null field is skipped, and
     * calling with no names returns false.
     */
    private static boolean is(String... names) {
        for (String name : names) {
            if (Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase(name)
                    || Build.BRAND != null && Build.BRAND.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuawei() {
        // A device reporting honor is also counted as Huawei, just as redmi counts as Xiaomi.
        return is("huawei", "honor");
    }

    public static boolean isXiaomi() {
        return is("xiaomi", "redmi");
    }

    public static boolean isOppo() {
        return is("oppo");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isMeizu() {
        return is("meizu");
    }

    public static boolean isSamsung() {
        return is("samsung");
    }

    public static boolean isLeTV() {
        return is("letv");
    }

    public static boolean isSmartisan() {
        return is("smartisan");
    }
}
