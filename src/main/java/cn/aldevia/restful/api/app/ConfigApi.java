/*
 * Fetches config.json, resolved against whichever base URL it is bound to, into a map whose values
 * each hold a RouterName and a Parameters map.
 */
package cn.aldevia.restful.api.app;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ConfigApi {

    @GET("config.json")
    Call<Map<String, RouteConfig>> getRouteConfig();

    class RouteConfig {
        @SerializedName("Parameters")
        public Map<String, Object> parameters;
        @SerializedName("RouterName")
        public String routerName;
    }
}
