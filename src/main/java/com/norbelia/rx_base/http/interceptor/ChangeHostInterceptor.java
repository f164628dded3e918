/*
 * Rewrites only requests whose first host header equals "helper": it rebuilds the request without
 * that header, keeps the same URL string and passes it down the chain. Every other request
 * proceeds unchanged, including one with no host header.
 */
package com.norbelia.rx_base.http.interceptor;

import com.blankj.utilcode.util.StringUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ChangeHostInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldUrl = request.url();
        // request.headers returns every value sent under that name, and only the first value is
        // checked.
        List<String> headerList = request.headers("host");
        if (headerList != null && headerList.size() > 0) {
            String header = headerList.get(0);
            // 只处理 host 头为 helper 的请求
            if (!StringUtils.equals(header, "helper")) {
                return chain.proceed(request);
            }

            String oldPath = oldUrl.encodedPath();
            StringBuffer temp = new StringBuffer();
            temp.append(oldUrl.toString());

            Request.Builder newRequest =
                    request.newBuilder().removeHeader("host").url(temp.toString());
            return chain.proceed(newRequest.build());
        } else {
            return chain.proceed(request);
        }
    }
}
