/*
 * Adds fixed headers to every outgoing request before it proceeds: a default Group value only when
 * the caller sent none, the current access token and a Stage header.
 */
package com.norbelia.rx_base.http.interceptor;

import cn.aldevia.restful.XLinkDataRepo;

import com.norbelia.rx_base.utils.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UrlControlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        String group;
        String token;
        Request request = chain.request();
        group = request.header("Group");

        Request.Builder builder = request.newBuilder();

        // A Group header the caller already set is kept, because only an empty value is replaced.
        if (StringUtils.isEmptyStr(group)) {
            builder.header("Group", "HIK-SMART-ACCESS");
        }

        /* token */
        token = XLinkDataRepo.getInstance().getAccessToken();
        // A missing or empty token is still sent, as an empty Access-Token header, and header()
        // replaces any value the caller set.
        builder.header("Access-Token", StringUtils.isEmptyStr(token) ? "" : token);
        builder.header("Stage", "TEST");

        request = builder.build();
        return chain.proceed(request);
    }
}
