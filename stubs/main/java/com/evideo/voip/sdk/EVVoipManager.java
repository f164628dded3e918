// Stand-in for the EVideo VoIP SDK's EVVoipManager (com.evideo.voip.sdk, served by no registry): a
// SIP client. login registers the account with the SIP server it names (here that server's HTTP
// endpoint /sip/register at domain:port); a call the server routes to the registered account
// (receive) reaches the app's incoming callback on the main thread, as the SDK's core loop does.
package com.evideo.voip.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class EVVoipManager {

    public interface OnInitCallback {
        void complete();

        void error(Throwable throwable);
    }

    public interface IncomingCallback {
        void inComing(EVVoipCall call);
    }

    static Context sContext;
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static EVVoipAccount sAccount;
    private static IncomingCallback sIncoming;

    public static void init(Context context, OnInitCallback callback) {
        sContext = context.getApplicationContext();
        callback.complete();
    }

    public static void deInit(Context context) {
        sContext = null;
        sAccount = null;
        sIncoming = null;
    }

    public static EVVoipAccount login(String user, String pwd, String displayName, String domain, int port) throws EVVoipException {
        if (sContext == null) {
            throw new EVVoipException("SDK not initialised");
        }
        sAccount = new EVVoipAccount(user, displayName, domain, port);
        sAccount.register(pwd);
        return sAccount;
    }

    public static void setIncomingCallback(IncomingCallback callback) {
        sIncoming = callback;
    }

    public static String getVersion() {
        return "stand-in";
    }

    /**
     * The SIP server routes a call from a door station to the registered account; null when no
     * account is online, since the server then has nobody to route it to.
     */
    public static EVVoipCall receive(String username, String displayName) {
        if (sAccount == null || sAccount.getState() != EVVoipAccount.AccountState.ONLINE) {
            return null;
        }
        final EVVoipCall call = new EVVoipCall(sAccount, new EVVoipAccount(username, displayName, sAccount.domain, sAccount.port));
        MAIN.post(() -> {
            if (sIncoming != null) {
                sIncoming.inComing(call);
            }
        });
        return call;
    }
}
