// Stand-in for the EVideo VoIP SDK's EVVoipConfig (com.evideo.voip.sdk, served by no registry):
// the SDK's debug switch.
package com.evideo.voip.sdk;

public class EVVoipConfig {
    private static boolean sDebug;

    public static void setDebugEnabled(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebugEnabled() {
        return sDebug;
    }
}
