/*
 * Posts a CommonQuery.Request to list platform apps and reads the reply's "list" array into Plugin
 * objects. Each plugin can carry a config tree: web_config holds navs modules, and each module
 * holds children pages. Fields without SerializedName use their Java names as JSON keys, such as
 * moduleId and pageId.
 */
package cn.aldevia.restful.api.app;

import cn.aldevia.restful.api.CommonQuery;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PluginApi {

    /**
     * The JSON Content-Type is set explicitly in addition to the Gson body.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/v2/platform/apps")
    Call<PluginListResponse> getPluginList(@Body CommonQuery.Request body);

    class PluginListResponse {
        @SerializedName(value = "list")
        public List<Plugin> plugins;
    }

    class Plugin {
        public String id;
        public int type;
        @SerializedName(value = "fee_type")
        public int feeType;
        public String name;
        @SerializedName(value = "en_name")
        public String nameEn;
        public String desc;
        public boolean enable;
        public String secret;
        public String plugin;
        @SerializedName(value = "create_time")
        public String createTime;
        public Config config;

        @SerializedName(value = "platform_status")
        public int platformStatus;

        /**
         * ApplicationApiProxy.getPluginList filters on the "terminal" key and fills in 1 when the
         * caller sets none.
         */
        public int terminal;

        public static class Config {
            public String version;
            @SerializedName(value = "web_config")
            public WebConfig webConfig;


            public static class WebConfig {
                @SerializedName(value = "navs")
                public List<Module> modules;


                public static class Module {
                    public String icon;
                    public String name;
                    public String moduleId;
                    public boolean deletable;
                    public boolean editable;
                    public int moduleType;

                    @SerializedName(value = "children")
                    public List<Page> pages;


                    public static class Page {
                        public String icon;
                        public String name;
                        public String pageId;
                        public String resourceType;
                        public String pageType;
                        public String parentId;
                        public boolean deletable;
                        public boolean editable;
                    }
                }
            }
        }
    }
}
