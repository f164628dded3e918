/*
 * Reports whether location services are on by asking the system location manager about its two
 * providers.
 */
package com.rx.bluetooth.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * 描述: 定位服务开关
 */
public class GpsUtils {

    /**
     * GPS 或网络定位任一开启即可扫描蓝牙
     */
    public static boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough: with GPS off but network location on, the result is still
        // true.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
