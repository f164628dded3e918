// Stand-in for the EVideo VoIP SDK's EVVoipConstants (com.evideo.voip.sdk, served by no registry):
// the paths of the ring and ring-back sounds the SDK ships.
package com.evideo.voip.sdk;

import android.content.Context;

import java.io.File;

public class EVVoipConstants {

    public static String getRinging(Context context) {
        return new File(context.getFilesDir(), "ringing.wav").getAbsolutePath();
    }

    public static String getCalling(Context context) {
        return new File(context.getFilesDir(), "calling.wav").getAbsolutePath();
    }
}
