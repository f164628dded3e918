/*
 * Handles this app's battery-optimization exemption in three ways: it checks whether the system
 * already exempts the package, it asks the system to exempt it, and it opens a brand's autostart
 * or security screen. The brand is chosen by DeviceUtil. Each brand screen is opened through a
 * private helper that turns any failure into false. Callers can therefore chain candidates with ||
 * and stop at the first one that opens.
 */
package com.calnonia.talk.guide;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

public class SettingsUtil {


    /**
     * 判断应用是否在白名单中
     *
     * @param context
     * @return
     */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // PowerManager.isIgnoringBatteryOptimizations exists only from API 23 (M), so the version
        // check must guard the call.
        if (powerManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        } else {
            // 小于Android 6.0或取不到PowerManager时视为已在白名单
            isIgnoring = true;
        }
        return isIgnoring;
    }

    /**
     * 申请加入白名单
     *
     * @param context
     */
    public static void requestIgnoreBatteryOptimizations(Context context) {
        // Below API 23 this returns without opening anything, and the caller gets no sign of that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The package: URI names this app, so the system prompt asks about exempting this
            // package in particular.
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        }
    }


    /**
     * 根据包名/Activity类名跳转到指定的Activity
     *
     * @param packageName
     * @param activityDir
     * @return
     */
    private static boolean startActivity(Context context, String packageName, String activityDir) {

        // Any exception, such as ActivityNotFoundException for a missing package or class, is
        // caught and reported as false.
        try {
            if (TextUtils.isEmpty(activityDir)) {
                // 未指定Activity时打开该包的启动界面
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                // getLaunchIntentForPackage returns null when the package is not installed, so
                // this call throws and the method returns false.
                context.startActivity(intent);
            } else {
                Intent intent = new Intent();
                // activityDir must be a fully qualified class name inside packageName.
                intent.setComponent(new ComponentName(packageName, activityDir));
                // NEW_TASK is needed because context may be an application context rather than an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据手机品牌跳转指定的界面
     *
     * @return 如果找到了返回true，找不到返回false
     */
    public static boolean requestManufacturerWhiteList(Context context) {

        // Brands are checked in order and only the first match is tried. Inside a branch, || moves
        // on to the next candidate only when the previous one failed to open. For example, on an
        // Oppo device without com.coloros.phonemanager, com.oppo.safe is tried next.
        if (DeviceUtil.isHuawei()) {
            return startActivity(context, "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")
                    || startActivity(context, "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
        } else if (DeviceUtil.isXiaomi()) {
            //            小米
            return startActivity(context, "com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } else if (DeviceUtil.isOppo()) {
            // A null activity opens the package's launch screen instead of a named activity.
            return startActivity(context, "com.coloros.phonemanager", null)
                    || startActivity(context, "com.oppo.safe", null)
                    || startActivity(context, "com.coloros.oppoguardelf", null)
                    || startActivity(context, "com.coloros.safecenter", null);
        } else if (DeviceUtil.isVivo()) {
            return startActivity(context, "com.iqoo.secure", null);
        } else if (DeviceUtil.isMeizu()) {
            return startActivity(context, "com.meizu.safe", null);
        } else if (DeviceUtil.isSamsung()) {
            //            三星
            return startActivity(context, "com.samsung.android.sm_cn", null)
                    || startActivity(context, "com.samsung.android.sm", null);
        } else if (DeviceUtil.isLeTV()) {
            //            乐视
            return startActivity(context, "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
        } else if (DeviceUtil.isSmartisan()) {
            //            锤子
            return startActivity(context, "com.smartisanos.security", null);
        }
        // An unrecognized brand opens nothing and returns false.
        return false;
    }

}
