/*
 * Writes debug and error messages to logcat, all under the one tag h5container.
 */
package cn.aldevia.h5container.common.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "h5container";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
