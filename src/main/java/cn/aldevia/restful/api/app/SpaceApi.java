/*
 * Looks up a third-party space by its external id, with caller-supplied headers added to each
 * request. The response's "id" maps to spaceId inside a ThirdRestfulResponse.
 */
package cn.aldevia.restful.api.app;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface SpaceApi {
    @GET("/v2/space-service/third-space/{external_id}")
    @Headers({"Content-Type: application/json"})
    Call<ThirdRestfulResponse<Space>> querySpace(@HeaderMap Map<String, String> headers, @Path("external_id") String externalId);

    class Space {
        @SerializedName("id")
        public String spaceId;
        @SerializedName("external_id")
        public String externalId;
    }
}
