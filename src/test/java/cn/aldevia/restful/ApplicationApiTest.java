/*
 * Calls each method of the application API proxy against the StubBackend after
 * ExampleHost.signIn() and checks that the response bodies parse into typed fields. The first test
 * covers user and member info, phone sync, the plugin list, route config, message paging, marking
 * a message read, the unread count, and push register and unregister. It checks the push effects
 * directly in RestApi.PUSH. The second test changes the password, then resets it by email code. A
 * wrong code comes back as an error body that XLinkRestfulError.parseError decodes, and the code
 * the backend last mailed restores the old password.
 */
package cn.aldevia.restful;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.aldevia.restful.api.BaseApiResponse;
import cn.aldevia.restful.api.CommonQuery;
import cn.aldevia.restful.api.app.ApplicationApiProxy;
import cn.aldevia.restful.api.app.MessageApi;
import cn.aldevia.restful.api.app.PluginApi;
import cn.aldevia.restful.api.app.UserAuthApi;

import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.RestApi;

@RunWith(RobolectricTestRunner.class)
public class ApplicationApiTest {

    /**
     * Flattens a message page into its ids in list order, so the assertions check order as well as
     * membership.
     */
    private static List<String> ids(BaseApiResponse<BaseApiResponse.CollectionResponse<MessageApi.Message>> page) {
        List<String> ids = new ArrayList<>();
        for (MessageApi.Message message : page.data.list) {
            ids.add(message.id);
        }
        return ids;
    }

    @Test
    public void theProxiedCallsReachTheServerAndReadItsAnswers() throws Exception {
        Map<String, Object> account = ExampleHost.signIn();
        ApplicationApiProxy api = XLinkRestful.getApplicationApi();

        assertEquals("张三", api.getUserInfo("2001").execute().body().nickName);
        assertEquals("张三", api.getCorpMemberInfo("m1001").execute().body().name);
        UserAuthApi.PhoneRequest phone = new UserAuthApi.PhoneRequest();
        phone.accessToken = (String) account.get("access_token");
        assertEquals("13800000000", api.syncUserPhone(phone).execute().body().phone);

        PluginApi.PluginListResponse plugins = api.getPluginList(new CommonQuery.Request()).execute().body();
        assertEquals(1, plugins.plugins.size());
        assertEquals("plugin-1", plugins.plugins.get(0).id);
        assertEquals("/webview/H5", api.getRouteConfig().execute().body().get("Home").routerName);

        // With a limit of 20, both AccessControl messages come back with msg-3 first. A limit of 1
        // keeps only msg-3, which shows the third argument caps the page size.
        assertEquals(java.util.Arrays.asList("msg-3", "msg-1"), ids(api.getAllMessageList("AccessControl", 0, 20).blockingFirst()));
        assertEquals(java.util.Arrays.asList("msg-3"), ids(api.getAllMessageList("AccessControl", 0, 1).blockingFirst()));
        // Until setMsgRead runs, the first message on the page is still reported as UN_READ.
        assertEquals(XLinkRestfulEnum.ReadStatus.UN_READ, api.getAllMessageList("AccessControl", 0, 1).blockingFirst().data.list.get(0).status);
        // Marks msg-1 read. After that, the unpaged list holds only msg-3 and the AccessControl
        // unread count is 1, so both calls are affected.
        assertTrue(api.setMsgRead("msg-1").execute().isSuccessful());
        assertEquals(java.util.Arrays.asList("msg-3"), ids(api.getAllMessageListWithoutPaging().blockingFirst()));
        assertEquals(1, api.getUnReadNumByMsgName("AccessControl").blockingFirst().data.count);

        MessageApi.RegisterPushRequest push = new MessageApi.RegisterPushRequest();
        push.deviceToken = "device-1";
        assertTrue(api.postUserRegisterPush("m1001", push).execute().isSuccessful());
        // Registration shows up in RestApi.PUSH under the member id. Unregistering removes the
        // whole key, not just the device token.
        assertTrue(RestApi.PUSH.get("m1001").contains("device-1"));
        assertTrue(api.postUserUnregisterPush("m1001", new MessageApi.UnregisterPushRequest()).execute().isSuccessful());
        assertFalse(RestApi.PUSH.containsKey("m1001"));
    }

    @Test
    public void thePasswordCallsChangeThePassword() throws Exception {
        ExampleHost.signIn();
        ApplicationApiProxy api = XLinkRestful.getApplicationApi();
        RestApi.Member member = RestApi.MEMBERS.get("m1001");
        // Keeps the original password so the email reset at the end can restore it and confirm the
        // round trip.
        String before = member.password;

        UserAuthApi.ModifyPswRequest modify = new UserAuthApi.ModifyPswRequest();
        modify.oldPsw = before;
        modify.newPsw = "new-secret";
        assertTrue(api.modifyPsw("m1001", modify).execute().isSuccessful());
        assertEquals("new-secret", member.password);

        UserAuthApi.GetEmailVerifyRequest forgot = new UserAuthApi.GetEmailVerifyRequest();
        forgot.email = member.email;
        assertTrue(api.getEmailVerify(forgot).execute().isSuccessful());
        UserAuthApi.ResetPswWithEmailVerifyRequest reset = new UserAuthApi.ResetPswWithEmailVerifyRequest();
        reset.email = member.email;
        reset.verifyCode = "wrong";
        reset.password = before;
        // A wrong verify code gives a non-successful response, and parseError reads code 4001010
        // from its error body.
        assertEquals(4001010, XLinkRestfulError.parseError(api.resetPswAccordingEmail(reset).execute()).code);
        // RestApi keeps the last code it sent to each address, so the reset can use the real one
        // and bring back the old password.
        reset.verifyCode = RestApi.lastEmailCode(member.email);
        assertTrue(api.resetPswAccordingEmail(reset).execute().isSuccessful());
        assertEquals(before, member.password);
    }
}
