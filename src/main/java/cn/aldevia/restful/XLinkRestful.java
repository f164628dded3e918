/*
 * Process-wide entry point that sets up the network layer. Each init overload first initializes
 * XLinkDataRepo as the auth provider. initInner then builds the application API proxy and, when a
 * gateway URL is given, the gateway proxy. The static getters hand out the proxies, the Retrofit
 * instances with and without the access token, and their HTTP clients, all held in one lazily
 * created instance. Getters throw NullPointerException until init has run, and deinit clears the
 * application API fields so isInitialized turns false.
 */
package cn.aldevia.restful;

import android.content.Context;

import cn.aldevia.restful.api.app.ApplicationApiProxy;
import cn.aldevia.restful.api.gateway.GatewayApiProxy;
import cn.aldevia.restful.interceptor.XLinkHttpLoggingInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class XLinkRestful {
    private static final String TAG = "XLinkRestful";

    /**
     * Set only by the two init overloads that take baseJsonUrl; the others leave it as it was,
     * which is null if it was never set.
     */
    private String mBaseJsonUrl;

    private ApplicationApiProxy applicationApi;
    private GatewayApiProxy gatewayApi;
    /**
     * All three are copied from applicationApiBuilder in initInner. The first two back
     * getXLinkRetrofit and the two HTTP client getters.
     */
    private Retrofit noAccessTokenRetrofit;
    private Retrofit hasAccessTokenRetrofit;
    private Retrofit baseRetrofit;

    /**
     * Non-null exactly when initialized: isInitialized and checkInitialized test this field alone.
     */
    private ApplicationApiProxy.Builder applicationApiBuilder;

    private XLinkRestful() {
    }

    /**
     * 初始化
     *
     * @param applicationApiUrl 云端api的绝对地址
     * @param H5BaseUrl         H5地址
     * @param baseJsonUrl       BaseJavaScript的地址
     * @param listener          需要更新access_token时的回调
     * @param isDebug           是否调试版本
     */
    public static void init(Context context, String applicationApiUrl, String H5BaseUrl, String baseJsonUrl, XLinkReauthorizeListener listener, boolean isDebug) {
        // XLinkDataRepo.init takes effect only on its first call, so calling init here again
        // rebuilds the API proxies but keeps the first repo and its listener.
        XLinkDataRepo.init(context, H5BaseUrl, listener);
        getInstance().mBaseJsonUrl = baseJsonUrl;
        initInner(applicationApiUrl, null, XLinkDataRepo.getInstance(), null, isDebug);
    }

    public static void init(Context context, String applicationApiUrl, String gatewayApiUrl, String H5BaseUrl, String baseJsonUrl, XLinkReauthorizeListener listener, boolean isDebug) {
        XLinkDataRepo.init(context, H5BaseUrl, listener);
        getInstance().mBaseJsonUrl = baseJsonUrl;
        initInner(applicationApiUrl, gatewayApiUrl, XLinkDataRepo.getInstance(), null, isDebug);
    }

    /**
     * 初始化
     *
     * @param applicationApiUrl 云端api的绝对地址
     * @param H5BaseUrl         H5地址
     * @param listener          需要更新access_token时的回调
     * @param isDebug           是否调试版本
     */
    public static void init(Context context, String applicationApiUrl, String H5BaseUrl, XLinkReauthorizeListener listener, NetworkClientProcessor networkClientProcessor, boolean isDebug) {
        XLinkDataRepo.init(context, H5BaseUrl, listener);
        initInner(applicationApiUrl, null, XLinkDataRepo.getInstance(), networkClientProcessor, isDebug);
    }

    public static void init(Context context, String applicationApiUrl, String gatewayApiUrl, String H5BaseUrl, XLinkReauthorizeListener listener, NetworkClientProcessor networkClientProcessor, boolean isDebug) {
        XLinkDataRepo.init(context, H5BaseUrl, listener);
        initInner(applicationApiUrl, gatewayApiUrl, XLinkDataRepo.getInstance(), networkClientProcessor, isDebug);
    }

    /**
     * The only overload that passes a user-info listener to XLinkDataRepo, which notifies it on
     * token refresh.
     */
    public static void init(Context context, String applicationApiUrl, String gatewayApiUrl, String H5BaseUrl, XLinkReauthorizeListener listener, NetworkClientProcessor networkClientProcessor, boolean isDebug, XLinkUserInfoListener userInfoListener) {
        XLinkDataRepo.init(context, H5BaseUrl, listener, userInfoListener);
        initInner(applicationApiUrl, gatewayApiUrl, XLinkDataRepo.getInstance(), networkClientProcessor, isDebug);
    }

    private static void initInner(String applicationApiUrl, String gatewayApiUrl, XLinkAuthProvider dataProvider, NetworkClientProcessor networkClientProcessor, boolean isDebug) {

        // The builder is kept on the instance because it supplies the Retrofit instances read just
        // below and marks the library as initialized.
        getInstance().applicationApiBuilder = new ApplicationApiProxy.Builder(applicationApiUrl, dataProvider, networkClientProcessor, isDebug);
        getInstance().applicationApi = getInstance().applicationApiBuilder.build();
        getInstance().noAccessTokenRetrofit = getInstance().applicationApiBuilder.getNoAccessTokenRetrofit();
        getInstance().hasAccessTokenRetrofit = getInstance().applicationApiBuilder.getHasAccessTokenRetrofit();
        getInstance().baseRetrofit = getInstance().applicationApiBuilder.getBaseRetrofit();

        // A null gatewayApiUrl leaves any earlier gateway proxy in place; if none was ever built,
        // the gateway getters throw.
        if (gatewayApiUrl != null) {
            getInstance().gatewayApi = new GatewayApiProxy.Builder(gatewayApiUrl, dataProvider, networkClientProcessor, isDebug).build();
        }

    }

    public static void deinit() {
        // Only application API fields are cleared; gatewayApi and mBaseJsonUrl keep their values.
        if (isInitialized()) {
            getInstance().applicationApi = null;
            getInstance().noAccessTokenRetrofit = null;
            getInstance().hasAccessTokenRetrofit = null;
            getInstance().baseRetrofit = null;
            getInstance().applicationApiBuilder = null;
        }
    }

    /**
     * 获取base请求的retrofit
     */
    public static Retrofit getBaseRetrofit() {
        getInstance().checkInitialized();
        return getInstance().baseRetrofit;
    }

    /**
     * 获取请求xlink的retrofit，并决定是否携带token
     */
    public static Retrofit getXLinkRetrofit(boolean hasAccessToken) {
        getInstance().checkInitialized();
        return hasAccessToken ? getInstance().hasAccessTokenRetrofit : getInstance().noAccessTokenRetrofit;
    }

    public static Retrofit getGatewayRetrofit(boolean hasAccessToken) {
        checkGatewayInit();
        return hasAccessToken ? getInstance().gatewayApi.getHasAccessTokenRetrofit() : getInstance().gatewayApi.getNoAccessTokenRetrofit();
    }

    /**
     * 获取用于请求API的Rx请求client
     */
    public static OkHttpClient getApiHttpClient() {
        getInstance().checkInitialized();
        // The cast needs the builder to have created this Retrofit with an OkHttpClient as its
        // call factory; otherwise a ClassCastException is thrown.
        return (OkHttpClient) getInstance().hasAccessTokenRetrofit.callFactory();
    }

    /**
     * 获取用于请求鉴权的Rx请求client
     */
    public static OkHttpClient getAuthHttpClient() {
        getInstance().checkInitialized();
        return (OkHttpClient) getInstance().noAccessTokenRetrofit.callFactory();
    }

    /**
     * retrofit的日志输出逻辑
     */
    public static class RetrofitLoggerImpl implements XLinkHttpLoggingInterceptor.Logger {
        /**
         * Sends HTTP log lines to the logger registered with cn.aldevia.restful.Logger when one is
         * set, and otherwise to the interceptor's default logger.
         */
        @Override
        public void log(String loggerTag, String message) {
            final Logger.ILogger innerLogger = cn.aldevia.restful.Logger.getLogger();
            if (innerLogger != null) {
                innerLogger.d(loggerTag, message);
            } else {
                XLinkHttpLoggingInterceptor.Logger.DEFAULT.log(loggerTag, message);
            }
        }
    }

    private static class LazyHolder {
        /**
         * Created on the first getInstance call; JVM class initialization makes this happen once,
         * even across threads.
         */
        private static final XLinkRestful INSTANCE = new XLinkRestful();
    }

    /**
     * 获取XLinkRestful实例
     */
    private static XLinkRestful getInstance() {
        return LazyHolder.INSTANCE;
    }

    public static String getVersion() {
        return "0.0.2.10";
    }

    public static ApplicationApiProxy getApplicationApi(){
        getInstance().checkInitialized();
        return getInstance().applicationApi;
    }

    public static GatewayApiProxy getGatewayApi() {
        checkGatewayInit();
        return getInstance().gatewayApi;
    }

    private static void checkGatewayInit() {
        // gatewayApi is set only by an init overload given a non-null gateway URL.
        if (getInstance().gatewayApi == null) {
            throw new NullPointerException("have you init the gateway api of XLinkRestful?");
        }
    }

    public static boolean isInitialized() {
        return getInstance().applicationApiBuilder != null;
    }

    private void checkInitialized() {
        // Instance method reached through getInstance() by the static getters; getBaseJsonUrl
        // skips this check and may return null.
        if (applicationApiBuilder == null) {
            throw new NullPointerException("have you called init method of XLinkRestful?");
        }
    }

    public static String getBaseJsonUrl() {
        return getInstance().mBaseJsonUrl;
    }

}
