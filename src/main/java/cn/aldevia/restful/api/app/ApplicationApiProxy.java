/*
 * Gives one entry point for a group of Retrofit service interfaces. Most methods forward to a
 * service and return the request unsent, as a Call or an Observable that does nothing until
 * subscribed; a few build the query body first. The nested Builder builds four Retrofit instances
 * from one base URL. They differ in auth interceptor, Gson setup and RxJava support. build() then
 * binds each service interface to the instance its calls need and passes the services to the
 * private constructor. Every OkHttp client gets the caller's processor hook, an auth interceptor,
 * optional TLS settings, optional body logging and 20-second timeouts.
 */
package cn.aldevia.restful.api.app;

import cn.aldevia.restful.NetworkClientProcessor;
import cn.aldevia.restful.XLinkAuthProvider;
import cn.aldevia.restful.XLinkDataRepo;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.XLinkRestfulEnum;
import cn.aldevia.restful.api.BaseApiResponse;
import cn.aldevia.restful.api.CommonQuery;
import cn.aldevia.restful.interceptor.XLinkAccessTokenInterceptor;
import cn.aldevia.restful.interceptor.XLinkAuthInterceptor;
import cn.aldevia.restful.interceptor.XLinkHttpLoggingInterceptor;
import cn.aldevia.restful.json.ApplicationEnumJsonAdapter;
import cn.aldevia.restful.json.CommonQueryJsonAdapter;
import cn.aldevia.restful.safety.XlinkHostnameVerifier;
import cn.aldevia.restful.safety.XlinkTrustManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * ApplicationApi 代理类
 */
public class ApplicationApiProxy {
    /**
     * These seven service references are set only in the constructor, copied from the Builder
     * after init() has bound each one to its Retrofit instance.
     */
    private UserAuthApi mUserAuthApi;
    private UserApi mUserApi;
    private PluginApi mPluginApi;
    private ConfigApi mConfigApi;
    private MessageApi mMessageApi;
    private ThirdAuthApi mThirdAuthApi;
    private SpaceApi mSpaceApi;

    private ApplicationApiProxy(Builder builder) {
        mUserAuthApi = builder.mUserAuthApi;
        mUserApi = builder.mUserApi;
        mPluginApi = builder.mPluginApi;
        mConfigApi = builder.mConfigApi;
        mMessageApi = builder.mMessageApi;
        mThirdAuthApi = builder.mThirdAuthApi;
        mSpaceApi = builder.mSpaceApi;
    }

    /**
     * Like the other forwarding methods, this returns the Call without sending it, and the caller
     * executes or enqueues it. UserAuthApi is bound to the client without the access-token
     * interceptor.
     */
    public Call<UserAuthApi.CorpAuthResponse> corpAuth(UserAuthApi.CorpAuthRequest request) {
        return mUserAuthApi.postCorpAuth(request);
    }

    public Call<UserAuthApi.UserAuthResponse> userAuth(UserAuthApi.UserAuthRequest request) {
        return mUserAuthApi.postUserAuth(request);
    }

    public Call<UserAuthApi.UserInfoResponse> getUserInfo(String userId) {
        return mUserAuthApi.getUserInfo(userId);
    }

    public Call<UserAuthApi.PhoneResponse> syncUserPhone(UserAuthApi.PhoneRequest request) {
        return mUserAuthApi.getSyncPhone(request);
    }

    /**
     * A Call<String> result is decoded by the scalars converter as the raw response body text, not
     * parsed as JSON.
     */
    public Call<String> getEmailVerify(UserAuthApi.GetEmailVerifyRequest request) {
        return mUserAuthApi.getVerifyFromEmail(request);
    }

    public Call<String> resetPswAccordingEmail(UserAuthApi.ResetPswWithEmailVerifyRequest request) {
        return mUserAuthApi.resetPswWithVerify(request);
    }

    public Call<UserApi.CorpMemberInfoResponse> getCorpMemberInfo(String memberId) {
        return mUserApi.getCorpMemberInfo(memberId);
    }

    public Call<String> modifyPsw(String memberId, UserAuthApi.ModifyPswRequest request) {
        // The endpoint names the member by the Access-Token header, so it gets the stored token.
        return mUserAuthApi.modifyPsw(XLinkDataRepo.getInstance().getAccessToken(), request);
    }

    public Call<UserAuthApi.TokenRefreshResponse> refreshToken(UserAuthApi.TokenRefreshRequest request) {
        return mUserAuthApi.postUserTokenRefresh(request);
    }

    /**
     * The Map<String, Object> result is parsed by Gson as a generic map, so JSON numbers arrive as
     * Double and nested objects as maps.
     */
    public Call<Map<String, Object>> thirdCorpAuth(UserAuthApi.ThirdCorpAuthRequest request) {
        return mUserAuthApi.thirdCorpAuth(request);
    }

    public Call<Map<String, Object>> thirdUserAuth(UserAuthApi.ThirdUserAuthRequest request) {
        return mUserAuthApi.thirdUserAuth(request);
    }

    /**
     * Changes the caller's request in place, and request itself must not be null. A null query
     * becomes an empty map, and a missing or null "terminal" entry is filled. For example, {name:
     * Equal("x")} is sent as {name: Equal("x"), terminal: Equal(1)}, while a caller's terminal of
     * Equal(2) is kept as is.
     */
    public Call<PluginApi.PluginListResponse> getPluginList(CommonQuery.Request request) {
        if (request.query == null) {
            request.query = new HashMap<>();
        }
        //未指定 terminal 时默认为 1
        if (request.query.get("terminal") == null) {
            request.query.put("terminal", new CommonQuery.Equal<>(1));
        }
        return mPluginApi.getPluginList(request);
    }

    /**
     * ConfigApi may sit on its own Retrofit pointed at a separate JSON base URL; Builder.init()
     * picks which.
     */
    public Call<Map<String, ConfigApi.RouteConfig>> getRouteConfig() {
        return mConfigApi.getRouteConfig();
    }

    /**
     * Builds an E3 query that ANDs one equality filter on application, pages by offset and limit,
     * and sorts by create_time descending. For example, offset 20 with limit 10 asks for the third
     * page of ten, newest first.
     */
    public Observable<BaseApiResponse<BaseApiResponse.CollectionResponse<MessageApi.Message>>> getAllMessageList(String application, int offset, int limit) {
        CommonQuery.E3Request request = new CommonQuery.E3Request();
        request.offset = offset;
        request.limit = limit;
        request.query = new CommonQuery.E3Query();
        request.query.logic = XLinkRestfulEnum.Logic.AND;
        request.query.where = new HashMap<>();
        request.query.where.put("application", new CommonQuery.Equal<>(application));

        request.sort = new HashMap<>();
        request.sort.put("create_time", CommonQuery.Order.DESCEND);

        return mMessageApi.getMessages(request);
    }

    /**
     * Filters with an "In" on four fixed application names and a status equal to
     * ReadStatus.UN_READ's value. Paging is fixed at offset 0 and limit 1000, so it asks for at
     * most 1000 matches, and no sort is sent.
     */
    public Observable<BaseApiResponse<BaseApiResponse.CollectionResponse<MessageApi.Message>>> getAllMessageListWithoutPaging() {
        CommonQuery.E3Request request = new CommonQuery.E3Request();
        request.offset = 0;
        request.limit = 1000;
        String[] applications = {"VideoSecurity","DeviceDevOps","Parkinglot","AccessControl"};
        request.query = new CommonQuery.E3Query();
        request.query.logic = XLinkRestfulEnum.Logic.AND;
        request.query.where = new HashMap<>();
        request.query.where.put("application", new CommonQuery.In<>(applications));
        request.query.where.put("status", new CommonQuery.Equal<>(XLinkRestfulEnum.ReadStatus.UN_READ.getStatus()));
        return mMessageApi.getMessages(request);
    }

    /**
     * Uses the same fixed window of offset 0 and limit 1000 for a single application, with status
     * compared to the literal 1. The result is the message collection itself; any count has to be
     * taken from it.
     */
    public Observable<BaseApiResponse<BaseApiResponse.CollectionResponse<MessageApi.Message>>> getUnReadNumByMsgName(String application) {
        CommonQuery.E3Request request = new CommonQuery.E3Request();
        request.offset = 0;
        request.limit = 1000;
        request.query = new CommonQuery.E3Query();
        request.query.logic = XLinkRestfulEnum.Logic.AND;
        request.query.where = new HashMap<>();
        request.query.where.put("application", new CommonQuery.Equal<>(application));
        request.query.where.put("status", new CommonQuery.Equal<>(1));

        return mMessageApi.getMessages(request);
    }

    /**
     * MessageApi lives on the Rx-enabled Retrofit, but this Call return type still works through
     * Retrofit's built-in call adapter.
     */
    public Call<BaseApiResponse<Object>> setMsgRead(String messageId) {
        return mMessageApi.setMessageRead(messageId);
    }

    /**
     * memberId fills the {member_id} path segment, and the request becomes the JSON body.
     */
    public Call<String> postUserRegisterPush(String memberId, MessageApi.RegisterPushRequest request) {
        return mMessageApi.postUserRegisterPush(memberId, request);
    }

    public Call<String> postUserUnregisterPush(String memberId, MessageApi.UnregisterPushRequest request) {
        return mMessageApi.postUserUnregisterPush(memberId, request);
    }

    /**
     * ThirdAuthApi is bound to the client without the access-token interceptor, like UserAuthApi.
     */
    public Call<ThirdRestfulResponse<Map<String, Object>>> ssoAuthorize(ThirdAuthApi.SSOAuthorizeRequest request) {
        return mThirdAuthApi.ssoAuthorize(request);
    }

    public Call<ThirdRestfulResponse<Map<String, Object>>> empowerAuthorize(ThirdAuthApi.EmpowerAuthorizeRequest request) {
        return mThirdAuthApi.empowerAuthorize(request);
    }

    /**
     * The caller's headers are added to this single request alongside the fixed JSON Content-Type,
     * and externalId fills the path segment.
     */
    public Call<ThirdRestfulResponse<SpaceApi.Space>> querySpace(Map<String, String> headers, String externalId) {
        return mSpaceApi.querySpace(headers, externalId);
    }

    public Call<ThirdRestfulResponse<Map<String,Object>>> getAuthCode() {
        return mThirdAuthApi.getAuthCode();
    }

    /**
     * The constructor builds all four Retrofit instances, each with its own OkHttp client, but the
     * services are created only when build() runs. The package-private service fields stay null
     * until init() fills them, and the proxy constructor reads them directly.
     */
    public static class Builder {
        UserAuthApi mUserAuthApi;
        UserApi mUserApi;
        PluginApi mPluginApi;
        ConfigApi mConfigApi;
        MessageApi mMessageApi;
        ThirdAuthApi mThirdAuthApi;
        SpaceApi mSpaceApi;

        /**
         * baseRetrofit uses default Gson and serves ConfigApi when no JSON base URL is set.
         * noAccessTokenRetrofit uses the plain auth interceptor and hasAccessTokenRetrofit the
         * access-token interceptor. rxSupportRetrofit adds the RxJava2 call adapter on top of the
         * access-token interceptor.
         */
        private Retrofit baseRetrofit;
        private Retrofit noAccessTokenRetrofit;
        private Retrofit hasAccessTokenRetrofit;
        private Retrofit rxSupportRetrofit;

        /**
         * All four instances share baseUrl, clientProcessor and the logging flag, so a change to
         * any of these reaches every service except a ConfigApi bound to the JSON base URL.
         */
        public Builder(String baseUrl, XLinkAuthProvider authProvider,
                       NetworkClientProcessor clientProcessor,
                       boolean enableRetrofitLog) {
            baseRetrofit = createRetrofit(baseUrl, clientProcessor, enableRetrofitLog);
            noAccessTokenRetrofit = createRetrofit(baseUrl, authProvider, clientProcessor, enableRetrofitLog, false);
            hasAccessTokenRetrofit = createRetrofit(baseUrl, authProvider, clientProcessor, enableRetrofitLog, true);
            rxSupportRetrofit = createRetrofit(baseUrl, authProvider, clientProcessor, enableRetrofitLog, true, true);
        }

        /**
         * This constructor ignores mobileType.
         */
        @Deprecated
        public Builder(String baseUrl, int mobileType,
                       XLinkAuthProvider authProvider,
                       NetworkClientProcessor clientProcessor,
                       boolean enableRetrofitLog) {
            baseRetrofit = createRetrofit(baseUrl, clientProcessor, enableRetrofitLog);
            noAccessTokenRetrofit = createRetrofit(baseUrl, authProvider, clientProcessor, enableRetrofitLog, false);
            hasAccessTokenRetrofit = createRetrofit(baseUrl, authProvider, clientProcessor, enableRetrofitLog, true);
            rxSupportRetrofit = createRetrofit(baseUrl, authProvider, clientProcessor, enableRetrofitLog, true, true);
        }

        public Retrofit getBaseRetrofit() {
            return baseRetrofit;
        }

        public Retrofit getNoAccessTokenRetrofit() {
            return noAccessTokenRetrofit;
        }

        public Retrofit getHasAccessTokenRetrofit() {
            return hasAccessTokenRetrofit;
        }

        public Retrofit getRxSupportRetrofit() {
            return rxSupportRetrofit;
        }

        /**
         * Each call reruns init(), so calling build() again creates fresh service objects over the
         * same Retrofit instances and clients.
         */
        public ApplicationApiProxy build() {
            init();
            return new ApplicationApiProxy(this);
        }

        /**
         * MessageApi must be on the Rx instance: its getMessages returns Observable, which
         * Retrofit can adapt only when RxJava2CallAdapterFactory is registered. On another
         * instance, creating that call would fail for want of an adapter.
         */
        private void init() {
            mUserAuthApi = getNoAccessTokenRetrofit().create(UserAuthApi.class);
            mUserApi = getHasAccessTokenRetrofit().create(UserApi.class);
            mPluginApi = getHasAccessTokenRetrofit().create(PluginApi.class);
            mMessageApi = getRxSupportRetrofit().create(MessageApi.class);
            mThirdAuthApi = getNoAccessTokenRetrofit().create(ThirdAuthApi.class);
            mSpaceApi = getNoAccessTokenRetrofit().create(SpaceApi.class);

            // When XLinkRestful reports a JSON base URL, ConfigApi gets a dedicated Retrofit with
            // no auth provider, no client processor, logging forced on and the non-token
            // interceptor. Otherwise it uses baseRetrofit. Because "config.json" is a relative
            // path, it resolves under whichever base URL is chosen.
            String jsonBaseUrl = XLinkRestful.getBaseJsonUrl();
            if (jsonBaseUrl != null) {
                mConfigApi = createRetrofit(jsonBaseUrl, null, null, true, false)
                        .create(ConfigApi.class);
            } else {
                mConfigApi = getBaseRetrofit().create(ConfigApi.class);
            }
        }

        /**
         * A plain client: no auth provider and the default Gson, logging only when enabled, and the
         * non-token auth interceptor is still added.
         */
        private Retrofit createRetrofit(String baseUrl, NetworkClientProcessor clientProcessor, boolean enableRetrofitLog) {
            // Scalars is registered before Gson because Retrofit uses the first converter that
            // accepts a type, and Gson accepts every type. In the reverse order, String bodies and
            // results would go through JSON parsing.
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(null,
                            clientProcessor,
                            enableRetrofitLog,
                            false,
                            baseUrl))
                    .build();
        }

        /**
         * Builds the auth-aware variant. hasAccessToken picks the interceptor, hasRxSupport adds
         * Observable support, and the Gson from getGson() carries the custom adapters.
         */
        private Retrofit createRetrofit(String baseUrl,
                                        XLinkAuthProvider authProvider,
                                        NetworkClientProcessor clientProcessor,
                                        boolean enableRetrofitLog, boolean hasAccessToken,
                                        boolean hasRxSupport) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl);
            builder.addConverterFactory(ScalarsConverterFactory.create());
            // Only the Rx instance gets this adapter; Call-returning methods keep working on every
            // instance through Retrofit's built-in adapter.
            if (hasRxSupport) {
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            }
            builder.addConverterFactory(GsonConverterFactory.create(getGson()));
            builder.client(getOkHttpClient(authProvider,
                    clientProcessor,
                    enableRetrofitLog,
                    hasAccessToken,
                    baseUrl
                    ));
            return builder.build();
        }

        private Retrofit createRetrofit(String baseUrl,
                                        XLinkAuthProvider authProvider,
                                        NetworkClientProcessor clientProcessor,
                                        boolean enableRetrofitLog, boolean hasAccessToken) {
            // Same as the six-argument overload with Rx support turned off.
            return createRetrofit(baseUrl, authProvider, clientProcessor, enableRetrofitLog, hasAccessToken, false);
        }


        /**
         * Builds a new Gson on each call, so each Retrofit has its own instance with the same
         * adapters. The adapters for CommonQuery.Query and Order and for each XLinkRestfulEnum
         * type replace Gson's default handling when those types are written or read.
         */
        private Gson getGson() {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(CommonQuery.Query.class, new CommonQueryJsonAdapter.QueryAdapter());
            gsonBuilder.registerTypeAdapter(CommonQuery.Order.class, new CommonQueryJsonAdapter.OrderAdapter());
            gsonBuilder.registerTypeAdapter(XLinkRestfulEnum.DeviceAuthority.class, new ApplicationEnumJsonAdapter.DeviceAuthorityAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.Sort.class, new ApplicationEnumJsonAdapter.SortAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.UserSource.class, new ApplicationEnumJsonAdapter.UserSourceAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.UserStatus.class, new ApplicationEnumJsonAdapter.UserStatusAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.LocalLang.class, new ApplicationEnumJsonAdapter.LocalLangAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.OperateSystem.class, new ApplicationEnumJsonAdapter.OperateSystemAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.MessageType.class, new ApplicationEnumJsonAdapter.MessageTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.MessageInformType.class, new ApplicationEnumJsonAdapter.MessageInformTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.ShareMode.class, new ApplicationEnumJsonAdapter.ShareModeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.ShareStatus.class, new ApplicationEnumJsonAdapter.ShareStatusAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.DeviceSubscribeRole.class, new ApplicationEnumJsonAdapter.DeviceSubscribeRoleAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.SubscribeSource.class, new ApplicationEnumJsonAdapter.SubscribeSourceAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.DataPointType.class, new ApplicationEnumJsonAdapter.DataPointTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.CreatorType.class, new ApplicationEnumJsonAdapter.CreatorTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.DataPointSource.class, new ApplicationEnumJsonAdapter.DataPointSourceAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.OwnerType.class, new ApplicationEnumJsonAdapter.OwerTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.NotifyType.class, new ApplicationEnumJsonAdapter.NotifyTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.BroadcastMessageType.class, new ApplicationEnumJsonAdapter.BroadcastMessageTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.BroadcastActionType.class, new ApplicationEnumJsonAdapter.BroadcastActionTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.OauthVersion.class, new ApplicationEnumJsonAdapter.OauthVersionAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.HomeType.class, new ApplicationEnumJsonAdapter.HomeTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.HomeUserType.class, new ApplicationEnumJsonAdapter.HomeUserTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.InvitationStatus.class, new ApplicationEnumJsonAdapter.InvitationStatusAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.InboxMessageType.class, new ApplicationEnumJsonAdapter.InboxMessageTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.MessageCreatorType.class, new ApplicationEnumJsonAdapter.MessageCreatorTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.InvitationType.class, new ApplicationEnumJsonAdapter.InvitationTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.PluginRole.class, new ApplicationEnumJsonAdapter.PluginRoleAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.StatisticFineness.class, new ApplicationEnumJsonAdapter.StatisticFinenessAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.StatisticMode.class, new ApplicationEnumJsonAdapter.StatisticModeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.PushMessageOpenType.class, new ApplicationEnumJsonAdapter.PushMessageOpenTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.PushMessageNotifyType.class, new ApplicationEnumJsonAdapter.PushMessageNotifyTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.ReadStatus.class, new ApplicationEnumJsonAdapter.MsgReadStatusAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.Logic.class, new ApplicationEnumJsonAdapter.LogicAdapter());
            return gsonBuilder.create();
        }

        private OkHttpClient getOkHttpClient(final XLinkAuthProvider authProvider,
                                             NetworkClientProcessor clientProcessor,
                                             boolean enableRetrofitLog, boolean hasAccessToken, String url) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The processor runs first, so everything set below is added after it or overrides it:
            // interceptors follow its own, and the TLS factory, hostname verifier and timeouts
            // replace any it chose.
            if (clientProcessor != null) {
                clientProcessor.processorClient(builder);
            }
            // Each client gets exactly one of the two auth interceptors. authProvider is passed
            // through even when null, as it is for the base and JSON-config clients.
            if (hasAccessToken) {
                XLinkAccessTokenInterceptor accessTokenInterceptor = new XLinkAccessTokenInterceptor(authProvider);
                builder.addInterceptor(accessTokenInterceptor);
            } else {
                XLinkAuthInterceptor authInterceptor = new XLinkAuthInterceptor(authProvider);
                builder.addInterceptor(authInterceptor);
            }

            // The socket factory is built from the XLinkDataRepo context each time a client is
            // made. When it returns null, OkHttp's default TLS settings stay. Otherwise the
            // hostname verifier is tied to this client's base URL.
            SSLSocketFactory sslSocketFactory = XlinkTrustManager.createSSLSocketFactory(XLinkDataRepo.getInstance().getContext());
            if(sslSocketFactory != null){
                builder.sslSocketFactory(sslSocketFactory,new XlinkTrustManager());
                builder.hostnameVerifier(new XlinkHostnameVerifier(url));
            }

            // Logging is added after the auth interceptor. OkHttp runs application interceptors in
            // the order they were added, so the log shows requests after auth changes, with
            // headers and bodies at BODY level.
            if (enableRetrofitLog) {
                XLinkHttpLoggingInterceptor loggingInterceptor = new XLinkHttpLoggingInterceptor(new XLinkRestful.RetrofitLoggerImpl());
                loggingInterceptor.setLevel(XLinkHttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(loggingInterceptor);
            }
            // These timeouts are applied after clientProcessor, so connect, read and write are
            // each 20 seconds whatever it set.
            return builder.connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
    }
}
