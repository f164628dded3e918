/*
 * Writes a message to the Android debug log under the given tag.
 */
package norrira.com.cn.deling.utils;

import android.util.Log;

public class DelingUtil {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
