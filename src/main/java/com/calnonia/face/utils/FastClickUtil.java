package com.calnonia.face.utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class FastClickUtil {

    /**
     * Shared by every caller, so a click on one button can block a click on another.
     */
    private static long lastClickTime;

    /** true when the previous click was less than interval ms ago; the click is then ignored */
    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        // Zero means no click has been accepted yet, so the first click always passes.
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        // Only accepted clicks restart the window; ignored clicks do not extend it.
        lastClickTime = now;
        return false;
    }
}
