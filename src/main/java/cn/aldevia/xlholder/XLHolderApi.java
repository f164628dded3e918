/*
 * Single entry point that connects the host app to the REST client, the router and the plugin
 * containers. registerHost initializes the router, then the REST client with this object as its
 * reauthorize and user-info listener, then container discovery through XLPluginManager. Every
 * login path ends in syncXLinkAuthInfo, which writes the account map to XLinkDataRepo and hands
 * the same map to each container before the caller's own callback fires. A token-expiry signal
 * from the REST layer is posted to the main thread and passed to the callback saved by the latest
 * registerHost call. The two router methods turn a path plus a parameter map into a navigation.
 */
package cn.aldevia.xlholder;

import android.app.Application;
import android.content.Context;

import cn.aldevia.restful.XLinkCallback;
import cn.aldevia.restful.XLinkDataRepo;
import cn.aldevia.restful.XLinkReauthorizeListener;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.XLinkRestfulError;
import cn.aldevia.restful.XLinkUserInfoListener;
import cn.aldevia.restful.api.app.UserAuthApi;
import cn.aldevia.router.BANavigationCallback;
import cn.aldevia.router.BARoute;
import cn.aldevia.router.BARouter;

import java.util.Map;

public class XLHolderApi implements XLinkReauthorizeListener, XLinkUserInfoListener {

    /**
     * Application taken from the first getInstance call; the plugin manager, the router and the
     * REST client are all initialized with it.
     */
    private Application mApplication;

    private XLPluginManager mPluginManager;

    /**
     * Replaced on each registerHost call and read later on the main thread; while it is null,
     * token-expiry notices are dropped.
     */
    private OnTokenExpiredCallBack onTokenExpiredCallBack;

    private XLHolderApi(Context context) {
        // The cast requires getApplicationContext to return an Application; keeping it means no
        // Activity passed in is held by the singleton.
        mApplication = (Application) context.getApplicationContext();
        mPluginManager = new XLPluginManager(mApplication);
    }

    private static XLHolderApi sInstance = null;

    /**
     * Built lazily on the first call; once the instance exists, the context given to later calls
     * is ignored.
     */
    public static XLHolderApi getInstance(Context context) {
        if (sInstance == null) {
            synchronized (XLHolderApi.class) {
                if (sInstance == null) {
                    sInstance = new XLHolderApi(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 重新凭证回调
     */
    @Override
    public void onReauthorize() {
        // 通知调用方Token过期
        XLTaskExecutor.getInstance().executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The field is read when the posted task runs, not when onReauthorize was called,
                // so it is the callback that is current at that moment.
                if (onTokenExpiredCallBack != null) {
                    onTokenExpiredCallBack.onTokenExpired();
                }
            }
        });
    }

    /**
     * 用户信息变更回调
     *
     * @param accountInfo
     */
    @Override
    public void onUserInfoChanged(final Map<String, Object> accountInfo) {
        // Posting to the main thread makes the data repo update and every container's
        // onAccountInfoUpdate run there, whichever thread reported the change.
        XLTaskExecutor.getInstance().executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                syncXLinkAuthInfo(accountInfo);
            }
        });
    }

    public void registerHost(String appKey,
                             String serverUrl,
                             OnTokenExpiredCallBack callBack) {
        // Asynchronous variant with no secret: container discovery runs off the calling thread.
        registerHost(appKey, null, serverUrl, true, callBack);
    }

    public void registerHost(String appKey,
                             String appSecret,
                             String serverUrl,
                             OnTokenExpiredCallBack callBack) {
        registerHost(appKey, appSecret, serverUrl, true, callBack);
    }

    public void syncRegisterHost(String appKey,
                                 String serverUrl,
                                 OnTokenExpiredCallBack callBack) {
        // The sync variants scan and instantiate the containers on the calling thread before
        // returning.
        registerHost(appKey, null, serverUrl, false, callBack);
    }

    public void syncRegisterHost(String appKey,
                                 String appSecret,
                                 String serverUrl,
                                 OnTokenExpiredCallBack callBack) {
        registerHost(appKey, appSecret, serverUrl, false, callBack);
    }

    public void registerHost(String appKey,
                             String appSecret,
                             String serverUrl,
                             boolean async,
                             OnTokenExpiredCallBack onTokenExpiredCallBack) {
        // Falls back to debug mode when the app's <package>.BuildConfig class or its DEBUG field
        // can't be read by reflection.
        boolean debug = true;
        try {
            debug = (Boolean) Class.forName(mApplication.getPackageName() + ".BuildConfig").getDeclaredField("DEBUG").get(null);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }

        // Nothing guards repeated calls: each call replaces the callback and re-runs every init
        // step below.
        this.onTokenExpiredCallBack = onTokenExpiredCallBack;
        // The router is initialized before the plugin manager runs, because each discovered
        // container calls onRouterRegister during its setup.
        BARouter.init(mApplication);
        // The server URL is the REST, gateway and H5 base alike; the app key and secret are not
        // part of a URL.
        XLinkRestful.init(
                mApplication,
                serverUrl,
                serverUrl,
                serverUrl,
                this,
                null,
                debug,
                this);
        // initialize hands syncInitialize to the disk IO executor and returns at once;
        // syncInitialize blocks until the package scan finishes.
        if (async) {
            mPluginManager.initialize();
        } else {
            mPluginManager.syncInitialize();
        }
    }

    /**
     * A null map clears the stored auth data, as on logout; the containers receive the same map,
     * null included, synchronously on the calling thread.
     */
    public void syncXLinkAuthInfo(Map<String, Object> accountInfo) {
        // 更新账户信息
        if (accountInfo == null) {
            XLinkDataRepo.getInstance().clear();
        } else {
            XLinkDataRepo.getInstance().updateAuthInfo(accountInfo);
        }
        mPluginManager.syncUpdateAccountInfo(accountInfo);
    }

    public void router(String path, Map<String, Object> params, BANavigationCallback callback) {
        BARoute plRoute = BARouter.getInstance().build(path);
        // A null or empty params map builds the route with no parameters; otherwise each key is
        // added with its value through withParam.
        if (params != null && params.size() > 0) {
            for (String obj : params.keySet()) {
                plRoute.withParam(obj, params.get(obj));
            }
        }

        // No context is passed here; the overload below forwards the caller's context to
        // navigation.
        plRoute.navigation(null, callback);
    }

    public void router(Context context, String path, Map<String, Object> params, BANavigationCallback callback) {
        BARoute plRoute = BARouter.getInstance().build(path);
        if (params != null && params.size() > 0) {
            for (String obj : params.keySet()) {
                plRoute.withParam(obj, params.get(obj));
            }
        }
        plRoute.navigation(context, callback);
    }

    public static void syncXLinkCorpAuthInfo(final Context context,
                                             String corpId,
                                             String openId,
                                             String accessToken,
                                             String source,
                                             final XLHolderApiMCAdapter.UserType type,
                                             final XLinkCallback<Map<String, Object>> callback) {
        // Only the application context is captured by the pending request's callback, so the
        // passed-in context is not kept alive while the request is queued.
        final Context applicationContext = context.getApplicationContext();
        UserAuthApi.ThirdCorpAuthRequest corpAuthRequest = new UserAuthApi.ThirdCorpAuthRequest();
        corpAuthRequest.corpId = corpId;
        corpAuthRequest.openId = openId;
        corpAuthRequest.accessToken = accessToken;
        corpAuthRequest.source = source;
        XLinkRestful.getApplicationApi()
                .thirdCorpAuth(corpAuthRequest)
                .enqueue(new XLinkCallbackWrapper<Map<String, Object>>(callback) {
                    @Override
                    public void onSuccess(final Map<String, Object> data) {
                        // Auth data is stored and pushed to the containers before the caller's
                        // onSuccess runs, so the caller already sees the updated state.
                        getInstance(applicationContext).syncXLinkAuthInfo(data);
                        super.onSuccess(data);
                    }
                });
    }

    public static void syncXLinkUserAuthInfo(final Context context,
                                             String corpId,
                                             String openId,
                                             String accessToken,
                                             String source,
                                             String name,
                                             String resource,
                                             String pluginId,
                                             final XLHolderApiMCAdapter.UserType type,
                                             final XLinkCallback<Map<String, Object>> callback) {
        final Context applicationContext = context.getApplicationContext();
        // Same flow as syncXLinkCorpAuthInfo, with the extra user fields name, resource and
        // pluginId in the request.
        UserAuthApi.ThirdUserAuthRequest userAuthRequest = new UserAuthApi.ThirdUserAuthRequest();
        userAuthRequest.corpId = corpId;
        userAuthRequest.openId = openId;
        userAuthRequest.accessToken = accessToken;
        userAuthRequest.name = name;
        userAuthRequest.source = source;
        userAuthRequest.resource = resource;
        userAuthRequest.pluginId = pluginId;

        XLinkRestful.getApplicationApi()
                .thirdUserAuth(userAuthRequest)
                .enqueue(new XLinkCallbackWrapper<Map<String, Object>>(callback) {
                    @Override
                    public void onSuccess(final Map<String, Object> data) {
                        getInstance(applicationContext).syncXLinkAuthInfo(data);
                        super.onSuccess(data);
                    }
                });
    }


    public static void syncXLinkCorpAuthLogin(final Context context,
                                              final String account,
                                              final String password,
                                              final int terminal,
                                              final XLinkCallback<UserAuthApi.CorpAuthResponse> callback) {
        final Context applicationContext = context.getApplicationContext();
        UserAuthApi.CorpAuthRequest request = new UserAuthApi.CorpAuthRequest();
        request.account = account;
        request.password = password;
        request.terminal = terminal;
        XLinkRestful.getApplicationApi()
                .corpAuth(request)
                .enqueue(new XLinkCallbackWrapper<UserAuthApi.CorpAuthResponse>(callback) {
                    @Override
                    public void onSuccess(final UserAuthApi.CorpAuthResponse data) {
                        // The typed response is turned into a map by MapUtil.objectToMap so it can
                        // take the same syncXLinkAuthInfo path as the map-based logins.
                        getInstance(applicationContext).syncXLinkAuthInfo(MapUtil.objectToMap(data));
                        super.onSuccess(data);
                    }
                });
    }

    public static void syncXLinkUserAuthLogin(final Context context,
                                              final String corpId,
                                              final String phone,
                                              final String password,
                                              final String email,
                                              final String zone,
                                              final String resource,
                                              final XLinkCallback<UserAuthApi.UserAuthResponse> callback) {
        final Context applicationContext = context.getApplicationContext();
        UserAuthApi.UserAuthRequest request = new UserAuthApi.UserAuthRequest();
        request.password = password;
        request.phone = phone;
        request.email = email;
        request.corpId = corpId;
        request.phoneZone = zone;
        request.resource = resource;
        XLinkRestful.getApplicationApi()
                .userAuth(request)
                .enqueue(new XLinkCallbackWrapper<UserAuthApi.UserAuthResponse>(callback) {
                    @Override
                    public void onSuccess(final UserAuthApi.UserAuthResponse data) {
                        getInstance(applicationContext).syncXLinkAuthInfo(MapUtil.objectToMap(data));
                        super.onSuccess(data);
                    }
                });
    }

    /**
     * Implemented by the host app; invoked on the main thread when the REST layer asks for
     * reauthorization.
     */
    public interface OnTokenExpiredCallBack {
        /**
         * Token过期通知
         */
        void onTokenExpired();

    }

    // 封装Xlink回调
    public abstract static class XLinkCallbackWrapper<T> extends XLinkCallback<T> {

        /**
         * May be null, and then every result is dropped; subclasses override onSuccess to do their
         * own work first, then call super to forward.
         */
        private final XLinkCallback<T> proxy;

        public XLinkCallbackWrapper(XLinkCallback<T> proxy) {
            this.proxy = proxy;
        }

        @Override
        public void onHttpError(Throwable e) {
            if (proxy != null) {
                proxy.onHttpError(e);
            }
        }

        @Override
        public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
            if (proxy != null) {
                proxy.onApiError(error);
            }
        }

        @Override
        public void onSuccess(T data) {
            if (proxy != null) {
                proxy.onSuccess(data);
            }
        }
    }
}
