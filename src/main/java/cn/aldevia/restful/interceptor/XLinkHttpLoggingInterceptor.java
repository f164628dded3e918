/*
 * Wraps OkHttp's HttpLoggingInterceptor so that every line it prints goes to a pluggable Logger
 * under the fixed tag XLinkHttp, while the delegate does all the interception.
 */
package cn.aldevia.restful.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttp's HttpLoggingInterceptor with a tagged logger.
 */
public class XLinkHttpLoggingInterceptor implements Interceptor {
    private static final String TAG = "XLinkHttp";

    /**
     * Constant names must match HttpLoggingInterceptor.Level's, because setLevel maps them by name
     * with valueOf. A name with no match there makes valueOf throw IllegalArgumentException.
     */
    public enum Level {NONE, BASIC, HEADERS, BODY}

    public interface Logger {
        void log(String tag, String msg);

        /**
         * The default writes each line to android.util.Log at debug level.
         */
        Logger DEFAULT = Log::d;
    }

    private final HttpLoggingInterceptor mDelegate;

    public XLinkHttpLoggingInterceptor(Logger logger) {
        mDelegate = new HttpLoggingInterceptor(message -> logger.log(TAG, message));
    }

    public XLinkHttpLoggingInterceptor setLevel(Level level) {
        mDelegate.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return mDelegate.intercept(chain);
    }
}
