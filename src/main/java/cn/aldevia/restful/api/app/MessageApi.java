/*
 * Declares the message endpoints and the endpoints that register or remove a push device for a
 * member. Responses come back in BaseApiResponse wrappers, and the message list is delivered as an
 * RxJava Observable. Request and response classes map fields to snake_case JSON keys through
 * SerializedName.
 */
package cn.aldevia.restful.api.app;

import cn.aldevia.restful.XLinkRestfulEnum;
import cn.aldevia.restful.api.BaseApiResponse;
import cn.aldevia.restful.api.CommonQuery;

import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface MessageApi {

    /**
     * The paths start with "/", so they resolve against the host root, and any path segment in the
     * base URL is dropped.
     */
    @GET("/v3/service/message/member/messages/{id}")
    Call<BaseApiResponse<Message>> getMessageById(@Path("id") String messageId);

    /**
     * The message query is sent as a POST body, not as URL parameters. The Observable return type
     * works only on a Retrofit with RxJava2CallAdapterFactory registered.
     */
    @POST("/v3/service/message/member/messages")
    Observable<BaseApiResponse<BaseApiResponse.CollectionResponse<Message>>> getMessages(@Body CommonQuery.E3Request request);

    @PUT("/v3/service/message/member/messages/{id}/have-read")
    Call<BaseApiResponse<Object>> setMessageRead(@Path("id") String messageId);

    @POST("/v2/corp/member/{member_id}/push/register")
    Call<String> postUserRegisterPush(@Path("member_id") String memberId, @Body RegisterPushRequest request);

    @POST("/v2/corp/member/{member_id}/push/unregister")
    Call<String> postUserUnregisterPush(@Path("member_id") String memberId, @Body UnregisterPushRequest request);


    class Message {
        public String id;
        public String title;
        public String content;
        public String application;
        @SerializedName(value = "member_id")
        public String memberId;
        @SerializedName(value = "create_time")
        public String createTime;
        /**
         * Decoded by the ReadStatus adapter registered in the proxy's Gson, not by enum-name
         * matching.
         */
        public XLinkRestfulEnum.ReadStatus status;
    }

    class RegisterPushRequest {
        @SerializedName(value = "app_id")
        public String appId;
        @SerializedName(value = "push_type")
        public int pushType;
        @SerializedName(value = "device_token")
        public String deviceToken;
        public PushConfig config;
    }

    class UnregisterPushRequest {
        @SerializedName(value = "app_id")
        public String appId;
        @SerializedName(value = "push_type")
        public int pushType;
    }

    /**
     * Push settings are nested under an "alipush" key inside the request's config object.
     */
    class PushConfig {
        @SerializedName(value = "alipush")
        public AliPush aliPush;
    }

    class AliPush {
        @SerializedName(value = "android_notify_type")
        public XLinkRestfulEnum.PushMessageNotifyType notifyType;
        @SerializedName(value = "android_open_type")
        public XLinkRestfulEnum.PushMessageOpenType openType;
        @SerializedName(value = "android_open_url")
        public String openUrl;
        @SerializedName(value = "android_activity")
        public String activity;
        @SerializedName(value = "android_bar_type")
        public String barType;
        @SerializedName(value = "android_bar_priority")
        public String barPriority;
        @SerializedName(value = "noticed")
        public boolean noticed;
    }

    class PushParameters {
        public String url;
        public String parameters;
    }

    class PushRouter {
        public String router;
    }

}
