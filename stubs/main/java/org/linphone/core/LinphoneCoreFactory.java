// Stand-in for the old Linphone 3.x Java API's LinphoneCoreFactory (served by no registry): makes
// the core and holds the log settings.
package org.linphone.core;

import android.content.Context;

public class LinphoneCoreFactory {
    private static final LinphoneCoreFactory INSTANCE = new LinphoneCoreFactory();
    private String logPath;
    private boolean logCollection, debug;

    public static LinphoneCoreFactory instance() {
        return INSTANCE;
    }

    public void setLogCollectionPath(String path) {
        logPath = path;
    }

    public void enableLogCollection(boolean enable) {
        logCollection = enable;
    }

    public void setDebugMode(boolean enable, String tag) {
        debug = enable;
    }

    /**
     * Ignores both config files, which Linphone reads its settings from.
     */
    public LinphoneCore createLinphoneCore(LinphoneCoreListener listener, String userConfig, String factoryConfig, Object userData, Context context) throws LinphoneCoreException {
        if (context == null) {
            throw new LinphoneCoreException("no context");
        }
        return new LinphoneCore(listener);
    }
}
