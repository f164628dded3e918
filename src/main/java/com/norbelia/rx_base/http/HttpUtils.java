/*
 * Builds one Retrofit client on an OkHttp stack with 30-second timeouts, TLS through a validating
 * trust manager, the platform hostname check, an access-token interceptor, a URL interceptor and,
 * in debug builds, body logging. Service proxies made from it are cached per interface class in a
 * shared map, and instance(true) builds a fresh client and empties that cache. request() runs an
 * RxJava call on the IO scheduler, delivers on the Android main thread, and maps server result
 * codes and transport failures to the callback's methods.
 */
package com.norbelia.rx_base.http;

import cn.aldevia.restful.XLinkDataRepo;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.XLinkRestfulError;
import cn.aldevia.restful.interceptor.XLinkAccessTokenInterceptor;
import cn.aldevia.restful.interceptor.XLinkHttpLoggingInterceptor;
import cn.aldevia.restful.safety.XlinkTrustManager;

import com.norbelia.rx_base.base.BaseResponseDTO;
import com.norbelia.rx_base.http.interceptor.LoggingInterceptor;
import com.norbelia.rx_base.http.interceptor.UrlControlInterceptor;
import com.norbelia.rx_base.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * description: 网络请求
 */
public class HttpUtils {

    /**
     * Status names passed to requestError for transport failures, unlike the server codes passed
     * for rejected responses.
     */
    private static final String NET_ERROR_STATUS = "net_error";//网络出错状态码
    private static final String NET_ERROR_HTTP   = "net_error_http";//网络出错状态码
    private static final String IO_ERROR         = "io_error";//IO出错
    private static final String RX_ERROR         = "rx_error";//rxjava出错

    /**
     * Shared by every static call; getService does not go through instance(), so it builds
     * mRetrofit lazily when no instance exists yet.
     */
    private static HttpUtils     instance;
    private static Retrofit      mRetrofit;
    private static LinkedHashMap mService = new LinkedHashMap();

    private HttpUtils() {
        initConfig();
    }

    /**
     * description: 重新加载HttpUtils
     */
    public static HttpUtils instance(boolean change) {
        // With change true both checks pass, so a new instance is always made, which rebuilds
        // mRetrofit in the constructor before the cache is replaced.
        if (instance == null || change) {
            synchronized (HttpUtils.class) {
                if (instance == null || change) {
                    instance = new HttpUtils();
                    //清空已缓存的服务
                    mService = new LinkedHashMap();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the cached proxy for clz or creates one from the current mRetrofit; e.g. two calls
     * with the same interface share one proxy, while a call after instance(true) gets a new proxy
     * bound to the rebuilt client.
     */
    public static <S> S getService(Class<S> clz) {
        S s = (S) mService.get(clz);
        if (s == null) {
            if (mRetrofit == null) {
                mRetrofit = configRetrofit();
            }
            s = mRetrofit.create(clz);
            mService.put(clz, s);
        }
        return s;
    }

    /**
     * description: 初始化配置
     */
    private void initConfig() {
        configRetrofit();
    }

    /**
     * description: retrofit config
     */
    private static Retrofit configRetrofit() {
        // Assigns the shared field as well as returning it, which is how the constructor path
        // takes effect; the base URL is read from APIConfig at this moment.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(APIConfig.HTTP_SERVICE)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(generateOkHttp())
                .build();
        return mRetrofit;
    }

    private static OkHttpClient generateOkHttp() {
        return generateOkHttps();
    }

    /**
     * description: 校验服务器证书
     */
    private static OkHttpClient generateOkHttps() {
        OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
        okhttpBuilder.connectTimeout(30, TimeUnit.SECONDS);
        okhttpBuilder.readTimeout(30, TimeUnit.SECONDS);
        okhttpBuilder.writeTimeout(30, TimeUnit.SECONDS);
        // The same trust manager goes into the SSL context and to OkHttp; its static field is
        // declared further down but is set during class initialization, before any call can reach
        // here.
        okhttpBuilder.sslSocketFactory(getSSLSocketFactory(), TRUST_MANAGER);
        okhttpBuilder.hostnameVerifier(getHostnameVerifier());

        // Application interceptors run in the order added, so the token is attached first, the URL
        // interceptor sees that request, and the logger, when present, sees the result of both.
        okhttpBuilder.addInterceptor(new XLinkAccessTokenInterceptor(XLinkDataRepo.getInstance()));
        //添加动态域名
        okhttpBuilder.addInterceptor(new UrlControlInterceptor());

        // IS_DEBUG is read when the client is built, so toggling it takes effect only after
        // instance(true).
        if (APIConfig.IS_DEBUG) {
            XLinkHttpLoggingInterceptor loggingInterceptor = new XLinkHttpLoggingInterceptor(new XLinkRestful.RetrofitLoggerImpl());
            loggingInterceptor.setLevel(XLinkHttpLoggingInterceptor.Level.BODY);
            okhttpBuilder.addInterceptor(loggingInterceptor);
        }
        return okhttpBuilder.build();
    }

    /**
     * 生成安全HTTPS
     */
    private static OkHttpClient generateSafeOkHttps() {
        // Without a custom socket factory OkHttp uses the platform's default TLS setup; the logger
        // here is a network interceptor, so it logs the request as sent on the connection.
        OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
        okhttpBuilder.connectTimeout(30, TimeUnit.SECONDS);
        okhttpBuilder.readTimeout(30, TimeUnit.SECONDS);
        okhttpBuilder.writeTimeout(30, TimeUnit.SECONDS);
        okhttpBuilder.hostnameVerifier(getHostnameVerifier());

        okhttpBuilder.addInterceptor(new XLinkAccessTokenInterceptor(XLinkDataRepo.getInstance()));
        //添加动态域名
        okhttpBuilder.addInterceptor(new UrlControlInterceptor());

        if (APIConfig.IS_DEBUG) {
            LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
            loggingInterceptor.setLevel(LoggingInterceptor.Level.BODY);
            okhttpBuilder.addNetworkInterceptor(loggingInterceptor);
        }
        return okhttpBuilder.build();
    }

    // The project's validating trust manager, which checks chains with the platform defaults;
    // OkHttp is handed it with the factory, since it cannot read it back out of the factory on
    // current platforms.
    private static final X509TrustManager TRUST_MANAGER = new XlinkTrustManager();

    /**
     * description: 系统证书校验
     */
    private synchronized static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            final TrustManager[] trustManagers = new TrustManager[]{TRUST_MANAGER};

            // Install the validating trust manager
            sslContext.init(null, trustManagers, null);
            final javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            return sslSocketFactory;
        } catch (GeneralSecurityException e) {
            // Any GeneralSecurityException from obtaining or initializing the TLS context ends as
            // an AssertionError without a message, which aborts client construction.
            throw new AssertionError();
        }
    }

    /**
     * description: 主机验证
     */
    public static HostnameVerifier getHostnameVerifier() {
        // The default verifier is looked up on every check rather than captured, so a later change
        // to HttpsURLConnection's default also applies to clients already built.
        return (hostname, session) -> {
            HostnameVerifier hv =
                    HttpsURLConnection.getDefaultHostnameVerifier();
            return hv.verify(hostname, session);
        };
    }


    /**
     * description: rxjava subscribe ----零代码接入
     */
    public static <T> void request(Observable<BaseResponseDTO<T>> observable, final HttpCallbackImpl<T> callback) {
        // Subscription happens on the IO pool and every callback method is then invoked on the
        // main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseDTO<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (callback != null) {
                            callback.generateDispose(d);
                        }
                    }

                    @Override
                    public void onNext(BaseResponseDTO<T> dto) {
                        String msg = dto.getMsg();
                        String code = dto.getCode();

                        if (callback != null) {
                            // Codes 200, 0 and 9999 count as success and pass only the data; e.g.
                            // code "401" with msg "x" becomes requestError("401", "x"), so the
                            // first argument is then the server code, not a status name from
                            // above.
                            if (
                                    StringUtils.equals(code, "200")
                                            || StringUtils.equals(code, "0")
                                            || StringUtils.equals(code, "9999")
                            ) {
                                callback.requestSuccess(dto.getData());
                            } else {
                                callback.requestError(code, msg);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (callback != null) {
                            String nameMsg = NET_ERROR_STATUS;
                            String codeMsg = "请检查网络状况";
                            //区分类型
                            if (e instanceof HttpException) {
                                // The error body is parsed first; when parsing gives null or
                                // throws, the HTTP status message and code are wrapped instead, so
                                // error is non-null below.
                                XLinkRestfulError.ErrorWrapper.Error error = null;
                                try {
                                    error = XLinkRestfulError.parseError(((HttpException) e).response());
                                    if (error == null) {
                                        error = new XLinkRestfulError.ErrorWrapper.Error(((HttpException) e).message(), ((HttpException) e).code());
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    error = new XLinkRestfulError.ErrorWrapper.Error(((HttpException) e).message(), ((HttpException) e).code());
                                }

                                nameMsg = NET_ERROR_HTTP;
                                codeMsg = error.msg;
                                callback.requestError(
                                        nameMsg, codeMsg
                                );
                            } else if (e instanceof IOException) {
                                // Timeouts, unknown hosts and other IOException subtypes all land
                                // here with one disconnection message.
                                nameMsg = IO_ERROR;
                                codeMsg = "似乎已断开与互联网的连接。";
                                callback.requestError(
                                        nameMsg, codeMsg
                                );
                            } else {
                                // Any other throwable reports net_error with the default
                                // network-check text set above.
                                callback.requestError(
                                        nameMsg, codeMsg
                                );
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * description: 回调函数
     */
    public interface HttpCallbackImpl<T> {
        /**
         * Receives the Disposable so the caller can cancel the request before it finishes.
         */
        void generateDispose(Disposable disposable);

        void requestSuccess(T t);

        void requestError(String requestStatusName, String message);
    }
}
