/*
 * Wraps the EV VoIP SDK in one shared instance that logs in, watches account state and takes
 * incoming calls. init must run first: it keeps the context that the incoming-call handler later
 * uses to start screens and reach system services. login stores the account and then registers
 * both callbacks. An incoming call is hung up if a call is already held while the incoming screen
 * is up, or if the phone line is busy. Otherwise it is kept in mComingCall, the screen is woken
 * and the keyguard disabled, and the call screen is opened. When the call reaches END, the call is
 * cleared and the keyguard is re-enabled.
 */
package com.calnonia.talk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.evideo.voip.sdk.EVVoipAccount;
import com.evideo.voip.sdk.EVVoipCall;
import com.evideo.voip.sdk.EVVoipException;
import com.evideo.voip.sdk.EVVoipManager;
import com.norbelia.rx_base.utils.LogUtils;
import com.calnonia.talk.activity.VoipTalkActivity;

import java.util.List;

public class VoipManager {

     /**
      * Created on the first getInstance call and reused after that, so every caller shares the
      * same call and account state.
      */
     private static VoipManager instance = null;
     private EVVoipAccount mEVVoipAccount;
     private Context mContext;
     /**
      * The call being shown to the user; incoming calls are rejected while this is set and the
      * incoming screen is up, and it is cleared through setmComingCall(null).
      */
     private EVVoipCall mComingCall;
     /**
      * Both callbacks are built only once, so every later login registers the same objects again.
      */
     private EVVoipManager.IncomingCallback mIncomingCallback;
     private EVVoipAccount.AccountStateCallback mAccountCallback;
     /**
      * Created on the first wake-up and kept, so that the lock that disabled the keyguard is also
      * the one that re-enables it.
      */
     private KeyguardManager.KeyguardLock mKeyguardLock;
     private String TAG = "VoipManager";


    public static VoipManager getInstance() {
        if (instance == null) {
            instance = new VoipManager();
        }
        return instance;
    }

    /**
     * SDK init finishes asynchronously; both success and failure are only logged, so callers get
     * no signal that init failed.
     */
    public void init(Context context) {
        mContext = context;
        LogUtils.i(TAG, "mContext-----" + mContext);
        try {
            EVVoipManager.init(mContext, new EVVoipManager.OnInitCallback() {
                @Override
                public void complete() {

                    LogUtils.i(TAG, "voip SDK init succrss");

                }

                @Override
                public void error(Throwable throwable) {

                    LogUtils.i(TAG, "voip SDK init error----" + throwable.getMessage());

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i(TAG, "voip SDK init exception-----" + e.getMessage());
        }


    }

    private void deinit(Context context) {
        EVVoipManager.deInit(context);
    }

    //    登录注册login()
    public void login(String talkName, String pwd, String ip, int port) throws EVVoipException {
        // Must follow init; the account is assigned before initListener runs because initListener
        // dereferences it.
        mEVVoipAccount = EVVoipManager.login(talkName, pwd, "", ip, port);
        LogUtils.i(TAG, "voip login-----");
        LogUtils.i(TAG, "mEVVoipAccount----" + mEVVoipAccount);
        initListener();
    }

    //    退出登录 logout()
    public void logout() {
        // Before any login there is no account, so logout does nothing.
        if (mEVVoipAccount == null) {
            return;
        }
        // A logout is sent only while the account is ONLINE; in any other state the account is
        // left alone.
        if (mEVVoipAccount.getState() == EVVoipAccount.AccountState.ONLINE) {
            mEVVoipAccount.logout();
            LogUtils.i(TAG, "voip logout-----");
        }

    }

    private void initListener() {
        if (mAccountCallback == null) {
            mAccountCallback = new EVVoipAccount.AccountStateCallback() {
                @Override
                public void onState(EVVoipAccount.AccountState state) {
                    Log.i(TAG, "accountState" + state);
                }
            };
        }


        if (mIncomingCallback == null) {
            mIncomingCallback = new EVVoipManager.IncomingCallback() {
                @Override
                public void inComing(EVVoipCall evVoipCall) {
                    LogUtils.i(TAG, "incoming call ----" + evVoipCall);
                    //如果正在接听或者正在接听页面，直接挂断

                    if ((mComingCall != null && ActivityStackManager.getInstance().isIncomingActivity()) || isTelephonyCalling()) {
                        try {
                            evVoipCall.hangup();
                        } catch (EVVoipException e) {
                            e.printStackTrace();

                            LogUtils.i(TAG, "incoming call handup error-----" + e.getMessage());

                        }
                        // A rejected call returns here, so it never wakes the screen or opens any
                        // activity.
                        return;
                    }

                    // The call is stored before the screen starts so that the screen can read it
                    // through getComingCall.
                    mComingCall = evVoipCall;
                    // wakeUnlock calls PowerManager.isInteractive, which exists only from API 20
                    // (KITKAT_WATCH).
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                        wakeUnlock(mContext);
                    }
                    mComingCall.setCallStateCallback(new EVVoipCall.CallStateCallback() {
                        @Override
                        public void onState(EVVoipCall.CallState callState, EVVoipCall.EndReason endReason) {
                            if (callState.equals(EVVoipCall.CallState.END)) {
                                // Clearing goes through the setter rather than the field so that
                                // the keyguard is re-enabled as well.
                                getInstance().setmComingCall(null);
                            }

                        }
                    });

                    LogUtils.i(TAG, "context------" + mContext);
                    // In the foreground, the app's task is brought forward and the screen is
                    // started from the top activity; with no top activity, the stored context is
                    // used instead.
                    if (isForeground(mContext)) {
                        LogUtils.i(TAG, "current foreground");
                        Intent action = new Intent(mContext, VoipTalkActivity.class);
                        action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Activity activity = ActivityStackManager.getInstance().getTopActivity();
                        if (activity != null) {
                            ActivityStackManager.getInstance().moveTaskToFront();
                            activity.startActivity(action);
                            LogUtils.i(TAG, "to voiptalk from topactivity------");
                        } else {
                            // setFlags replaces the flags with NEW_TASK alone, which Android
                            // requires when an activity is started from a non-Activity context.
                            action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(action);
                            LogUtils.i(TAG, "to voiptalk from newtask------");
                        }
                    } else {
                        LogUtils.i(TAG, "current brackground");
                        Intent action = new Intent(mContext, VoipTalkActivity.class);
                        action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // In the background the screen is opened by sending a PendingIntent with
                        // request code 0; if it was cancelled, the failure is only logged.
                        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, action, 0);
                        try {
                            pendingIntent.send();
                            LogUtils.i(TAG, "to voiptalkacitivty from pending-----");
                        } catch (PendingIntent.CanceledException e) {
                            e.printStackTrace();
                            LogUtils.i(TAG, "to voiptalkacitivty from pending error-----" + e.getMessage());
                        }
                    }
                }
            };
        }
        LogUtils.i(TAG, "mAccountCallback:" + mAccountCallback);
        LogUtils.i(TAG, "mIncomingCallback:" + mIncomingCallback);
        // Registration runs on every login, so a fresh account object gets the same callbacks.
        mEVVoipAccount.setAccountStateCallback(mAccountCallback);
        EVVoipManager.setIncomingCallback(mIncomingCallback);
    }


    /**
     * Returns true when some running process has the app's package name and IMPORTANCE_FOREGROUND;
     * a null context gives false, and a process whose name differs from the package name is never
     * matched.
     */
    public boolean isForeground(Context context) {
        boolean isForeground = false;
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService( Context.ACTIVITY_SERVICE );
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName())) {
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        isForeground = true;//应用处于前台
                    }
                }
            }

        }
        return isForeground;
    }

    /**
     * OFFHOOK (in a call) and RINGING both count as busy; only IDLE lets a VoIP call through.
     */
    private boolean isTelephonyCalling() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return TelephonyManager.CALL_STATE_OFFHOOK == telephonyManager.getCallState() || TelephonyManager.CALL_STATE_RINGING == telephonyManager.getCallState();
    }

    /**
     * Passing null marks the call as over and re-enables the keyguard, if it was ever disabled.
     */
    public void setmComingCall(EVVoipCall mComingCall) {
        this.mComingCall = mComingCall;
        // A null call means it is over: its END state was seen or the call screen closed.
        if (mComingCall == null && mKeyguardLock != null) {
            mKeyguardLock.reenableKeyguard();
        }

    }

    public EVVoipCall getComingCall() {
        return mComingCall;
    }

    /**
     * If the screen is off, a wake lock with ACQUIRE_CAUSES_WAKEUP turns it on; the keyguard is
     * then disabled and stays so until setmComingCall(null). Any exception is only logged.
     */
    private void wakeUnlock(Context context) {
        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            boolean screenOn = pm.isInteractive(); // 如果为true，则表示屏幕“亮”了，否则屏幕“暗”了。
            if (!screenOn) {
                // 获取PowerManager.WakeLock对象,后面的参数|表示同时相响的参数,可以组合
                PowerManager.WakeLock wl = pm.newWakeLock(
                        PowerManager.ACQUIRE_CAUSES_WAKEUP
                                | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
                // The screen comes on when the lock is acquired, so releasing it right away still
                // leaves the screen lit; the 1000 ms timeout also caps how long the lock is held.
                wl.acquire(1000); // 点亮屏幕
                wl.release(); // 任务结束后释放
            }
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (mKeyguardLock == null) {
                mKeyguardLock = km.newKeyguardLock(TAG);
            }
            mKeyguardLock.disableKeyguard(); // 解锁
        } catch (Exception e) {
            Log.i(TAG, e.getMessage());
        }
    }

    /**
     * Returns null before the first login, otherwise whatever state the SDK reports for the
     * account.
     */
    public EVVoipAccount.AccountState getVoipState() {
        if (mEVVoipAccount == null) {
            return null;
        } else {
            return mEVVoipAccount.getState();
        }

    }

}
