// Stand-in for the old linphone-android UIThreadDispatcher bundled in the EVideo VoIP SDK (served by
// no registry): runs work on the main thread.
package org.linphone;

import android.os.Handler;
import android.os.Looper;

public class UIThreadDispatcher {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void dispatch(Runnable r) {
        MAIN.post(r);
    }
}
