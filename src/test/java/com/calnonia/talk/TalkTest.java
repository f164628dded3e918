/*
 * Covers the talk module's SIP side: signing in registers a SIP account, a null account logs out,
 * and calls raised with EVVoipManager.receive start VoipTalkActivity. Shared helpers grant audio
 * and camera permissions, sign in and await the ONLINE state. They also take the started call
 * screen from the application's intent queue and build it, and read toast text from the toast's
 * own view. Call tests click answer, hands-free, unlock and hang-up, checking call state, audio
 * mode, speakerphone and TalkApi.OPENED. Others check that a busy line rejects a second call, that
 * an unanswered call times out and that a push-opened screen vibrates.
 */
package com.calnonia.talk;

import static com.zalteren.gxsdk.example.ExampleHost.app;
import static com.zalteren.gxsdk.example.ExampleHost.await;
import static com.zalteren.gxsdk.example.ExampleHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

import cn.aldevia.restful.XLinkDataRepo;
import cn.aldevia.xlholder.XLHolderApi;

import com.blankj.utilcode.util.SPUtils;
import com.calnonia.talk.activity.VoipTalkActivity;
import com.evideo.voip.sdk.EVVoipAccount;
import com.evideo.voip.sdk.EVVoipCall;
import com.evideo.voip.sdk.EVVoipManager;
import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.TalkApi;

@RunWith(RobolectricTestRunner.class)
public class TalkTest {

    /**
     * This is the device the call tests ring from. The unlock check expects OPENED to hold the SIP
     * number 800101 joined to it by '>'.
     */
    private static final String DOOR = "door-101";

    /** Signs in as the host does; the container starts the SDK and logs in to SIP. */
    static void signedInToSip() {
        // The permissions are granted up front, before sign-in sets the container and SDK going.
        shadowOf(app()).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ExampleHost.signIn();
        // Sign-in only starts the SIP login, which completes asynchronously, so callers wait until
        // the account state reports ONLINE.
        await(() -> VoipManager.getInstance().getVoipState() == EVVoipAccount.AccountState.ONLINE);
    }

    /** The call screen the SDK's incoming call started. */
    static VoipTalkActivity callScreen() {
        // The call screen is started from the application context, so its intent sits in the
        // application's queue. It is taken rather than just peeked, so the busy-call test can
        // later peek and find nothing new.
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(VoipTalkActivity.class.getName(), intent.getComponent().getClassName());
        // The intent is replayed through Robolectric to get a created, started and resumed screen
        // carrying the SDK's extras.
        return Robolectric.buildActivity(VoipTalkActivity.class, intent).setup().get();
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown or the latest one has no custom view.
        if (toast == null || toast.getView() == null) {
            return null;
        }
        android.widget.TextView text = toast.getView().findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    static AudioManager audio() {
        return (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
    }

    @Test
    public void signingInStartsTheSdkAndRegistersTheMembersSipAccount() {
        signedInToSip();
        assertTrue(TalkApi.REGISTERED.contains("800101"));
        // onLogin reads the member id from the account's "user_id"
        assertEquals(ExampleHost.MEMBER_ID, XLinkDataRepo.getInstance().getMemberId());
    }

    @Test
    public void aMemberWithoutASipAccountGetsAFailedLoginAndStaysOffline() {
        ExampleHost.start();
        // The member's SIP account is removed for this test only. The finally block puts it back
        // so later tests in the same process still find it.
        java.util.Map<String, Object> saved = TalkApi.SIP_ACCOUNTS.remove("m1001");
        try {
            ExampleHost.signIn();
            java.util.concurrent.atomic.AtomicReference<String> result = new java.util.concurrent.atomic.AtomicReference<>();
            ((com.norbelia.rx_base.provider.ICallLoginProvider) com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/call_manager/call-login").navigation()).callLogin(result::set);
            await(() -> result.get() != null);
            // A failed login is reported as a JSON string with result false and an error_msg, and
            // the VoIP state is never set.
            assertEquals("{\"result\":false,\"data\":\"登录成功失败\",\"error_msg\":\"未开通云对讲\"}", result.get());
            assertNull(VoipManager.getInstance().getVoipState());
        } finally {
            TalkApi.SIP_ACCOUNTS.put("m1001", saved);
        }
    }

    @Test
    public void aNullAccountLogsOutOfSipAndClearsTheCache() {
        signedInToSip();
        // This marker entry lets the test see that logout removes the talk-cache key.
        SPUtils.getInstance().put("talk-cache", "x");
        // Null auth info acts as the logout signal: the number leaves REGISTERED and the state
        // becomes OFFLINE.
        XLHolderApi.getInstance(app()).syncXLinkAuthInfo(null);
        await(() -> !TalkApi.REGISTERED.contains("800101"));
        assertEquals(EVVoipAccount.AccountState.OFFLINE, VoipManager.getInstance().getVoipState());
        assertFalse(SPUtils.getInstance().contains("talk-cache"));
    }

    @Test
    public void anIncomingCallRingsIsAnsweredUnlocksTheDoorAndHangsUp() {
        signedInToSip();
        EVVoipCall call = EVVoipManager.receive(DOOR, "1栋1单元门口机");
        VoipTalkActivity screen = callScreen();
        // Before answering, the screen shows the caller name, a waiting text, hang-up and answer,
        // and audio is in ringtone mode.
        assertEquals(java.util.Arrays.asList("1栋1单元门口机", "等待接听…", "挂断", "接听"), visibleTexts(screen.getWindow().getDecorView()));
        assertEquals(AudioManager.MODE_RINGTONE, audio().getMode());

        screen.findViewById(R.id.ll_answer).performClick();
        // Answering completes asynchronously, so the visible unlock button marks the connected
        // layout. In that layout the default area and answer button are hidden and audio is in
        // communication mode.
        await(() -> screen.findViewById(R.id.ll_unlock).isShown());
        assertEquals(EVVoipCall.CallState.CONNECTED, call.getState());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_default).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_answer).getVisibility());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio().getMode());

        // Hands-free is a toggle: the first click turns the speakerphone on and the second turns
        // it off.
        screen.findViewById(R.id.ll_handfree).performClick();
        assertTrue(audio().isSpeakerphoneOn());
        screen.findViewById(R.id.ll_handfree).performClick();
        assertFalse(audio().isSpeakerphoneOn());

        screen.findViewById(R.id.ll_unlock).performClick();
        await(() -> "开锁成功".equals(toastText()));
        assertTrue(TalkApi.OPENED.contains("800101>" + DOOR));

        screen.findViewById(R.id.ll_hangup).performClick();
        // Hang-up finishes the screen at once, but the call reaches END later, hence the await.
        assertTrue(screen.isFinishing());
        await(() -> call.getState() == EVVoipCall.CallState.END);
    }

    @Test
    public void anUnlockTheDoorRefusesReadsAsAFailure() {
        signedInToSip();
        // The backend does not open for door-999, so unlock gives the failure toast. OPENED's
        // size, taken just before the click, must not grow.
        EVVoipManager.receive("door-999", "未登记门口机");
        VoipTalkActivity screen = callScreen();
        screen.findViewById(R.id.ll_answer).performClick();
        await(() -> screen.findViewById(R.id.ll_unlock).isShown());
        int opened = TalkApi.OPENED.size();
        screen.findViewById(R.id.ll_unlock).performClick();
        await(() -> "开锁失败".equals(toastText()));
        assertEquals(opened, TalkApi.OPENED.size());
    }

    @Test
    public void aSecondCallWhileBusyIsRejectedAndAnUnansweredCallTimesOut() {
        signedInToSip();
        EVVoipCall first = EVVoipManager.receive(DOOR, "1栋1单元门口机");
        VoipTalkActivity screen = callScreen();
        // A second call arriving while the first still rings is ended without starting a screen,
        // and the manager keeps the first as its coming call.
        EVVoipCall second = EVVoipManager.receive(DOOR, "1栋1单元门口机");
        await(() -> second.getState() == EVVoipCall.CallState.END);
        assertNull(shadowOf(app()).peekNextStartedActivity());
        assertEquals(first, VoipManager.getInstance().getComingCall());

        // the screen hangs up by itself after about 30 s without an answer
        long end = System.currentTimeMillis() + 40_000;
        // The timeout runs on real time, so the loop idles the main looper and sleeps in 100 ms
        // steps. The 40 s cap leaves a margin, and the assert after the loop fails if the call
        // never ended.
        while (first.getState() != EVVoipCall.CallState.END && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertEquals(EVVoipCall.CallState.END, first.getState());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCallScreenOpenedByPushRingsAndVibrates() {
        signedInToSip();
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        // Setting intent_call_push to true opens the screen as if from a push, which starts the
        // vibrator. closeRing stops it.
        params.put("intent_call_push", true);
        Activity screen = ExampleHost.open("/call_manager/voip-talk", params);
        assertTrue(screen instanceof VoipTalkActivity);
        assertTrue(shadowOf((android.os.Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        RingManager.getInstance().closeRing();
        assertFalse(shadowOf((android.os.Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }
}
