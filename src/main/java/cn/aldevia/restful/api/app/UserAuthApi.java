/*
 * Declares Retrofit calls for user and corporate accounts: password change and email-based reset,
 * corporate and user login, token refresh, phone sync, third-party login and user lookup. Request
 * classes are serialized by Gson under their SerializedName keys, and replies map onto the nested
 * response classes or, for password calls, a raw String. Login replies supply access_token,
 * refresh_token and expire_in, and postUserTokenRefresh trades a refresh token for a new pair.
 * Only modifyPsw takes a token as a header parameter, through Access-Token.
 */
package cn.aldevia.restful.api.app;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UserAuthApi {

    /**
     * user_id fills the path segment; the reply is mapped onto UserInfoResponse.
     */
    @GET("/v2/user/{user_id}")
    @Headers({"Content-Type: application/json"})
    Call<UserInfoResponse> getUserInfo(@Path("user_id") String userId);

    /**
     * The caller supplies the token here; a null token makes Retrofit omit the Access-Token
     * header. The String reply needs a converter that returns raw bodies, such as Retrofit's
     * scalars converter.
     */
    @PUT("/v2/corp/member/password/reset")
    Call<String> modifyPsw(@Header("Access-Token") String token, @Body ModifyPswRequest request);

    /**
     * Sends only the email; resetPswWithVerify below posts that email together with verifycode and
     * the new password.
     */
    @POST("/v2/corp/password/forgot/email")
    Call<String> getVerifyFromEmail(@Body GetEmailVerifyRequest request);

    @POST("/v2/corp/password/reset/email")
    Call<String> resetPswWithVerify(@Body ResetPswWithEmailVerifyRequest request);

    /**
     * Logs in by account and password, with terminal sent as a bare number; the reply's expire_in
     * is read as an int.
     */
    @POST("/v2/corp_auth")
    Call<CorpAuthResponse> postCorpAuth(@Body CorpAuthRequest request);

    @Headers({"Content-Type: application/json"})
    @POST("/v2/user_auth")
    Call<UserAuthResponse> postUserAuth(@Body UserAuthRequest request);

    /**
     * 使用RefreshToken获取新的AccessToken
     *
     * @param request an RefreshTokenRequest
     * @return an AccessTokenResponse
     */
    @Headers({"Content-Type: application/json"})
    @POST("/v2/user/token/refresh")
    Call<TokenRefreshResponse> postUserTokenRefresh(@Body TokenRefreshRequest request);

    /**
     * 获取同步用户手机号码
     *
     * @param request an PhoneRequest
     * @return an PhoneResponse
     */
    @Headers({"Content-Type: application/json"})
    @PUT("/v2/user/third/sync-phone")
    Call<PhoneResponse> getSyncPhone(@Body PhoneRequest request);

    /**
     * 第三方CorpAuth
     *
     * @param request an ThirdCorpAuthRequest
     */
    @Headers({"Content-Type: application/json"})
    @POST("/v2/corp-auth-third")
    Call<Map<String, Object>> thirdCorpAuth(@Body ThirdCorpAuthRequest request);

    /**
     * 第三方UserAuth
     *
     * @param request an ThirdUserAuthRequest
     */
    @Headers({"Content-Type: application/json"})
    @POST("/v2/user_auth_third")
    Call<Map<String, Object>> thirdUserAuth(@Body ThirdUserAuthRequest request);

    /**
     * Field names differ from the wire keys: the JSON uses oldpassword and newpassword.
     */
    class ModifyPswRequest {
        @SerializedName("oldpassword")
        public String oldPsw;
        @SerializedName("newpassword")
        public String newPsw;
    }

    class GetEmailVerifyRequest {
        public String email;
    }

    class ResetPswWithEmailVerifyRequest {
        public String email;
        @SerializedName("verifycode")
        public String verifyCode;
        public String password;
    }

    class CorpAuthRequest {
        public String account;
        public String password;
        public int terminal;
    }

    class CorpAuthResponse {
        @SerializedName("access_token")
        public String accessToken;
        @SerializedName("corp_id")
        public String corpId;
        @SerializedName("expire_in")
        public int expireIn;
        @SerializedName("member_id")
        public String memberId;
        @SerializedName("refresh_token")
        public String refreshToken;
        @SerializedName("role_type")
        public int roleType;
    }

    /**
     * Gson skips null fields by default, so a caller filling only phone and phone_zone, or only
     * email, sends just those keys plus any other set values.
     */
    class UserAuthRequest {
        public String phone;
        @SerializedName("phone_zone")
        public String phoneZone;
        public String email;
        public String password;
        public String resource;
        @SerializedName("corp_id")
        public String corpId;
    }

    /**
     * authorize arrives as plain text next to the token pair and user_id.
     */
    class UserAuthResponse {
        @SerializedName("access_token")
        public String accessToken;
        public String authorize;
        @SerializedName("expire_in")
        public int expireIn;
        @SerializedName("refresh_token")
        public String refreshToken;
        @SerializedName("user_id")
        public String userId;
    }

    class TokenRefreshRequest {
        @SerializedName("refresh_token")
        public String refreshToken;
    }

    /**
     * expireIn is a String here though an int in the other auth replies; Gson reads a numeric
     * expire_in such as 7200 as the text "7200".
     */
    class TokenRefreshResponse {
        @SerializedName("access_token")
        public String accessToken;
        @SerializedName("refresh_token")
        public String refreshToken;
        @SerializedName("expire_in")
        public String expireIn;
    }

    class UserInfoResponse {
        /**
         * gender (string, optional): 性别: Male = 1, Female = 2, Secret = 3  ,
         * age (integer, optional): 用户年龄  ,
         * nickname (string, optional): 用户昵称  ,
         * phone (string, optional): 用户电话  ,
         * avatar (string, optional): 头像（http://ip:port/avatar/...）  ,
         * emaild (string, optional): 用户邮件  ,
         * is_vaild (string, optional): 1有效，0 无效  ,
         * create_date (string, optional): 注册日期  ,
         * wx_open_id (string, optional): 微信openid  ,
         * wb_open_id (string, optional): 微博openid  ,
         * qq_open_id (string, optional): qq openid  ,
         * other_open_id (string, optional): other openid  ,
         * id (integer, optional): 用户ID  ,
         * country (string, optional): 所在国家  ,
         * province (string, optional): 所在省份  ,
         * city (string, optional): 所在城市  ,
         * region_id (string, optional): 用户所在地区, code  ,
         * status (integer, optional): 用户状态  ,
         * source (integer, optional): 用户来源: User = 0, Corp = 1, Plugin = 2  ,
         * corpId (string, optional): 用户所属公司  ,
         * tags (array[string], optional): 用户标签
         * passwd_inited (boolean, optional): 密码是否初始化
         * setting (Setting, optional): 用户设置
         */
        public int id;
        /**
         * The wire key is nickname, all lower case; emaild and is_vaild below are mapped under
         * those exact spellings.
         */
        @SerializedName("nickname")
        public String nickName;
        public String phone;
        public String emaild;
        @SerializedName("tags")
        public List<String> tags;
        public String avatar;
        @SerializedName("region_id")
        public String regionId;
        /**
         * gender is held as text, so a numeric code from the server reads as its digits, for
         * example 2 becomes "2".
         */
        public String gender;
        public String country;
        public String province;
        public String city;
        public int age;
        @SerializedName("create_date")
        public String createDate;
        @SerializedName("wx_open_id")
        public String wxOpenId;
        @SerializedName("wb_open_id")
        public String wbOpenId;
        @SerializedName("qq_open_id")
        public String qqOpenId;
        @SerializedName("other_open_id")
        public String otherOpenId;
        @SerializedName("is_vaild")
        public String isVaild;
        public int status;
        public int source;
        /**
         * This key is camelCase corpId, unlike the snake_case keys around it.
         */
        @SerializedName("corpId")
        public String corpId;
        @SerializedName("passwd_inited")
        public boolean passwdInited;
        public Setting setting;

        /**
         * Nested objects under setting: message and message_inform each carry a type code and a
         * flag.
         */
        public static class Setting {
            public Message message;
            @SerializedName("message_inform")
            public MessageInform messageInform;

            public static class Message {
                public int type;
                public boolean receive;
            }

            public static class MessageInform {
                public int type;
                public boolean enable;
            }
        }
    }

    /**
     * The token travels in the body as access_token rather than in a header.
     */
    class PhoneRequest {
        @SerializedName("access_token")
        public String accessToken;
    }

    class PhoneResponse {
        public String phone;
    }

    /**
     * Third-party corporate login identifies the account by source, the third party's access_token
     * and open_id, within corp_id; the reply is left as an untyped map.
     */
    class ThirdCorpAuthRequest {
        public String source;
        @SerializedName("access_token")
        public String accessToken;
        @SerializedName("open_id")
        public String openId;
        @SerializedName("corp_id")
        public String corpId;
    }

    /**
     * Adds name, plugin_id and resource to the corporate variant's fields for a user login.
     */
    class ThirdUserAuthRequest {
        public String source;
        @SerializedName("access_token")
        public String accessToken;
        @SerializedName("open_id")
        public String openId;
        public String name;
        @SerializedName("plugin_id")
        public String pluginId;
        public String resource;
        @SerializedName("corp_id")
        public String corpId;
    }
}
