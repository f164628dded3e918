/*
 * Sends the REST layer's debug and error logs to a host-installed ILogger when one is set, and
 * otherwise to android.util.Log.
 */
package cn.aldevia.restful;

import android.util.Log;

/**
 * The REST layer's log output; a host may set its own ILogger, else android.util.Log is used.
 */
public class Logger {

    public interface ILogger {
        void d(String tag, String msg);

        void e(String tag, String msg, Throwable tr);
    }

    /**
     * Static and shared by all callers. Null means the android.util.Log fallback, so
     * setLogger(null) restores the default.
     */
    private static ILogger sLogger;

    public static void setLogger(ILogger logger) {
        sLogger = logger;
    }

    public static ILogger getLogger() {
        return sLogger;
    }

    public static void d(String tag, String msg) {
        if (sLogger != null) {
            sLogger.d(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    /**
     * Delegates to the three-argument form with no Throwable.
     */
    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (sLogger != null) {
            sLogger.e(tag, msg, tr);
        } else {
            Log.e(tag, msg, tr);
        }
    }
}
