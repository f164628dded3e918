/*
 * Rewrites each outgoing OkHttp request before passing it on. It adds a default Group header when
 * none is set, sets an Access-Token from XLinkDataRepo except on the empowerThird path, and sets a
 * fixed Stage header.
 */
package com.mellerex.cmpcustomer;

import android.text.TextUtils;

import cn.aldevia.restful.XLinkDataRepo;

import com.norbelia.rx_base.utils.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class IOCControlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String group = request.header("Group");
        Request.Builder builder = request.newBuilder();
        if(StringUtils.isEmptyStr(group)){
            // Only applied when isEmptyStr reports the incoming Group header empty, so a caller's
            // own Group is kept.
            builder.header("Group", "HIK-SMART-ACCESS");
        }
        // Only this exact path is skipped; header() replaces any Access-Token already present, and
        // an empty value is sent when no token is held.
        if(!TextUtils.equals(request.url().url().getPath(),"/v1/service/third-auth/auth/empowerThird")){
            String access = XLinkDataRepo.getInstance().getAccessToken();
            builder.header("Access-Token",StringUtils.isEmptyStr(access)?"":access);
        }

        builder.header("Stage", "TEST");
        return chain.proceed(builder.build());
    }
}
