package cn.aldevia.container;

import android.app.Application;

import java.util.Map;

/**
 * A plugin module's container: created by the host's plugin scan, then told of its creation, of
 * its turn to register routes and of every account change (null on logout).
 */
public abstract class BANativeContainer {

    /**
     * The only required step; route registration and account updates default to doing nothing.
     */
    public abstract void onCreate(Application application);

    public void onRouterRegister() {
    }

    public void onAccountInfoUpdate(Map<String, Object> accountInfo) {
    }
}
