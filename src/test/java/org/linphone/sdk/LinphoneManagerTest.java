/*
 * Checks the life of the Linphone manager: it is created and started, it makes SIP accounts on its
 * core and deletes them all, and it is released. The last step checks that the released manager no
 * longer hands out a core. The account checks cover the identity format, the proxy with and
 * without the default port, and the registration expiry.
 */
package org.linphone.sdk;

import static com.zalteren.gxsdk.example.ExampleHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreException;
import org.linphone.core.LinphoneProxyConfig;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinphoneManagerTest {

    @Test
    public void theCoreStartsTakesAccountsDeletesThemAndIsReleased() throws LinphoneCoreException {
        ExampleHost.start();
        LinphoneManager manager = LinphoneManager.createAndStart(app());
        // The manager is held as a static instance, which getLc reads.
        assertTrue(LinphoneManager.isInstanciated());
        LinphoneCore core = LinphoneManager.getLc();
        assertNotNull(core);

        // Arguments, as the asserts show: user name, display name, domain and port; the second
        // argument is not visible in them.
        manager.buildAccount("800101", "sip-1001", "张三", "sip.example.test", 5070);
        manager.buildAccount("800102", "sip-1002", "李四", "sip.example.test", 5060);
        LinphoneProxyConfig[] accounts = core.getProxyConfigList();
        assertEquals(2, accounts.length);
        // The identity is the quoted display name followed by sip:<user>@<domain>.
        assertEquals("\"张三\" <sip:800101@sip.example.test>", accounts[0].getIdentity());
        // a proxy is named only for a port other than SIP's 5060
        assertEquals("sip:sip.example.test:5070", accounts[0].getProxy());
        // Port 5060 is left out of the proxy, while 5070 above is kept.
        assertEquals("sip:sip.example.test", accounts[1].getProxy());
        // Each account registers with an expiry of 60.
        assertEquals(60, accounts[0].getExpires());

        manager.deleteAllAccount();
        assertEquals(0, core.getProxyConfigList().length);

        manager.release();
        assertFalse(LinphoneManager.isInstanciated());
        try {
            LinphoneManager.getLc();
            // AssertionError is an Error, not a RuntimeException, so the catch below does not take
            // it and the test fails if getLc returns normally.
            throw new AssertionError("released");
        } catch (RuntimeException expected) {
            assertNull(null);
        }
    }
}
