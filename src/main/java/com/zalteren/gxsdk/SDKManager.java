/*
 * Process-wide holder of the Application: init stores it, and getApplication returns it, or null
 * before init. The nested holder class creates the single instance on the first getInstance call.
 */
package com.zalteren.gxsdk;

import android.app.Application;

public class SDKManager {
    private Application application;

    private SDKManager() {
    }

    public static SDKManager getInstance() {
        return SDKManagerHolder.instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    private static class SDKManagerHolder {
        private static SDKManager instance = new SDKManager();
    }
}
