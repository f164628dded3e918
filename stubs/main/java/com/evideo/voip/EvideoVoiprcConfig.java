// Stand-in for the EVideo VoIP SDK's EvideoVoiprcConfig (com.evideo.voip, served by no registry):
// where the SDK keeps its linphonerc configuration files.
package com.evideo.voip;

import android.content.Context;

import java.io.File;

public class EvideoVoiprcConfig {

    public static String getDefaultConfig(Context context) {
        return new File(context.getFilesDir(), ".linphonerc").getAbsolutePath();
    }

    public static String getFactoryConfig(Context context) {
        return new File(context.getFilesDir(), "linphonerc").getAbsolutePath();
    }
}
