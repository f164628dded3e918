/*
 * Holds the environment flags and server addresses for the HTTP layer. The service URL, host and
 * H5 base are read from the REST library's singletons once, when the class first loads. Later
 * changes there are not seen unless these non-final fields are reassigned.
 */
package com.norbelia.rx_base.http;

import cn.aldevia.restful.XLinkApiConfig;
import cn.aldevia.restful.XLinkDataRepo;
import cn.aldevia.restful.XLinkRestful;

/**
 * description: 配置信息
 */
public class APIConfig {

    public static boolean IS_DEBUG = true;
    public static boolean IS_TEST;
    public static boolean IS_UAT = true;

    public static final String HTTP_SERVER_TEST = "http://10.11.80.49:8082/";
    public static final String HTTP_SERVER_ONLINE = "http://api2-test.example/";
    public static final String HTTP_SERVER_ONLINE_UAT = "http://uat-api2.example"; //预生产地址
    /**
     * Read at class load; HttpUtils uses it as the Retrofit base URL each time it builds a client.
     */
    public static String HTTP_SERVICE  = XLinkApiConfig.getInstance().getServerUrl();
    public static String HTTP_SERVICE_HOST = XLinkApiConfig.getInstance().getServerHost();
    public static String HTTP_H5_SERVICE_HOST = h5BaseUrl();


    public static final String WEB_VIEW_SERVICE_TEST     = "http://10.9.67.16:9006/qrcode/qr-pass.html";
    public static final String WEB_VIEW_SERVICE_ONLINE     = "http://iot-test.example/";
    public static final String WEB_VIEW_SERVICE_ONLINE_UAT = "http://uat-api.example";
    public static       String WEB_VIEW_SERVICE            = h5BaseUrl();

    /** The H5 base given to XLinkRestful.init, or null while the REST layer is not set up. */
    private static String h5BaseUrl() {
        return XLinkRestful.isInitialized() ? XLinkDataRepo.getInstance().getH5BaseUrl() : null;
    }

}
