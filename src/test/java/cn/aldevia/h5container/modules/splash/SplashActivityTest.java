/*
 * Robolectric tests that check which screen SplashActivity opens after its delay. If a stored
 * refresh token is one the backend accepts, it refreshes the tokens and opens H5Activity with the
 * page URL. If there is no login, or the refresh token is unknown, it opens LoginActivity. If
 * BuildConfig.IS_SHOW_LOGIN is false, it opens H5Activity without sending any request. launch()
 * builds the activity and catches the next intent the application starts. storeLogin() writes
 * backend-issued tokens into the UserManager singleton, and those tokens stay in place for later
 * launches in the same test.
 */
package cn.aldevia.h5container.modules.splash;

import static com.zalteren.gxsdk.example.ExampleHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import cn.aldevia.h5container.BuildConfig;
import cn.aldevia.h5container.common.manager.UserManager;
import cn.aldevia.h5container.modules.h5.activity.H5Activity;
import cn.aldevia.h5container.modules.login.LoginActivity;

import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stub.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Assigned inside the await lambda, so it must be a field: a lambda cannot assign a local
     * variable.
     */
    private Intent next;

    /** Launches the container as the launcher does and returns the screen it opens after the splash. */
    private Intent launch() {
        // Read before setup() so the elapsed time covers the whole splash hold, including activity
        // creation.
        long start = SystemClock.uptimeMillis();
        Robolectric.buildActivity(SplashActivity.class).setup();
        ExampleHost.await(() -> (next = shadowOf(app()).getNextStartedActivity()) != null);
        // The splash must wait at least 3000 ms before it moves on, so a launch that forwards
        // sooner fails here.
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
        return next;
    }

    /**
     * Asks StubBackend for real tokens for MEMBER_ID and stores them in UserManager, calling init
     * first so getInstance has a context. Returns the issued map so a test can compare the tokens
     * after a refresh with the originals.
     */
    private static Map<String, Object> storeLogin(StubBackend backend) {
        Map<String, Object> auth = backend.issueTokens(ExampleHost.MEMBER_ID);
        UserManager.init(app());
        UserManager.getInstance().setAccessToken((String) auth.get("access_token"));
        UserManager.getInstance().setRefreshToken((String) auth.get("refresh_token"));
        return auth;
    }

    @Test
    public void aStoredLoginIsRefreshedAndOpensTheH5Page() {
        StubBackend backend = ExampleHost.start();
        Map<String, Object> auth = storeLogin(backend);

        Intent intent = launch();
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://iot.example/h5-app", intent.getStringExtra("url"));
        assertTrue(backend.requests.contains("POST /v2/user/token/refresh"));
        // A changed refresh token shows the splash really refreshed and did not just reuse the
        // stored one.
        assertNotEquals(auth.get("refresh_token"), UserManager.getInstance().getRefreshToken());
        // The new access token must still resolve to the same member on the backend.
        assertEquals(ExampleHost.MEMBER_ID, backend.memberOf(UserManager.getInstance().getAccessToken()));
    }

    @Test
    public void withoutAGoodLoginItOpensTheLoginScreenAndWithLoginOffTheH5Page() {
        StubBackend backend = ExampleHost.start();
        // Nothing has been stored yet, so the splash must fall back to the login screen.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());

        storeLogin(backend);
        // The backend does not know this refresh token, so the refresh fails and the login screen
        // opens again.
        UserManager.getInstance().setRefreshToken("rt-unknown");
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());

        // A static flag shared by every test in the JVM, which is why the finally block puts it
        // back to true.
        BuildConfig.IS_SHOW_LOGIN = false;
        try {
            int sent = backend.requests.size();
            assertEquals(H5Activity.class.getName(), launch().getComponent().getClassName());
            // An unchanged request count proves that with login off the splash skips the token
            // refresh entirely.
            assertEquals(sent, backend.requests.size());
        } finally {
            BuildConfig.IS_SHOW_LOGIN = true;
        }
    }
}
