/*
 * Client calls for space lookup and third-party logins, each wrapping a caller's XLinkCallback and
 * mapping the raw response before passing it on. A password login that returns a session_id
 * records the session and the server's timestamp in static fields. querySpaceId reads those fields
 * to add signature headers, and sends no extra headers until such a login has happened. Successful
 * logins stamp the response map with a local "localTimestamp" and store it through
 * XLHolderApi.syncXLinkAuthInfo before the caller hears of it. RestfulCallbackWrapper forwards
 * errors unchanged and converts a successful response with parseResponse.
 */
package cn.aldevia.xlholder;

import android.content.Context;

import cn.aldevia.restful.ThirdRestfulCallback;
import cn.aldevia.restful.XLinkCallback;
import cn.aldevia.restful.XLinkDataRepo;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.XLinkRestfulError;
import cn.aldevia.restful.api.app.SpaceApi;
import cn.aldevia.restful.api.app.ThirdAuthApi;
import cn.aldevia.restful.api.gateway.GatewayApi;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class XLHolderApiMCAdapter {

    /**
     * Session from the last password login; set together with the two timestamps below and cleared
     * together with them.
     */
    private static String sessionId;

    /**
     * Local clock reading taken when the login response arrived, paired with serverTimestamp to
     * estimate the current server time.
     */
    private static long loginTimeStamp;
    private static long serverTimestamp;

    /**
     * Produces len letters from a to z using SecureRandom; a len of zero or less gives an empty
     * string. For example, a draw of 27 maps to 27 % 26 = 1, which is 'b'.
     */
    public static String buildRandomString(int len) {
        StringBuilder sb = new StringBuilder();
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < len; i++) {
            int v = random.nextInt(Integer.MAX_VALUE);
            v %= 26;

            char e = (char) ('a' + v);
            sb.append(e);
        }
        return sb.toString();
    }

    public static void querySpaceId(String corpId, final XLinkCallback<String> callback) {
        Map<String, String> headers = new HashMap<>();

        // 添加签名
        if (sessionId != null && !sessionId.isEmpty() && serverTimestamp > 0 && loginTimeStamp > 0) {
            // Estimated server time: a login at local 1000 with server time 5000, read at local
            // 1300, gives 1300 - 1000 + 5000 = 5300.
            String timestamp = (System.currentTimeMillis() - loginTimeStamp + serverTimestamp) + "";
            String accessToken = XLinkDataRepo.getInstance().getAccessToken();
            String nonce = buildRandomString(10);

            // The five parts are sorted in String natural order and then concatenated before
            // hashing, so the signature does not depend on the order they were added in.
            String[] all = new String[5];
            all[0] = timestamp;
            all[1] = accessToken;
            all[2] = nonce;
            all[3] = sessionId;
            // The lookup path for this corpId is one of the signed parts, so each corpId gets a
            // different signature.
            all[4] = "/v2/space-service/third-space/" + corpId;
            Arrays.sort(all);

            StringBuilder sb = new StringBuilder();
            for (String one : all) {
                sb.append(one);
            }


            // 用MD5算出signature
            String signature = MD5Util.md5(sb.toString());
            headers.put("X-Timestamp", timestamp);
            headers.put("Access-Token", accessToken);
            headers.put("X-Nonce", nonce);
            // Sent as lowercase whatever case MD5Util returns.
            headers.put("x-signature", signature.toLowerCase());
            headers.put("Referer", XLinkRestful.getBaseRetrofit().baseUrl().toString());
        }

        XLinkRestful.getApplicationApi()
                .querySpace(headers, corpId)
                .enqueue(new RestfulCallbackWrapper<SpaceApi.Space, String>(callback) {

                    @Override
                    public void onSuccess(SpaceApi.Space data) {
                        XLinkCallback<String> proxy = getProxy();
                        if (proxy != null) {
                            // A null space, or a space with no spaceId, is reported as an API
                            // error with code 40_430_004 rather than as a success with null.
                            String resultData = parseResponse(data);
                            if (resultData == null) {
                                proxy.onApiError(
                                        new XLinkRestfulError.ErrorWrapper.Error("空间不存在", 40_430_004));
                            } else {
                                proxy.onSuccess(resultData);
                            }
                        }
                    }

                    @Override
                    public String parseResponse(SpaceApi.Space response) {
                        return response == null ? null : response.spaceId;
                    }
                });
    }


    public static void syncXLinkUserWithLoginInfo(final Context context,
                                                  String username,
                                                  String loginInfo,
                                                  UserType type,
                                                  final XLinkCallback<Map<String, Object>> callback) {
        // Uses the fixed source "TEST".
        syncXLinkUserWithLoginInfo(context, "TEST", username, loginInfo, type, callback);
    }

    /**
     * empower/third
     *
     * @param context
     * @param source
     * @param username
     * @param loginInfo
     * @param type
     * @param callback
     */
    public static void syncXLinkUserWithLoginInfo(final Context context,
                                                  String source,
                                                  String username,
                                                  String loginInfo,
                                                  UserType type,
                                                  final XLinkCallback<Map<String, Object>> callback) {

        final Context applicationContext = context.getApplicationContext();
        GatewayApi.EmpowerThirdRequest request = new GatewayApi.EmpowerThirdRequest();
        request.username = username;
        request.loginInfo = loginInfo;
        // The enum's string value, "USER" or "CUST", is what the request carries.
        request.type = type.value;
        XLinkRestful.getGatewayApi()
                .empowerThird(source, request)
                .enqueue(new RestfulCallbackWrapper<Map<String, Object>, Map<String, Object>>(callback) {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        // 成功后直接保存
                        data.put("localTimestamp", System.currentTimeMillis());
                        // The map is stamped with the local receive time and stored before
                        // super.onSuccess forwards it; parseResponse returns it unchanged.
                        XLHolderApi.getInstance(applicationContext).syncXLinkAuthInfo(data);
                        super.onSuccess(data);
                    }

                    @Override
                    public Map<String, Object> parseResponse(Map<String, Object> response) {
                        return response;
                    }
                });
    }

    public static void requestAuthCodeWithComplete(final XLinkCallback<Map<String, Object>> callback) {
        XLinkRestful.getApplicationApi()
                .getAuthCode()
                .enqueue(new RestfulCallbackWrapper<Map<String, Object>, Map<String, Object>>(callback) {
                    @Override
                    public Map<String, Object> parseResponse(Map<String, Object> response) {
                        // The raw response map is passed through as the result.
                        return response;
                    }
                });

    }

    public static void syncXLinkUserWithPassword(final Context context,
                                                 String username,
                                                 String password,
                                                 UserType type,
                                                 String session_id,
                                                 String captcha_code,
                                                 final XLinkCallback<Map<String, Object>> callback) {

        final Context applicationContext = context.getApplicationContext();
        ThirdAuthApi.EmpowerAuthorizeRequest request = new ThirdAuthApi.EmpowerAuthorizeRequest();
        request.username = username;
        request.password = password;
        request.type = type.value;
        request.session_id = session_id;
        request.captcha_code = captcha_code;
        XLinkRestful.getApplicationApi()
                .empowerAuthorize(request)
                .enqueue(new RestfulCallbackWrapper<Map<String, Object>, Map<String, Object>>(callback) {
                    @Override
                    public void onSuccess(Map<String, Object> data) {

                        // Only a response with session_id turns on signing in querySpaceId; a
                        // response without it clears the session and both timestamps, so later
                        // lookups go unsigned.
                        if (data.containsKey("session_id")) {
                            sessionId = (String) data.get("session_id");

                            // The cast requires the parsed timestamp to be a Double; longValue
                            // drops any fraction, so 12345.9 becomes 12345.
                            Double temp = (Double) data.get("timestamp");
                            serverTimestamp = BigDecimal.valueOf(temp).longValue();
                            loginTimeStamp = System.currentTimeMillis();
                        } else {
                            sessionId = null;
                            serverTimestamp = 0;
                            loginTimeStamp = 0;
                        }
                        // 成功后直接保存
                        data.put("localTimestamp", System.currentTimeMillis());
                        XLHolderApi.getInstance(applicationContext).syncXLinkAuthInfo(data);
                        super.onSuccess(data);
                    }

                    @Override
                    public Map<String, Object> parseResponse(Map<String, Object> response) {
                        return response;
                    }
                });
    }


    /**
     * Adapts a ThirdRestfulCallback of Response to a caller's callback of Result; with a null
     * proxy every outcome is dropped.
     */
    private static abstract class RestfulCallbackWrapper<Response, Result> extends ThirdRestfulCallback<Response> {
        private final XLinkCallback<Result> proxy;

        private RestfulCallbackWrapper(XLinkCallback<Result> proxy) {
            this.proxy = proxy;
        }

        public abstract Result parseResponse(Response response);

        @Override
        public void onHttpError(Throwable e) {
            if (proxy != null) {
                proxy.onHttpError(e);
            }
        }

        @Override
        public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
            if (proxy != null) {
                proxy.onApiError(error);
            }
        }

        @Override
        public void onSuccess(Response data) {
            if (proxy != null) {
                // parseResponse runs only when there is a proxy to receive its result.
                proxy.onSuccess(parseResponse(data));
            }
        }

        /**
         * Lets subclasses that override onSuccess send a different result or an error instead.
         */
        protected XLinkCallback<Result> getProxy() {
            return proxy;
        }
    }


    public static enum UserType {
        USER("USER"), CUST("CUST");
        private String value;

        UserType(String value) {
            this.value = value;
        }
    }
}
