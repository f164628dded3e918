/*
 * Retrofit call that asks the gateway's third-auth service to link a third-party account, routed
 * by a fixed Group header and a per-call Stage header.
 */
package cn.aldevia.restful.api.gateway;

import cn.aldevia.restful.api.app.ThirdRestfulResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GatewayApi {

    /**
     * Retrofit omits the Stage header when stage is null; the body is serialized by field name as
     * type, username and loginInfo.
     */
    @Headers({"Content-Type: application/json", "Group: XLINK-THIRDAUTH-SERVICE"})
    @POST("/v1/service/third-auth/auth/empowerThird")
    Call<ThirdRestfulResponse<Map<String, Object>>> empowerThird(@Header("Stage") String stage,
                                                                 @Body EmpowerThirdRequest request);

    class EmpowerThirdRequest {
        /**
         * 必选，这里必须为 one_way
         */
        public String type;
        /**
         * 必选，第三方账号id(open_id)
         */
        public String username;
        /**
         * 可选，BASE64信息体，包含用户昵称、头像。可不填写，不填写时后端去第三方获取
         */
        public String loginInfo;
    }
}
