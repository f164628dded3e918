/*
 * Shows the incoming VoIP call screen. On create it may start ringing, starts a 30-second answer
 * timeout, binds the views and attaches a state callback to the pending call held by VoipManager.
 * Answering accepts the call into the video fragment. When the call reports CONNECTED, the timeout
 * and ring stop and a one-second elapsed-time counter starts. The hang-up button, the timeout and
 * a remote END all call finish(), and onDestroy cancels both timers, stops the ring and clears the
 * pending call in VoipManager.
 */
package com.calnonia.talk.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.evideo.voip.sdk.EVVideoView;
import com.evideo.voip.sdk.EVVoipCall;
import com.evideo.voip.sdk.EVVoipException;
import com.norbelia.rx_base.utils.GrowingIOUtils;
import com.norbelia.rx_base.utils.LogUtils;
import com.calnonia.talk.ActivityStackManager;
import com.calnonia.talk.R;
import com.calnonia.talk.RingManager;
import com.calnonia.talk.VoipManager;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * describe: 呼叫类
 */
@Route(path = "/call_manager/voip-talk")
public class VoipTalkActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvTitle, tvTime;
    private RelativeLayout rlDefault;
    private ImageView ivHandFree;
    private LinearLayout llHandfree, llHangup, llUplock, llAnswer;
    private EVVideoView eVideoView;
    /**
     * The pending call taken from VoipManager in initData; hangUpRunnable sets it to null on a
     * background thread, which is why every click handler checks it for null.
     */
    private EVVoipCall evVoipCall;

    /**
     * Seconds since the call connected; getTime advances it by one on each tick.
     */
    private int time;
    private Timer timer;
    private TimerTask timerTask;


    /**
     * Seconds counted by the answer-timeout task; closeOverTime resets it to 0.
     */
    private int overtime;
    private Timer overtimer;
    private TimerTask overtimerTask;
    /**
     * Filled in by the generated injector from the intent extra; when true, onCreate starts the
     * ring.
     */
    @Autowired(name = "intent_call_push")
    public boolean isCallPush = false;
    private String TAG = "VoipTalkActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before isCallPush is read below, otherwise the extra is never applied.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.calnonia_talk_voip_talk_activity);
        // Runtime permissions apply from API 23; the request is asynchronous and onCreate
        // continues without waiting for the user's answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(permissions, 1);
            }
        }

        if (isCallPush) {
            RingManager.getInstance().openRing(this);
        }
        //接听超时挂断
        startOverTime();
        initView();
        initData();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        rlDefault = findViewById(R.id.rl_default);
        ivHandFree = findViewById(R.id.iv_handfree);
        llHandfree = findViewById(R.id.ll_handfree);
        llHangup = findViewById(R.id.ll_hangup);
        llUplock = findViewById(R.id.ll_unlock);
        llAnswer = findViewById(R.id.ll_answer);
        tvTime = findViewById(R.id.tv_time);

        // The video view is a fragment found through the framework getFragmentManager, not the
        // support one; accept later renders into it.
        eVideoView = (EVVideoView) getFragmentManager().findFragmentById(R.id.eVideoView);

        llHangup.setOnClickListener(this);
        llHandfree.setOnClickListener(this);
        llUplock.setOnClickListener(this);
        llAnswer.setOnClickListener(this);

        // Shows the waiting text until the connected timer overwrites it.
        tvTime.setText(R.string.calnonia_talk_wait_listen);

    }


    private void initData() {
        // Registered with ActivityStackManager here and removed again in onDestroy.
        ActivityStackManager.getInstance().addActivity(this);
        evVoipCall = VoipManager.getInstance().getComingCall();
        // With no pending call, all buttons skip their call actions and only the timeout closes
        // the screen.
        if (evVoipCall != null) {
            evVoipCall.setCallStateCallback(new EVVoipCall.CallStateCallback() {
                @Override
                public void onState(EVVoipCall.CallState state, EVVoipCall.EndReason reason) {
                    // The callback is cleared first so no further states arrive for a screen that
                    // is finishing.
                    if (state.equals(EVVoipCall.CallState.END)) {
                        evVoipCall.setCallStateCallback(null);
                        onError(reason);
                    } else if (state.equals(EVVoipCall.CallState.CONNECTED)) {
                        // The callback may arrive off the UI thread, so the layout swap is posted
                        // to it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switchLayout();
                            }
                        });
                        // A newly connected call starts with the speaker off; the hands-free
                        // button toggles it from here.
                        evVoipCall.enableSpeaker(false);
                    }
                }
            });

            if (evVoipCall.getRemoteAccount() != null) {
                String displayName = evVoipCall.getRemoteAccount().getDisplayName();
                LogUtils.i(TAG, "displayName------" + displayName);

                // The display name is preferred; the username is shown when the name is null or
                // empty.
                if (!TextUtils.isEmpty(displayName)) {
                    tvTitle.setText(displayName);
                } else {
                    tvTitle.setText(evVoipCall.getRemoteAccount().getUsername());
                    LogUtils.i(TAG, "UserName-----" + evVoipCall.getRemoteAccount().getUsername());
                }
            }

        }


    }


    /**
     * Every end reason, including one not listed, reaches finish(); none of the branches changes
     * the outcome.
     */
    private void onError(EVVoipCall.EndReason reason) {
        if (reason == EVVoipCall.EndReason.BUSY) {

        } else if (reason == EVVoipCall.EndReason.TIMEOUT) {

        } else if (reason == EVVoipCall.EndReason.NOTFOUND) {

        } else if (reason == EVVoipCall.EndReason.REJECTED) {

        } else if (reason == EVVoipCall.EndReason.NONE) {

        }

        finish();


    }

    /**
     * Runs on the UI thread after CONNECTED. It stops the timeout, so a connected call is not hung
     * up at 30 seconds. It also silences the ring, swaps the answer button for hands-free and
     * unlock, and starts the call timer.
     */
    private void switchLayout() {
        //关闭接听超时
        closeOverTime();
        RingManager.getInstance().closeRing();
        llAnswer.setVisibility(View.GONE);
        llHandfree.setVisibility(View.VISIBLE);
        llUplock.setVisibility(View.VISIBLE);
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTime.setText(getTime());

                    }
                });
            }
        };
        // Delay 0 makes the first tick immediate, so the screen shows 00:01 at once, then advances
        // every second.
        timer.schedule(timerTask, 0, 1000);

    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_handfree) {
            if (evVoipCall != null) {
                if (evVoipCall.isSpeakerEnabled()) {
                    evVoipCall.enableSpeaker(false);
                    ivHandFree.setBackgroundResource(R.mipmap.calnonia_talk_unspeaker);
                } else {
                    evVoipCall.enableSpeaker(true);
                    ivHandFree.setBackgroundResource(R.mipmap.calnonia_talk_speaker);

                }
            }

        } else if (i == R.id.ll_hangup) {
            // Hang-up runs on its own thread and the screen finishes without waiting for it.
            new Thread(hangUpRunnable).start();
            finish();

        } else if (i == R.id.ll_unlock) {
            if (evVoipCall != null) {
                evVoipCall.unlock(new EVVoipCall.UnlockCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.showShort(R.string.calnonia_talk_unlock_success);
                    }

                    @Override
                    public void onFailure() {
                        ToastUtils.showShort(R.string.calnonia_talk_unlock_error);
                    }
                });
                // The toast waits for the unlock callback to report success or failure.
                GrowingIOUtils.track(this, "talk_open_lock", "云对讲", "云对讲", "0", "开锁");
            }

        } else if (i == R.id.ll_answer) {
            if (evVoipCall != null) {
                try {
                    GrowingIOUtils.track(this, "talk_pickup", "云对讲", "云对讲", "0", "接听");
                    // The default overlay is hidden only if accept returns normally; on an
                    // exception the screen stays in its answer layout.
                    evVoipCall.accept(eVideoView);
                    rlDefault.setVisibility(View.GONE);

                } catch (EVVoipException e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * Increments the counter, then formats it as two-digit minutes and seconds. The value in hour
     * holds minutes within the current hour, and whole hours are dropped. For example, time 3725
     * gives 3725 % 3600 = 125, 125 / 60 = 2 and 3725 % 60 = 5, so "02:05".
     */
    private String getTime() {
        time++;
        DecimalFormat df = new DecimalFormat("00");
        String hour = df.format(time % 3600 / 60);
        String second = df.format(time % 60);
        return hour + ":" + second;

    }


    /**
     * Shared by the hang-up button and the timeout. The state callback is cleared before hangup so
     * the resulting END never reaches onError; each caller finishes the activity itself.
     */
    private Runnable hangUpRunnable = new Runnable() {
        @Override
        public void run() {
            if (evVoipCall != null) {
                evVoipCall.setCallStateCallback(null);
                try {
                    evVoipCall.hangup();
                } catch (EVVoipException e) {
                    e.printStackTrace();
                }

            }
            // Cleared even when hangup throws, so later clicks skip their call actions.
            evVoipCall = null;
        }
    };


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes both the press and the release of Back, so the system never closes the call
        // screen with it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer also stops the elapsed-time task; both are null if the call never
        // connected.
        if (timer != null) {
            timer.cancel();
        }

        if (timerTask != null) {
            timerTask.cancel();
        }

        closeOverTime();
        RingManager.getInstance().closeRing();

        // Clears the pending call held by VoipManager as the screen goes away.
        VoipManager.getInstance().setmComingCall(null);
        ActivityStackManager.getInstance().removeActivity(this);
    }

    /**
     * 开启30秒超时
     */
    private void startOverTime() {
        // Ticks start at delay 0, so overtime is 1 at once and reaches 30 after 29 seconds, when
        // the call is hung up.
        overtimer = new Timer();
        overtimerTask = new TimerTask() {
            @Override
            public void run() {
                overtime++;
                LogUtils.i(TAG, "超时时间:" + overtime);
                if (overtime >= 30) {
                    new Thread(hangUpRunnable).start();
                    LogUtils.i(TAG, "超时挂断");
                    finish();

                }
            }
        };

        overtimer.schedule(overtimerTask, 0, 1000);
    }

    /**
     * 关闭超时计时
     */
    private void closeOverTime() {
        // The null checks let this run before startOverTime, or more than once.
        if (overtimer != null) {
            overtimer.cancel();
        }

        if (overtimerTask != null) {
            overtimerTask.cancel();
        }
        // The reset lets a later startOverTime count from zero again.
        overtime = 0;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only forwards to super; nothing here reacts to the grant results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


    }
}
