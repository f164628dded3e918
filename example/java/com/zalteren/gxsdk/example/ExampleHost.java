package com.zalteren.gxsdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.aldevia.restful.XLinkApiConfig;
import cn.aldevia.router.BANavigationCallback;
import cn.aldevia.router.BARoute;
import cn.aldevia.xlholder.XLHolderApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stub.NewProcess;
import stub.StubBackend;

/**
 * The example host app, run under Robolectric. It does the host's part and no more: starts the stub
 * backend, points the SDK at it, registers the host, signs a member in and pushes the account, then
 * opens the route given with -Droute (its params with -Dparams=key=value&amp;key=value, where
 * {server} stands for the backend's URL) and prints the visible texts of the screen that opened.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    public static final String MEMBER_ID = "m1001";
    /** how often the SDK told the host that its token expired */
    public static volatile int tokenExpired;
    public static final XLHolderApi.OnTokenExpiredCallBack ON_TOKEN_EXPIRED = () -> tokenExpired++;
    private static Application sHostApp;

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }


    /**
     * Starts the backend and registers the host against it, once per process: Robolectric starts
     * each test in a new application, which is a new process to the host.
     */
    public static synchronized StubBackend start() {
        StubBackend backend = StubBackend.get();
        stub.DalvikRetrofit.use();
        if (sHostApp != app()) {
            if (sHostApp != null) {
                NewProcess.reset();
            }
            sHostApp = app();
            XLinkApiConfig.getInstance().setServerUrl(backend.url());
            XLHolderApi.getInstance(app()).syncRegisterHost("example-app-key", backend.url(), ON_TOKEN_EXPIRED);
        }
        return backend;
    }

    /** Signs the member in at the backend, as the host's own login does, and pushes the account. */
    public static Map<String, Object> signIn() {
        Map<String, Object> account = start().issueTokens(MEMBER_ID);
        account.put("corp_id", "corp-1");
        account.put("user_id", "2001");
        account.put("role_type", 1);
        XLHolderApi.getInstance(app()).syncXLinkAuthInfo(account);
        return account;
    }

    /** Opens a route through the SDK and starts the activity it asked for; null if none opened. */
    public static Activity open(String path, Map<String, Object> params) {
        AtomicReference<String> result = new AtomicReference<>();
        XLHolderApi.getInstance(app()).router(app(), path, params, new BANavigationCallback() {
            @Override public void onFound(BARoute route) { }
            @Override public void onLost(BARoute route) { result.set("lost"); }
            @Override public void onArrival(BARoute route) { result.set("arrival"); }
            @Override public void onInterrupt(BARoute route) { result.set("interrupt"); }
        });
        await(() -> result.get() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (!"arrival".equals(result.get()) || intent == null) {
            return null;
        }
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds, for at most 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a user sees in the view tree, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void run() {
        StubBackend backend = start();
        signIn();
        Map<String, Object> params = new LinkedHashMap<>();
        String given = System.getProperty("params", "");
        for (String pair : given.isEmpty() ? new String[0] : given.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? kv[1].replace("{server}", backend.url()) : "");
        }
        String route = System.getProperty("route", "/webview/H5");
        Activity screen = open(route, params);
        long settled = System.currentTimeMillis() + 3000; // lets the screen load what it shows
        await(() -> System.currentTimeMillis() > settled);
        System.out.println(screen == null ? "no screen opened for " + route : "== " + route + " (" + screen.getClass().getSimpleName() + ")");
        if (screen != null) {
            for (String text : visibleTexts(screen.getWindow().getDecorView())) {
                System.out.println(text);
            }
        }
    }
}
