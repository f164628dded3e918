package com.norbelia.rx_base.http.interceptor;

import cn.aldevia.restful.interceptor.XLinkHttpLoggingInterceptor;

/**
 * The REST layer's logging interceptor with its default log output.
 */
public class LoggingInterceptor extends XLinkHttpLoggingInterceptor {

    public LoggingInterceptor() {
        super(XLinkHttpLoggingInterceptor.Logger.DEFAULT);
    }
}
