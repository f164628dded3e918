// Stand-in for the Aliyun Link SDK's ALog (com.aliyun.alink.linksdk:public-tools, served only by
// Aliyun's own repository): writes to android.util.Log.
package com.aliyun.alink.linksdk.tools;

import android.util.Log;

public class ALog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
