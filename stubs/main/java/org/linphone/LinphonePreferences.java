// Stand-in for the old linphone-android LinphonePreferences bundled in the EVideo VoIP SDK (served
// by no registry): the device-ringtone setting and the AccountBuilder that adds a SIP account (a
// proxy config) to the core.
package org.linphone;

import android.content.Context;

import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreException;
import org.linphone.core.LinphoneProxyConfig;

public class LinphonePreferences {
    private static final LinphonePreferences INSTANCE = new LinphonePreferences();
    private Context context;
    private boolean deviceRingtone;

    public static LinphonePreferences instance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Kept only in memory here. The real preferences store this in the Linphone config, so it
     * persists across runs.
     */
    public void enableDeviceRingtone(boolean enable) {
        deviceRingtone = enable;
    }

    public boolean isDeviceRingtoneEnabled() {
        return deviceRingtone;
    }

    public static class AccountBuilder {
        private final LinphoneCore core;
        private String username, password, displayName, domain, expires, proxy;

        public AccountBuilder(LinphoneCore core) {
            this.core = core;
        }

        public AccountBuilder setUsername(String username) {
            this.username = username;
            return this;
        }

        public AccountBuilder setPassword(String password) {
            this.password = password;
            return this;
        }

        public AccountBuilder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public AccountBuilder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public AccountBuilder setExpires(String expires) {
            this.expires = expires;
            return this;
        }

        public AccountBuilder setProxy(String proxy) {
            this.proxy = proxy;
            return this;
        }

        /**
         * The password is dropped in this stub, whereas the real builder also gives the core auth
         * info built from it.
         */
        public void saveNewAccount() throws LinphoneCoreException {
            if (username == null || username.isEmpty() || domain == null || domain.isEmpty()) {
                throw new LinphoneCoreException("username and domain are needed");
            }
            String identity = "\"" + (displayName == null ? "" : displayName) + "\" <sip:" + username + "@" + domain + ">";
            core.addProxyConfig(new LinphoneProxyConfig(identity, "sip:" + (proxy == null ? domain : proxy),
                    expires == null ? 3600 : Integer.parseInt(expires)));
        }
    }
}
