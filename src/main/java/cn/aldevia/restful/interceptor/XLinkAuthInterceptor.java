/*
 * Watches responses to two login endpoints and, on success, copies the returned tokens and
 * identifiers into the auth provider without consuming the body the caller will read. Each branch
 * buffers the body, decodes it with its declared charset, parses it with Gson and writes the
 * fields; any other response passes through untouched.
 */
package cn.aldevia.restful.interceptor;

import cn.aldevia.restful.Logger;
import cn.aldevia.restful.XLinkAuthProvider;
import cn.aldevia.restful.api.app.UserAuthApi;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class XLinkAuthInterceptor implements Interceptor {

    private static final String TAG = "XLinkAuthInterceptor";

    private XLinkAuthProvider mProvider;

    public XLinkAuthInterceptor(XLinkAuthProvider provider) {
        mProvider = provider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // Catch login request, and save authorization info.
        String rawPath = request.url().uri().getRawPath();
        ResponseBody responseBody = response.body();
        if ("/v2/corp_auth".equals(rawPath) && response.isSuccessful() && responseBody != null) {
            Logger.d(TAG, "Login success, save tokens.");
            BufferedSource source = responseBody.source();
            // Loads the whole body into the source's buffer; reading from a clone of that buffer
            // leaves the bytes in place for whoever reads response.body() later.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                // UTF-8 applies when the content type is absent or names no charset.
                charset = contentType.charset(StandardCharsets.UTF_8);
            }
            String json = buffer.clone().readString(charset);
            Gson gson = new Gson();
            UserAuthApi.CorpAuthResponse resp = gson.fromJson(json, UserAuthApi.CorpAuthResponse.class);
            mProvider.setAccessToken(resp.accessToken);
            mProvider.setRefreshToken(resp.refreshToken);
            // The corporate login stores corp and member ids, while the user login below stores
            // the user id instead.
            mProvider.setCorpId(resp.corpId);
            mProvider.setMemberId(resp.memberId);
        } else if ("/v2/user_auth".equals(rawPath) && response.isSuccessful() && responseBody != null) {
            Logger.d(TAG, "Login success, save user tokens.");
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(StandardCharsets.UTF_8);
            }
            String json = buffer.clone().readString(charset);
            Gson gson = new Gson();
            UserAuthApi.UserAuthResponse resp = gson.fromJson(json, UserAuthApi.UserAuthResponse.class);
            mProvider.setAccessToken(resp.accessToken);
            mProvider.setRefreshToken(resp.refreshToken);
            mProvider.setUserId(resp.userId);
        }
        // The same response object is returned, its body still unread.
        return response;
    }
}
