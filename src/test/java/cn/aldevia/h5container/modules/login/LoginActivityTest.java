/*
 * Drives LoginActivity against the example host's stub backend. A good account must finish the
 * login screen, open H5Activity on the monitoring URL, fill UserManager with the account, member
 * ID and a token the backend knows, and register push. Bad input and refused logins must leave
 * their messages under the right field, start no activity and leave the access token empty.
 */
package cn.aldevia.h5container.modules.login;

import static com.zalteren.gxsdk.example.ExampleHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.aldevia.h5container.R;
import cn.aldevia.h5container.common.manager.UserManager;
import cn.aldevia.h5container.modules.h5.activity.H5Activity;

import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.RestApi;
import stub.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * A field, because the await lambda assigns it and lambdas cannot assign local variables.
     */
    private Intent next;

    /** The login screen as the splash screen opens it. */
    private static LoginActivity open() {
        ExampleHost.start();
        LoginActivity.open(app());
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * The fields are filled before the click on the login layout, which triggers submission.
     */
    private static void submit(LoginActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.et_username)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.layout_login).performClick();
    }

    /** The error shown under the username field and under the password field ("" where none). */
    private static String errors(LoginActivity activity) {
        TextView user = activity.findViewById(R.id.tv_error_username);
        TextView password = activity.findViewById(R.id.tv_error_password);
        // One error under the account field and none under the password field gives "message|"; no
        // errors at all give "|".
        return (user.getVisibility() == View.VISIBLE ? user.getText() : "") + "|" + (password.getVisibility() == View.VISIBLE ? password.getText() : "");
    }

    @Test
    public void aGoodAccountLogsInRegistersPushAndOpensTheH5Page() {
        StubBackend backend = ExampleHost.start();
        // Removing any earlier push entry for the member means the final await proves this login
        // registered push.
        RestApi.PUSH.remove(ExampleHost.MEMBER_ID);
        LoginActivity activity = open();
        submit(activity, "13800000000", "123456");

        // Polls until an activity has been started, since login completes asynchronously.
        ExampleHost.await(() -> (next = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://mobile-sit.example/estate-h5-apps/#/native-app/operation-monitoring", next.getStringExtra("url"));
        assertTrue(activity.isFinishing());
        UserManager user = UserManager.getInstance();
        assertEquals("13800000000", user.getAccount());
        assertEquals(ExampleHost.MEMBER_ID, user.getMemberID());
        // The token saved in UserManager must be one the backend maps to the same member.
        assertEquals(ExampleHost.MEMBER_ID, backend.memberOf(user.getAccessToken()));
        ExampleHost.await(() -> RestApi.PUSH.containsKey(ExampleHost.MEMBER_ID));
    }

    @Test
    public void badInputAndRefusedLoginsShowTheirErrorsUnderTheirFields() {
        ExampleHost.start();
        LoginActivity activity = open();
        // These three cases are asserted right after the click with no wait, so their messages
        // must appear without a server reply.
        submit(activity, "", "123456");
        assertEquals("请输入账号|", errors(activity));
        submit(activity, "13800000000", "");
        assertEquals("|请输入密码", errors(activity));
        submit(activity, "13800000000", "12345");
        assertEquals("|账号或密码错误", errors(activity));

        submit(activity, "13800000000", "654321");
        // The wrong-password and unknown-account refusals come from the backend, so the test waits
        // until some error appears before comparing.
        ExampleHost.await(() -> !errors(activity).equals("|"));
        assertEquals("|密码错误", errors(activity));
        submit(activity, "13900000000", "123456");
        ExampleHost.await(() -> !errors(activity).equals("|"));
        assertEquals("账号不存在|", errors(activity));
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals("", UserManager.getInstance().getAccessToken());
    }
}
