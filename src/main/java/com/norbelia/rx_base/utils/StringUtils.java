package com.norbelia.rx_base.utils;

import java.util.regex.Pattern;

/**
 * String checks shared by the modules.
 */
public class StringUtils {

    /** Mainland mobile number: 11 digits starting with 13-19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Mainland plate: province, letter, then 5 characters (6 for new-energy plates); the last one
     * may be 挂/学/警/港/澳.
     */
    private static final Pattern CAR_NUM = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]$");

    private StringUtils() {
    }

    /**
     * True for null, "" and strings made of whitespace only.
     */
    public static boolean isEmptyStr(String str) {
        // trim() drops only characters up to U+0020, so a string of full-width spaces is not
        // empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * Null-safe equality; two nulls are equal.
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isMobileNum(String str) {
        // Leading and trailing whitespace is ignored; any other character fails the match.
        return str != null && MOBILE.matcher(str.trim()).matches();
    }

    /**
     * Letters are matched case-insensitively, so "粤b12345" passes.
     */
    public static boolean isCarNum(String str) {
        // Trimmed and upper-cased before matching; upper-casing leaves the Chinese characters
        // unchanged.
        return str != null && CAR_NUM.matcher(str.trim().toUpperCase()).matches();
    }
}
