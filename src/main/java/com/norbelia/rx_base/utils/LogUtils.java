package com.norbelia.rx_base.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log.
 */
public class LogUtils {

    private static final String AROUTER_TAG = "ARouterInfo";

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * Logs one parameter a screen received through ARouter, e.g. "project_id: 1001".
     */
    public static void logARouterInfo(String key, String value) {
        Log.i(AROUTER_TAG, key + ": " + value);
    }
}
