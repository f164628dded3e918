/*
 * Each request is a POST with a Gson-built JSON body, sent asynchronously through one shared
 * OkHttp client. The base URL is read from XLinkApiConfig on every call, so a server change takes
 * effect on the next request.
 */
package cn.aldevia.h5container.common.http.request;

import android.os.Handler;
import android.os.Looper;

import cn.aldevia.h5container.common.manager.UserManager;
import cn.aldevia.restful.XLinkApiConfig;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * The container's calls to the REST API (login, push registration, token refresh), on the server
 * of XLinkApiConfig. Replies come back on the main thread: a 2xx reply to onSuccess with its status
 * and body, any other reply or a failed request to onError.
 */
public class HttpManage {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile HttpManage sInstance;
    /**
     * A connect or read timeout ends in onFailure and so reaches onError with code 0.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static HttpManage getInstance() {
        if (sInstance == null) {
            synchronized (HttpManage.class) {
                if (sInstance == null) {
                    sInstance = new HttpManage();
                }
            }
        }
        return sInstance;
    }

    public void login(String account, String password, ResultCallback<String> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("account", account);
        body.put("password", password);
        // A null token leaves out the Access-Token header, because login has no token yet.
        post("/v2/corp_auth", null, body, callback);
    }

    public void registerPush(ResultCallback<String> callback) {
        UserManager user = UserManager.getInstance();
        // The member ID and token are read at call time, so UserManager.init must have run first.
        post("/v2/corp/member/" + user.getMemberID() + "/push/register", user.getAccessToken(), new HashMap<>(), callback);
    }

    public void refreshToken(String accessToken, String refreshToken, ResultCallback<String> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("refresh_token", refreshToken);
        // The current access token goes in the header and the refresh token in the body.
        post("/v2/user/token/refresh", accessToken, body, callback);
    }

    private void post(String path, String accessToken, Object body, ResultCallback<String> callback) {
        Request.Builder request = new Request.Builder()
                .url(XLinkApiConfig.getInstance().getServerUrl() + path)
                .post(RequestBody.create(JSON, gson.toJson(body)));
        if (accessToken != null) {
            request.header("Access-Token", accessToken);
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure has no headers and code 0; a null exception message becomes
                // the text "null".
                mainHandler.post(() -> callback.onError(null, new Error(0, String.valueOf(e.getMessage()))));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on OkHttp's callback thread, so the main-thread callbacks
                // only get a string; a missing body becomes "".
                String text = response.body() == null ? "" : response.body().string();
                int status = response.code();
                // The headers are copied in order, duplicates included, for onError.
                Header[] headers = new Header[response.headers().size()];
                for (int i = 0; i < headers.length; i++) {
                    headers[i] = new BasicHeader(response.headers().name(i), response.headers().value(i));
                }
                // True for status 200 through 299.
                if (response.isSuccessful()) {
                    mainHandler.post(() -> callback.onSuccess(status, text));
                    return;
                }
                ErrorEntity entity = null;
                try {
                    entity = gson.fromJson(text, ErrorEntity.class);
                } catch (RuntimeException notJson) {
                    // not the API's error body; the HTTP status stands for it
                }
                // A 404 whose body is {"error":{"code":4041003,"msg":"..."}} yields that Error. A
                // 500 with an HTML body fails to parse and yields Error(500, reason phrase).
                Error error = entity != null && entity.error != null ? entity.error : new Error(status, response.message());
                mainHandler.post(() -> callback.onError(headers, error));
            }
        });
    }

    public interface ResultCallback<T> {
        void onError(Header[] headers, Error error);

        void onSuccess(int statusCode, T response);
    }

    /**
     * An API error: its code (4001007, 4041003...) and message.
     */
    public static class Error {
        private int code;
        private String msg;

        public Error(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * The API's error body: {"error":{"code":..,"msg":..}}.
     */
    public static class ErrorEntity {
        /**
         * Gson fills this from the "error" key of the reply body.
         */
        private Error error;

        public int getCode() {
            // Returns 0 when the body had no error object.
            return error == null ? 0 : error.getCode();
        }
    }
}
