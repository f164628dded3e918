/*
 * Holds process-wide server settings: a server URL, a port, a data point count and a flag about
 * sending the raw token as Authorization, each starting from the public defaults. getInstance and
 * defaultConfig return the same lazily created object, so a change made through a setter is seen
 * by every caller.
 */
package cn.aldevia.restful;

/**
 * api相关配置
 */

public class XLinkApiConfig {
    public static final String DEFAULT_SERVER_URL = "https://api2.aldevia.cn";
    public static final int DEFAULT_SERVER_PORT = 443;
    public static final int DEFAULT_MAX_DATA_POINT_NUMBER = 200;

    /**
     * 是否允许使用原始TOKEN作为Authorization发送
     */
    private boolean mAllowUsingOriginalToken;
    private String mServerUrl;
    private int mServerPort;
    private int mDataPointCount;

    public XLinkApiConfig() {
        mAllowUsingOriginalToken = false;
        mServerUrl = DEFAULT_SERVER_URL;
        mServerPort = DEFAULT_SERVER_PORT;
        mDataPointCount = DEFAULT_MAX_DATA_POINT_NUMBER;
    }

    public boolean isAllowUsingOriginalToken() {
        return mAllowUsingOriginalToken;
    }

    public void setAllowUsingOriginalToken(boolean allowUsingOriginalToken) {
        mAllowUsingOriginalToken = allowUsingOriginalToken;
    }

    public String getServerUrl() {
        return mServerUrl;
    }
    public void setServerUrl(String url) {
        // Only one trailing slash is removed, so "u/" becomes "u" but "u//" becomes "u/"; url must
        // be non-null because endsWith is called on it.
        if (url.endsWith("/")) {
            mServerUrl = url.substring(0, url.length() - 1);
        } else {
            mServerUrl = url;
        }
    }

    public int getServerPort() {
        return mServerPort;
    }

    public void setServerPort(int port) {
        mServerPort = port;
    }

    public String getServerHost() {
        // Joins with a colon only, so url "u" with port 443 gives "u:443".
        return mServerUrl + ":" + mServerPort;
    }

    @Deprecated
    public int getDataPointCount() {
        return mDataPointCount;
    }

    @Deprecated
    public void setDataPointCount(int count) {
        mDataPointCount = count;
    }

    private static class LazyHolder {
        /**
         * Created the first time getInstance touches the holder; JVM class initialization makes
         * that happen once.
         */
        private static final XLinkApiConfig INSTANCE = new XLinkApiConfig();
    }

    public static XLinkApiConfig getInstance() {
        return LazyHolder.INSTANCE;
    }

    public static XLinkApiConfig defaultConfig() {
        return getInstance();
    }

}
