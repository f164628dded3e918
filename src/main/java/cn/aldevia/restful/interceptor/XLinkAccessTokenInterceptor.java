/*
 * Attaches the stored access token to outgoing requests and, when the server answers 403 with one
 * of four token error codes, retries the request once with a fresher token. intercept sends the
 * request and asks checkAndGetNewResponse for a retry request, sending it if one comes back. A
 * single lock guards all 403 handling, so concurrent failing requests share one refresh. The lock
 * also guards the from-token/refreshed-token pair and the refresh timestamp, which let later
 * requests reuse a token obtained moments earlier. Provider updates are posted to the main thread,
 * so the provider's tokens can lag behind the value used for the retry.
 */
package cn.aldevia.restful.interceptor;

import android.os.Handler;
import android.os.Looper;

import cn.aldevia.restful.HttpUtils;
import cn.aldevia.restful.Logger;
import cn.aldevia.restful.XLinkApiConfig;
import cn.aldevia.restful.XLinkAuthProvider;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.XLinkRestfulError;
import cn.aldevia.restful.api.app.UserAuthApi;

import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class XLinkAccessTokenInterceptor implements Interceptor {
    private static final String TAG = "Interceptor";
    private static final String HEADER_KEY_ACCESS_TOKEN = "Access-Token";

    private XLinkAuthProvider mProvider;
    /**
     * Holds the whole token check, so only one refresh call is in flight and the two token fields
     * below are always read and written together.
     */
    private final Lock mAccessTokenLock = new ReentrantLock();
    /**
     * Provider updates and the reauthorization callback are posted here, so they run on the main
     * thread after the interceptor thread has moved on.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Time of the last successful refresh in milliseconds; it is reset to 0 after a failed
     * refresh, which puts it outside the one-minute reuse window.
     */
    private volatile long mLastRefreshTimestamp;
    /**
     * The provider token that was current when the last refresh succeeded, paired with
     * mRefreshedToken so requests sent before the posted provider update can be matched to the new
     * token.
     */
    private String mRefreshedFromToken;
    private String mRefreshedToken;

    public XLinkAccessTokenInterceptor(XLinkAuthProvider provider) {
        mProvider = provider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // 当允许使用originalToken且请求已携带token时，不覆盖请求中的accessToken
        if (getRequestAccessToken(request) == null ||
                !XLinkApiConfig.defaultConfig().isAllowUsingOriginalToken()) {
            // A null or empty provider token is sent as an empty header value, and header()
            // replaces any Access-Token the request already carried.
            String accessToken = mProvider.getAccessToken();
            if (accessToken == null || accessToken.length() == 0) {
                accessToken = "";
            }
            request = request.newBuilder().header(HEADER_KEY_ACCESS_TOKEN, accessToken).build();
        }
        Response originalResponse = chain.proceed(request);
        Response proxyResponse = originalResponse.newBuilder().build();
        // Gives a rebuilt request only for a token-related 403; null means the first response is
        // returned unchanged.
        request = checkAndGetNewResponse(request, proxyResponse);

        // The retry happens once and its response is returned without another check, so a second
        // 403 reaches the caller; the first response is closed before proceeding again.
        if (request != null) {
            originalResponse.close();
            return chain.proceed(request);
        }
        return originalResponse;
    }

    private Request checkAndGetNewResponse(Request request, Response response) throws IOException {
        // Other status codes, and 403 errors with a code outside the four listed, never lead to a
        // refresh.
        if (response.code() == 403) {
            XLinkRestfulError.ErrorWrapper.Error error = XLinkRestfulError.parseOkHttpErrorDefaultWithHttpCode(response);
            Logger.d(TAG, "request 403 with error " + error);
            switch (error.code) {
                case 4031002:
                case 4031003:
                case 4031021:
                case 4031022:
                    try {
                        mAccessTokenLock.lock();
                        String accessToken = getRequestAccessToken(request);
                        String providerToken = mProvider.getAccessToken();
                        String currentToken = providerToken;
                        // The provider may still hold the token that was just refreshed away.
                        // Example: requests A and B both send T1, and A refreshes it to T2. B then
                        // sees provider T1 and mRefreshedFromToken T1, so B's currentToken is T2.
                        if (accessToken != null && accessToken.equals(providerToken)
                                && accessToken.equals(mRefreshedFromToken)) {
                            currentToken = mRefreshedToken;
                        }
                        Logger.d(TAG, "old request token equals="
                                + HttpUtils.equals(accessToken, currentToken));
                        // 过期token已经在其他请求中刷新
                        if (accessToken != null && !accessToken.equals(currentToken)) {
                            // 由开关指定认证机制
                            if (XLinkApiConfig.defaultConfig().isAllowUsingOriginalToken()) {
                                // With original tokens allowed, a request whose token differs from
                                // the current one is not retried and its 403 goes back to the
                                // caller.
                                return null;
                            }
                            // 如果距离上次刷新accessToken不足1分钟，则直接使用当前token重试，不再刷新
                            if (System.currentTimeMillis() - mLastRefreshTimestamp < 1 * 60 * 1000) {
                                // Within 60,000 ms of the last refresh the request is resent with
                                // the current token instead of refreshing again; in the example
                                // above, B retries with T2.
                                return request.newBuilder().header(HEADER_KEY_ACCESS_TOKEN, currentToken).build();
                            }
                        }
                        // Reached when the sent token equals the current one, when it is absent,
                        // or when the last refresh is over a minute old.
                        Logger.d(TAG, "access token expired. now refreshing" + " token by url=" + request.url().toString());
                        // A blocking network call made while holding the lock, so other failing
                        // requests wait for its result.
                        String newAccessToken = refreshToken();
                        if (!HttpUtils.isEmpty(newAccessToken)) {
                            mLastRefreshTimestamp = System.currentTimeMillis();
                            mRefreshedFromToken = providerToken;
                            mRefreshedToken = newAccessToken;
                            Logger.d(TAG, "refresh success and using new" + " newAccessToken");
                            return request.newBuilder().header(HEADER_KEY_ACCESS_TOKEN, newAccessToken).build();
                        } else {
                            Logger.e(TAG, "refresh fail and newAccessToken" + " still null, onReauthorization invoked");
                            mMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mProvider.onReauthorization();
                                }
                            });
                            // Returning null lets the caller see the original 403.
                            mLastRefreshTimestamp = 0L;
                            return null;
                        }
                    } catch (IOException e) {
                        Logger.e(TAG, "refresh token IOException: ", e);
                        // The exception leaves intercept, and the finally block still releases the
                        // lock.
                        throw e;
                    } finally {
                        mAccessTokenLock.unlock();
                    }
                // Reached only for 403 codes outside the four listed, since every path inside the
                // try returns or throws.
                default:
                    return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Swaps the provider's refresh token for a new access token with a synchronous Retrofit call,
     * returning null if there is no refresh token, the call fails, or the body is null. The access
     * token is returned at once for the retry.
     */
    private String refreshToken() throws IOException {
        String currentToken;
        if (!HttpUtils.isEmpty(mProvider.getRefreshToken())) {
            UserAuthApi.TokenRefreshRequest refreshRequest = new UserAuthApi.TokenRefreshRequest();
            refreshRequest.refreshToken = mProvider.getRefreshToken();
            retrofit2.Response<UserAuthApi.TokenRefreshResponse> refreshResponse =
                    XLinkRestful.getApplicationApi().refreshToken(refreshRequest).execute();
            currentToken = null;
            if (refreshResponse.isSuccessful() && refreshResponse.body() != null) {
                UserAuthApi.TokenRefreshResponse body = refreshResponse.body();
                Logger.d(TAG, "auth success.");
                mMainHandler.post(() -> {
                    mProvider.setAccessToken(body.accessToken);
                    mProvider.setRefreshToken(body.refreshToken);
                    mProvider.setExpireIn(body.expireIn);
                    mProvider.onTokenRefreshed();
                });
                currentToken = body.accessToken;
            }
        } else {
            Logger.e(TAG, "refresh token is null");
            currentToken = null;
        }

        return currentToken;
    }

    private String getRequestAccessToken(Request request) {
        Headers headers = request.headers();
        if (headers != null) {
            return headers.get(HEADER_KEY_ACCESS_TOKEN);
        }
        return null;
    }
}
