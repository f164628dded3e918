/*
 * Builds the Retrofit clients used to reach the gateway and exposes its empowerThird call. The
 * Builder constructor eagerly creates three Retrofit instances on one base URL: a base client with
 * plain Gson, a no-token client and a token client, the last two sharing a Gson setup with enum
 * and query adapters and differing only in their auth interceptor. build() creates the GatewayApi
 * from the no-token client and hands it, with both authenticated clients, to the proxy, while the
 * base client stays on the Builder. Getters expose the clients so other interfaces can be created
 * on the same OkHttp setup.
 */
package cn.aldevia.restful.api.gateway;

import cn.aldevia.restful.NetworkClientProcessor;
import cn.aldevia.restful.XLinkAuthProvider;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.XLinkRestfulEnum;
import cn.aldevia.restful.api.CommonQuery;
import cn.aldevia.restful.api.app.ThirdRestfulResponse;
import cn.aldevia.restful.interceptor.XLinkAccessTokenInterceptor;
import cn.aldevia.restful.interceptor.XLinkAuthInterceptor;
import cn.aldevia.restful.interceptor.XLinkHttpLoggingInterceptor;
import cn.aldevia.restful.json.ApplicationEnumJsonAdapter;
import cn.aldevia.restful.json.CommonQueryJsonAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class GatewayApiProxy {

    /**
     * Created in init() from the no-token Retrofit, so gateway calls pass through
     * XLinkAuthInterceptor, not the access-token interceptor.
     */
    private final GatewayApi mGatewayApi;
    /**
     * Both clients are copied from the Builder, so the proxy and the Builder share the same
     * instances.
     */
    private Retrofit noAccessTokenRetrofit;
    private Retrofit hasAccessTokenRetrofit;

    private GatewayApiProxy(Builder builder) {
        mGatewayApi = builder.mGatewayApi;
        noAccessTokenRetrofit = builder.noAccessTokenRetrofit;
        hasAccessTokenRetrofit = builder.hasAccessTokenRetrofit;
    }

    public Retrofit getNoAccessTokenRetrofit() {
        return noAccessTokenRetrofit;
    }

    public Retrofit getHasAccessTokenRetrofit() {
        return hasAccessTokenRetrofit;
    }

    /**
     * Only delegates; the returned Call is not executed, so the caller must run execute() or
     * enqueue().
     */
    public Call<ThirdRestfulResponse<Map<String, Object>>> empowerThird(String stage, GatewayApi.EmpowerThirdRequest request) {
        return mGatewayApi.empowerThird(stage, request);
    }

    /**
     * Holds the clients between construction and build(); mGatewayApi is package-visible and stays
     * null until build() runs init().
     */
    public static class Builder {
        private Retrofit baseRetrofit;
        private Retrofit noAccessTokenRetrofit;
        private Retrofit hasAccessTokenRetrofit;
        GatewayApi mGatewayApi;
        private boolean isDebuggable;

        public Builder(String baseUrl, XLinkAuthProvider provider, NetworkClientProcessor processor, boolean isDebuggable) {
            // Must be set before createRetrofit(baseUrl, processor), which reads this field rather
            // than taking it as a parameter; assigning it later would build the base client
            // without logging.
            this.isDebuggable = isDebuggable;
            baseRetrofit = createRetrofit(baseUrl, processor);
            noAccessTokenRetrofit = createRetrofit(baseUrl, provider, processor, isDebuggable, false);
            hasAccessTokenRetrofit = createRetrofit(baseUrl, provider, processor, isDebuggable, true);
        }

        /**
         * The version argument is ignored; construction is otherwise identical to the
         * four-argument constructor.
         */
        @Deprecated
        public Builder(String baseUrl, int version, XLinkAuthProvider provider, NetworkClientProcessor processor, boolean isDebuggable) {
            this.isDebuggable = isDebuggable;
            baseRetrofit = createRetrofit(baseUrl, processor);
            noAccessTokenRetrofit = createRetrofit(baseUrl, provider, processor, isDebuggable, false);
            hasAccessTokenRetrofit = createRetrofit(baseUrl, provider, processor, isDebuggable, true);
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

        /**
         * init() must run first because the private constructor copies mGatewayApi; each call to
         * build() creates a new GatewayApi from the same no-token client.
         */
        public GatewayApiProxy build() {
            init();
            return new GatewayApiProxy(this);
        }

        private void init() {
            mGatewayApi = getNoAccessTokenRetrofit().create(GatewayApi.class);
        }

        /**
         * The base client uses default Gson without the enum adapters and logs bodies only when
         * the builder's isDebuggable is true. Its auth interceptor also receives a null
         * provider.
         */
        private Retrofit createRetrofit(String baseUrl, NetworkClientProcessor processor) {
            // Converter order matters: Retrofit asks factories in the order added, and the scalars
            // factory handles only String, primitives and their boxes, so it must precede Gson,
            // which accepts every type.
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(null, processor, isDebuggable, false))
                    .build();
        }

        /**
         * The five-argument overload always passes rx as false, so every client this Builder makes
         * returns plain Call objects rather than RxJava types.
         */
        private Retrofit createRetrofit(String baseUrl, XLinkAuthProvider provider, NetworkClientProcessor processor, boolean isDebuggable, boolean hasAccessToken, boolean rx) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl);
            // Scalars first, so String return types get the raw body before the catch-all Gson
            // converter sees them.
            builder.addConverterFactory(ScalarsConverterFactory.create());
            if (rx) {
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            }
            // Unlike the base client, this Gson carries the custom adapters from getGson().
            builder.addConverterFactory(GsonConverterFactory.create(getGson()));
            builder.client(getOkHttpClient(provider, processor, isDebuggable, hasAccessToken));
            return builder.build();
        }

        private Retrofit createRetrofit(String baseUrl, XLinkAuthProvider provider, NetworkClientProcessor processor, boolean isDebuggable, boolean hasAccessToken) {
            return createRetrofit(baseUrl, provider, processor, isDebuggable, hasAccessToken, false);
        }

        /**
         * Builds a fresh Gson per call, so the two authenticated clients get separate but equally
         * configured instances. Each registration binds one query or enum class to its adapter, so
         * fields of these types bypass Gson's default handling.
         */
        private Gson getGson() {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(CommonQuery.Query.class, new CommonQueryJsonAdapter.QueryAdapter());
            builder.registerTypeAdapter(CommonQuery.Order.class, new CommonQueryJsonAdapter.OrderAdapter());
            builder.registerTypeAdapter(XLinkRestfulEnum.DeviceAuthority.class, new ApplicationEnumJsonAdapter.DeviceAuthorityAdapter())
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
                    .registerTypeAdapter(XLinkRestfulEnum.Logic.class, new ApplicationEnumJsonAdapter.LogicAdapter())
                    ;
            return builder.create();
        }

        /**
         * Builds a fresh OkHttpClient for each Retrofit, so the clients share no connection pool
         * or dispatcher unless the processor sets them on the builder.
         */
        private OkHttpClient getOkHttpClient(XLinkAuthProvider provider, NetworkClientProcessor processor, boolean isDebuggable, boolean hasAccessToken) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The processor runs first so its interceptors precede the auth and logging ones; any
            // timeout it sets is overwritten by the 20-second values below.
            if (processor != null) {
                processor.processorClient(builder);
            }
            // hasAccessToken picks one of two interceptors, both given the same provider; the
            // token client gets XLinkAccessTokenInterceptor, every other client
            // XLinkAuthInterceptor.
            if (hasAccessToken) {
                builder.addInterceptor(new XLinkAccessTokenInterceptor(provider));
            } else {
                builder.addInterceptor(new XLinkAuthInterceptor(provider));
            }
            // Logging is added last among application interceptors, so the logged request already
            // includes whatever the processor and auth interceptors changed.
            if (isDebuggable) {
                XLinkHttpLoggingInterceptor logging = new XLinkHttpLoggingInterceptor(new XLinkRestful.RetrofitLoggerImpl());
                // BODY level records headers and full bodies of each call.
                logging.setLevel(XLinkHttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(logging);
            }
            // Connect, read and write each time out after 20 seconds, so a stalled call fails with
            // an exception instead of hanging.
            builder.connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS);
            return builder.build();
        }
    }
}
