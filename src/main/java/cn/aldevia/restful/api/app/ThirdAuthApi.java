/*
 * Declares Retrofit calls to the third-party auth service, each sending a JSON Content-Type header
 * and returning a ThirdRestfulResponse whose data is an untyped map. The two POSTs share one
 * authorization path and differ only in the body they serialize, while the GET takes no arguments.
 */
package cn.aldevia.restful.api.app;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ThirdAuthApi {

    @Headers({"Content-Type: application/json"})
    @POST("/v1/service/thirdauth/auth/authorization")
    Call<ThirdRestfulResponse<Map<String, Object>>> empowerAuthorize(@Body EmpowerAuthorizeRequest request);

    @GET("/v1/service/third-auth/auth/auth_code")
    @Headers({"Content-Type: application/json"})
    Call<ThirdRestfulResponse<Map<String, Object>>> getAuthCode();

    /**
     * Same path as empowerAuthorize; here the body carries sso_token and refresh_token instead of
     * credentials.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/v1/service/thirdauth/auth/authorization")
    Call<ThirdRestfulResponse<Map<String, Object>>> ssoAuthorize(@Body SSOAuthorizeRequest request);

    class EmpowerAuthorizeRequest {
        public String username;
        public String type;
        public String password;
        public String captcha_code;
        public String session_id;
    }

    class SSOAuthorizeRequest {
        @SerializedName("sso_token")
        public String ssoToken;
        @SerializedName("refresh_token")
        public String refreshToken;
    }
}
