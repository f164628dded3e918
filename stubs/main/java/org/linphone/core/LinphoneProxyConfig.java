// Stand-in for the old Linphone 3.x Java API's LinphoneProxyConfig (served by no registry): one
// SIP account's registration settings.
package org.linphone.core;

public class LinphoneProxyConfig {
    private final String identity, proxy;
    private final int expires;

    public LinphoneProxyConfig(String identity, String proxy, int expires) {
        this.identity = identity;
        this.proxy = proxy;
        this.expires = expires;
    }

    public String getIdentity() {
        return identity;
    }

    public String getProxy() {
        return proxy;
    }

    public int getExpires() {
        return expires;
    }
}
