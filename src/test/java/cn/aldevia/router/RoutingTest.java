/*
 * Tests routing through XLHolderApi and BARouter. A registered path opens its activity with the
 * params copied into the intent extras, and an unknown path reports lost. A registered interceptor
 * can interrupt a route. The SSO page opener in XLHolderApiTimeAdapter fails with no token, fails
 * while its route is unregistered, and succeeds once the route is registered. route() turns the
 * navigation callbacks into one string outcome, and started activities are read from the shadow of
 * the application.
 */
package cn.aldevia.router;

import static com.zalteren.gxsdk.example.ExampleHost.app;
import static com.zalteren.gxsdk.example.ExampleHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import cn.aldevia.xlholder.XLHolderApi;
import cn.aldevia.xlholder.XLHolderApiTimeAdapter;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.norbelia.rx_base.webview.CommonWebViewActivity;
import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RoutingTest {

    /** Lets every route through but those that carry a "blocked" param. */
    public static class BlockingInterceptor implements BAInterceptor {
        @Override
        public void process(BARoute route, BAInterceptorCallback callback) {
            if (route.getExtras().containsKey("blocked")) {
                callback.onInterrupt(new IllegalStateException("blocked"));
            } else {
                callback.onContinue(route);
            }
        }
    }

    /**
     * Returns "lost", "arrival" or "interrupt". onFound is not a final outcome, so it sets nothing
     * and the wait goes on until one of the other three fires.
     */
    private static String route(String path, Map<String, Object> params) {
        AtomicReference<String> result = new AtomicReference<>();
        XLHolderApi.getInstance(app()).router(path, params, new BANavigationCallback() {
            @Override public void onFound(BARoute route) { }
            @Override public void onLost(BARoute route) { result.set("lost"); }
            @Override public void onArrival(BARoute route) { result.set("arrival"); }
            @Override public void onInterrupt(BARoute route) { result.set("interrupt"); }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void aRegisteredPathOpensItsScreenWithTheParamsAndAnUnknownOneIsLost() {
        ExampleHost.start();
        Map<String, Object> params = new HashMap<>();
        params.put("intent_web_title", "帮助");
        // The SparseArray param holds an Intent at key 3. It checks that non-string values reach
        // the extras as a sparse parcelable array, not only plain strings.
        SparseArray<Intent> pages = new SparseArray<>();
        pages.put(3, new Intent("page"));
        params.put("intent_pages", pages);
        assertEquals("arrival", route("/webview/H5", params));
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("帮助", intent.getStringExtra("intent_web_title"));
        assertEquals("page", intent.getExtras().<Intent>getSparseParcelableArray("intent_pages").get(3).getAction());
        // Must be exactly FLAG_ACTIVITY_NEW_TASK: Android requires that flag when an activity is
        // started from a non-activity context such as the application.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());

        assertEquals("lost", route("/nowhere/page", null));
        // A lost route must not start any activity.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aRegisteredInterceptorContinuesOrInterrupts() {
        ExampleHost.start();
        // Priority 1. The interceptor stays registered on the router singleton for the rest of
        // this test.
        BARouter.getInstance().registerRouteInterceptor(BlockingInterceptor.class, 1);
        Map<String, Object> params = new HashMap<>();
        params.put("blocked", true);
        assertEquals("interrupt", route("/webview/H5", params));
        assertNull(shadowOf(app()).getNextStartedActivity());
        // The same path passes once the params carry no "blocked" key.
        assertEquals("arrival", route("/webview/H5", new HashMap<>()));
    }

    @Test
    public void theSsoPageOpenSignsInThenOpensARouteTheHostRegistered() {
        ExampleHost.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Object> result = new AtomicReference<>();
        // An empty SSO token fails at once: result is read without awaiting, so the missing-token
        // error must arrive synchronously.
        XLHolderApiTimeAdapter.open(activity, XLHolderApiTimeAdapter.XLinkPageType.DASHBOARD, "", null,
                "key", ExampleHost.start().url(), e -> result.set(e.getMessage()));
        assertEquals("没有提供时代的Token", result.get());

        result.set(null);
        // With an SSO token and a refresh token, sign-in runs asynchronously. It still fails here
        // because no route for the page is registered yet.
        XLHolderApiTimeAdapter.open(activity, XLHolderApiTimeAdapter.XLinkPageType.DASHBOARD, "sso-1", "rt",
                "key", ExampleHost.start().url(), e -> result.set(e == null ? "opened" : e.getMessage()));
        await(() -> result.get() != null);
        assertEquals("找不到指定页面", result.get());

        // Registers /APP/H5 as an activity route to CommonWebViewActivity in group "APP". This is
        // the route the dashboard page opens through.
        BARouter.getInstance().registerRoute("/APP/H5", RouteMeta.build(RouteType.ACTIVITY, CommonWebViewActivity.class, "/APP/H5", "APP", 0, 0));
        result.set(null);
        XLHolderApiTimeAdapter.open(activity, XLHolderApiTimeAdapter.XLinkPageType.DASHBOARD, "sso-1", "rt",
                "key", ExampleHost.start().url(), e -> result.set(e == null ? "opened" : e.getMessage()));
        await(() -> result.get() != null);
        assertEquals("opened", result.get());
        // The DASHBOARD page type turns into this path in the "url" extra of the started activity.
        assertEquals("/estate-h5-apps/#/native-app/dash-board", shadowOf(app()).getNextStartedActivity().getStringExtra("url"));
    }
}
