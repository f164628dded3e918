/*
 * Tests host registration and account sync in XLHolderApi. syncRegisterHost points both Retrofit
 * clients at the backend and starts the plugin containers. The test reads the private container
 * map by reflection, while the Probe container records its lifecycle events in a static list.
 * Account sync stores fields in XLinkDataRepo and hands the same map to the containers, and
 * passing null clears both. The last test shows an expired access token is refreshed
 * transparently. Revoked tokens end in an API error and exactly one more token-expired notice to
 * the host.
 */
package cn.aldevia.xlholder;

import static com.zalteren.gxsdk.example.ExampleHost.app;
import static com.zalteren.gxsdk.example.ExampleHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.aldevia.biz.employee.container.ContainerConstructor$$Probe;
import cn.aldevia.restful.XLinkCallback;
import cn.aldevia.restful.XLinkDataRepo;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.XLinkRestfulError;
import cn.aldevia.restful.api.app.UserApi;
import cn.aldevia.router.BARouter;

import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stub.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class HostStartTest {

    /**
     * Reads XLHolderApi.mPluginManager, then XLPluginManager.mContainerMap, by name. Renaming
     * either field breaks this with NoSuchFieldException. The map's keys are container names such
     * as "Project" and "Probe".
     */
    private static Map<?, ?> containers() throws Exception {
        Field manager = XLHolderApi.class.getDeclaredField("mPluginManager");
        manager.setAccessible(true);
        Field map = XLPluginManager.class.getDeclaredField("mContainerMap");
        map.setAccessible(true);
        return (Map<?, ?>) map.get(manager.get(XLHolderApi.getInstance(app())));
    }

    @Test
    public void registerHostBuildsTheClientsOnTheServerAndStartsEveryContainer() throws Exception {
        StubBackend backend = ExampleHost.start();
        // EVENTS is static and outlives each test, so it is cleared to count only this
        // registration's events.
        ContainerConstructor$$Probe.EVENTS.clear();
        XLHolderApi.getInstance(app()).syncRegisterHost("key", "secret", backend.url(), ExampleHost.ON_TOKEN_EXPIRED);

        assertEquals(backend.url(), XLinkRestful.getBaseRetrofit().baseUrl().toString());
        assertEquals(backend.url(), XLinkRestful.getGatewayRetrofit(true).baseUrl().toString());
        BARouter.getInstance();
        assertTrue(containers().keySet().containsAll(java.util.Arrays.asList("Project", "Probe")));
        // Asserted with no wait, so the synchronous call has run onCreate, then onRouterRegister,
        // before it returns.
        assertEquals(java.util.Arrays.asList("onCreate", "onRouterRegister"), ContainerConstructor$$Probe.EVENTS);

        ContainerConstructor$$Probe.EVENTS.clear();
        // registerHost works asynchronously, so the test waits for both events and then checks
        // that the second is onRouterRegister.
        XLHolderApi.getInstance(app()).registerHost("key", backend.url(), ExampleHost.ON_TOKEN_EXPIRED);
        await(() -> ContainerConstructor$$Probe.EVENTS.size() == 2);
        assertEquals("onRouterRegister", ContainerConstructor$$Probe.EVENTS.get(1));
    }

    @Test
    public void anAccountIsStoredAndReachesTheContainersAndNullClearsIt() {
        Map<String, Object> account = ExampleHost.signIn();
        assertEquals(account.get("access_token"), XLinkDataRepo.getInstance().getAccessToken());
        assertEquals("m1001", XLinkDataRepo.getInstance().getMemberId());
        assertEquals(1, XLinkDataRepo.getInstance().getRoleType());
        // The Probe container receives the same account map that was synced.
        assertEquals(account, ContainerConstructor$$Probe.account);

        XLHolderApi.getInstance(app()).syncXLinkAuthInfo(null);
        assertNull(XLinkDataRepo.getInstance().getAccessToken());
        assertNull(XLinkDataRepo.getInstance().getMemberId());
        assertNull(ContainerConstructor$$Probe.account);
    }

    /**
     * Runs the member-info call asynchronously and returns the parsed response, the API error or
     * the throwable, whichever callback fires.
     */
    private static Object memberInfo() {
        AtomicReference<Object> result = new AtomicReference<>();
        XLinkRestful.getApplicationApi().getCorpMemberInfo("m1001").enqueue(new XLinkCallback<UserApi.CorpMemberInfoResponse>() {
            @Override public void onSuccess(UserApi.CorpMemberInfoResponse info) { result.set(info); }
            @Override public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) { result.set(error); }
            @Override public void onHttpError(Throwable t) { result.set(t); }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void anExpiredTokenIsRefreshedOnceAndAFailedRefreshTellsTheHost() {
        StubBackend backend = ExampleHost.start();
        Map<String, Object> account = ExampleHost.signIn();
        // the intercom's container fetches its SIP account on sign-in: let that call end first
        await(() -> com.calnonia.talk.VoipManager.getInstance().getVoipState() != null);
        backend.expireAccessTokens();

        // The call still succeeds with an expired token, so the client must have refreshed and
        // retried. The token store is awaited because it can update after the response.
        assertEquals("张三", ((UserApi.CorpMemberInfoResponse) memberInfo()).name);
        await(() -> !account.get("access_token").equals(XLinkDataRepo.getInstance().getAccessToken()));
        assertNotEquals(account.get("refresh_token"), XLinkDataRepo.getInstance().getRefreshToken());

        backend.revokeTokens();
        // Snapshots the counter so the wait below requires exactly one new token-expired notice.
        int told = ExampleHost.tokenExpired;
        XLinkRestfulError.ErrorWrapper.Error error = (XLinkRestfulError.ErrorWrapper.Error) memberInfo();
        // Once the refresh itself fails, the caller gets code 4031003 with the backend's message.
        assertEquals(4031003, error.code);
        assertEquals("登录失效，请重新登录", error.msg);
        await(() -> ExampleHost.tokenExpired == told + 1);
    }
}
