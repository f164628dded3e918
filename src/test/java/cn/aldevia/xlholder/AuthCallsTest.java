/*
 * Tests each sign-in entry point of XLHolderApi and XLHolderApiMCAdapter against a fresh
 * StubBackend, starting signed out. Every call reports through a Result, which records whichever
 * callback fires. The tests then check what the call left in XLinkDataRepo: the access token and
 * the member, corp and user ids. Wrong passwords and unknown ids come back as API errors with
 * backend codes, not as HTTP failures. The tests also cover a space-id query that must be signed
 * and an auth-code request.
 */
package cn.aldevia.xlholder;

import static com.zalteren.gxsdk.example.ExampleHost.app;
import static com.zalteren.gxsdk.example.ExampleHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.aldevia.restful.XLinkCallback;
import cn.aldevia.restful.XLinkDataRepo;
import cn.aldevia.restful.XLinkRestfulError;
import cn.aldevia.restful.api.app.UserAuthApi;

import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stub.RestApi;
import stub.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class AuthCallsTest {

    /** Collects what a call answers: its data, or its API or HTTP error. */
    static class Result<T> extends XLinkCallback<T> {
        final AtomicReference<Object> value = new AtomicReference<>();

        @Override public void onSuccess(T data) { value.set(data); }
        @Override public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) { value.set(error); }
        @Override public void onHttpError(Throwable t) { value.set(t); }

        /**
         * Waits until any callback has stored a value, then casts it to the type the caller
         * assigns it to. If an error arrives where data was expected, the ClassCastException
         * surfaces at the caller.
         */
        @SuppressWarnings("unchecked")
        <R> R get() {
            await(() -> value.get() != null);
            return (R) value.get();
        }
    }

    private StubBackend backend;

    /**
     * A new backend and cleared auth for every test, so a token stored by an earlier test cannot
     * make the storedToken() checks pass.
     */
    @Before
    public void signedOut() {
        backend = ExampleHost.start();
        XLHolderApi.getInstance(app()).syncXLinkAuthInfo(null);
    }

    private static String storedToken() {
        return XLinkDataRepo.getInstance().getAccessToken();
    }

    @Test
    public void corpLoginStoresTheMemberAndAWrongPasswordIsAnApiError() {
        Result<UserAuthApi.CorpAuthResponse> ok = new Result<>();
        // With the right password, the response's token is stored along with member m1001 and
        // corp-1.
        XLHolderApi.syncXLinkCorpAuthLogin(app(), "13800000000", "123456", 1, ok);
        UserAuthApi.CorpAuthResponse auth = ok.get();
        assertEquals("m1001", auth.memberId);
        assertEquals(auth.accessToken, storedToken());
        assertEquals("m1001", XLinkDataRepo.getInstance().getMemberId());
        assertEquals("corp-1", XLinkDataRepo.getInstance().getCorpId());

        Result<UserAuthApi.CorpAuthResponse> wrong = new Result<>();
        XLHolderApi.syncXLinkCorpAuthLogin(app(), "13800000000", "654321", 1, wrong);
        // The same phone with the wrong password reaches onApiError with code 4001007, and nothing
        // is stored.
        assertEquals(4001007, ((XLinkRestfulError.ErrorWrapper.Error) wrong.get()).code);
    }

    @Test
    public void userLoginStoresTheUser() {
        Result<UserAuthApi.UserAuthResponse> ok = new Result<>();
        XLHolderApi.syncXLinkUserAuthLogin(app(), "corp-1", "13800000000", "123456", null, "86", "android", ok);
        UserAuthApi.UserAuthResponse auth = ok.get();
        assertEquals("2001", XLinkDataRepo.getInstance().getUserId());
        assertEquals(auth.accessToken, storedToken());
    }

    @Test
    public void thirdPartyCorpAndUserAuthStoreWhatTheyGet() {
        Result<Map<String, Object>> corp = new Result<>();
        XLHolderApi.syncXLinkCorpAuthInfo(app(), "corp-1", "open-1", "third-token", "TEST", XLHolderApiMCAdapter.UserType.USER, corp);
        // Third-party corp auth stores the access_token from the answer map as the current token.
        assertEquals(((Map<?, ?>) corp.get()).get("access_token"), storedToken());

        Result<Map<String, Object>> user = new Result<>();
        XLHolderApi.syncXLinkUserAuthInfo(app(), "corp-1", "open-1", "third-token", "TEST", "张三", "android", "plugin-1", XLHolderApiMCAdapter.UserType.USER, user);
        assertEquals(((Map<?, ?>) user.get()).get("access_token"), storedToken());

        Result<Map<String, Object>> unknown = new Result<>();
        // open-9 is unknown to the backend, so the call ends in onApiError with code 4031001.
        XLHolderApi.syncXLinkCorpAuthInfo(app(), "corp-1", "open-9", "third-token", "TEST", XLHolderApiMCAdapter.UserType.USER, unknown);
        assertEquals(4031001, ((XLinkRestfulError.ErrorWrapper.Error) unknown.get()).code);
    }

    @Test
    public void passwordLoginStoresTheAuthAndSignsTheSpaceQuery() {
        Result<Map<String, Object>> ok = new Result<>();
        // This password login must run first: it stores the token that the signed querySpaceId
        // request below depends on.
        XLHolderApiMCAdapter.syncXLinkUserWithPassword(app(), "13800000000", "123456", XLHolderApiMCAdapter.UserType.CUST, "s", "c", ok);
        Map<String, Object> auth = ok.get();
        assertEquals(auth.get("access_token"), storedToken());

        Result<String> space = new Result<>();
        XLHolderApiMCAdapter.querySpaceId("P001", space);
        assertEquals("space-1", space.get());
        // RestApi.SIGNED records paths that arrived signed, so this proves the space query for
        // P001 was signed.
        assertTrue(RestApi.SIGNED.contains("/v2/space-service/third-space/P001"));

        Result<Map<String, Object>> wrong = new Result<>();
        XLHolderApiMCAdapter.syncXLinkUserWithPassword(app(), "13800000000", "bad", XLHolderApiMCAdapter.UserType.CUST, "s", "c", wrong);
        assertEquals(4001007, ((XLinkRestfulError.ErrorWrapper.Error) wrong.get()).code);
    }

    @Test
    public void oneWayLoginGoesThroughTheGateway() {
        Result<Map<String, Object>> ok = new Result<>();
        XLHolderApiMCAdapter.syncXLinkUserWithLoginInfo(app(), "13800000000", "login-info", XLHolderApiMCAdapter.UserType.USER, ok);
        assertEquals(((Map<?, ?>) ok.get()).get("access_token"), storedToken());
        // The gateway-issued token resolves to member m1001 on the backend.
        assertEquals("m1001", backend.memberOf(storedToken()));
    }

    @Test
    public void authCodeAndSpaceIds() {
        Result<Map<String, Object>> code = new Result<>();
        XLHolderApiMCAdapter.requestAuthCodeWithComplete(code);
        // Only the "code-" prefix is checked, not the whole auth code.
        assertTrue(String.valueOf(((Map<?, ?>) code.get()).get("auth_code")).startsWith("code-"));

        Result<String> known = new Result<>();
        XLHolderApiMCAdapter.querySpaceId("P002", known);
        assertEquals("space-2", known.get());

        Result<String> unknown = new Result<>();
        // An unknown project id ends in an API error carrying the backend's code and message, not
        // in a null success.
        XLHolderApiMCAdapter.querySpaceId("P999", unknown);
        XLinkRestfulError.ErrorWrapper.Error error = unknown.get();
        assertEquals(40430004, error.code);
        assertEquals("空间不存在", error.msg);
    }
}
