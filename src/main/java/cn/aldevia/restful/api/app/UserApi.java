/*
 * Retrofit call that fetches one corporate member: the id fills the {member_id} path segment and
 * Gson maps the JSON reply onto CorpMemberInfoResponse, translating snake_case keys through
 * SerializedName.
 */
package cn.aldevia.restful.api.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface UserApi {
    @GET("/v2/corp/member/{member_id}")
    Call<CorpMemberInfoResponse> getCorpMemberInfo(@Path("member_id") String memberId);

    class CorpMemberInfoResponse implements Serializable {
        public String id;
        public String name;
        public String phone;
        public String email;
        public int role;
        /**
         * role holds a number while role_id is kept as text; keys missing from the reply leave
         * fields at 0, false or null.
         */
        @SerializedName("role_id")
        public String roleId;
        @SerializedName("create_time")
        public String createTime;
        @SerializedName("is_notice")
        public boolean notice;
        @SerializedName("is_alert")
        public boolean alert;
        public int status;
        @SerializedName("last_auth_time")
        public String lastAuthTime;
        @SerializedName("position_ids")
        public List<String> positionIds;
    }
}
