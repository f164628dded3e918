/*
 * Guides the user through the settings that calls depend on: runtime permissions, background
 * running, notifications and battery optimization. onCreate asks on API 23+ for all four
 * permissions if any is missing, wires buttons to the vendor whitelist or the app-details settings
 * page, and fills two horizontal screenshot lists. Each list item pairs a caption resource with an
 * image file name for CaptureAdapter. The battery button is refreshed in onStart, so coming back
 * from the system settings shows the new state.
 */
package com.calnonia.talk.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.norbelia.rx_base.base.BaseActivity;
import com.norbelia.rx_base.widget.TitleBarLayout;
import com.calnonia.talk.R;
import com.calnonia.talk.adapter.CaptureAdapter;
import com.calnonia.talk.guide.SettingsUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Route that ARouter callers use to open this screen.
 */
@Route(path = "/call_manager/call-permission")
public class GuideActivity extends BaseActivity {

    private NestedScrollView scrollView;
    private TextView mTvBatterySetting;

    /**
     * Each pair is a caption string resource plus an image file name; the second and third
     * screenshots share one caption.
     */
    private final List<Pair<Integer, String>> mBGRunImages = Arrays.asList(
            Pair.create(R.string.calnonia_talk_app_task_lock, "calnonia_talk_bg_run_1.jpg"),
            Pair.create(R.string.calnonia_talk_enable_bg_run, "calnonia_talk_bg_run_2.png"),
            Pair.create(R.string.calnonia_talk_enable_bg_run, "calnonia_talk_bg_run_3.png")

    );

    private final List<Pair<Integer, String>> mNoticeImages = Arrays.asList(
            Pair.create(R.string.calnonia_talk_notice_and_permission, "calnonia_talk_notice_1.png"),
            Pair.create(R.string.calnonia_talk_notice_permission, "calnonia_talk_notice_2.png"),
            Pair.create(R.string.calnonia_talk_notict_bg_window, "calnonia_talk_notice_3.png")
    );


    /**
     * The base-class hooks are empty; all setup is done in onCreate.
     */
    @Override
    public void createView() {

    }

    @Override
    public void init() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features have to be requested before super.onCreate and setContentView install
        // the content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calnonia_talk_voip_guide_activity);
        //安卓6.0及以上需要动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If even one permission is missing, all four are requested together with request code
            // 1.
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                String[] array = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(array, 1);
            }
        }
        TitleBarLayout mTitleBarLayout = findViewById(R.id.title_bar);
        mTitleBarLayout.setOnLeftIconClickListener(new TitleBarLayout.OnLeftIconClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        mTvBatterySetting = findViewById(R.id.tv_battery_setting);
        findViewById(R.id.tv_bg_run).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the vendor whitelist request returns false, the app-details settings page
                // opens instead.
                if (!SettingsUtil.requestManufacturerWhiteList(GuideActivity.this)) {
                    openAppSetting(GuideActivity.this, 1);
                }
            }
        });
        findViewById(R.id.tv_permission_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppSetting(GuideActivity.this, 1);
            }
        });

        RecyclerView rvBgRun = findViewById(R.id.rv_bg_running_capture);
        rvBgRun.setLayoutManager(new LinearLayoutManager(GuideActivity.this, RecyclerView.HORIZONTAL, false));
        // Lets RecyclerView skip re-measuring itself when the adapter's contents change.
        rvBgRun.setHasFixedSize(true);
        CaptureAdapter captureAdapter = new CaptureAdapter(GuideActivity.this);
        captureAdapter.setDataList(mBGRunImages);
        rvBgRun.setAdapter(captureAdapter);
        rvBgRun.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 16dp gap to the right of every screenshot, the last one included.
                outRect.right = SizeUtils.dp2px(16);
            }
        });

        RecyclerView rvNotice = findViewById(R.id.rv_notice_capture);
        rvNotice.setLayoutManager(new LinearLayoutManager(GuideActivity.this, RecyclerView.HORIZONTAL, false));
        rvNotice.setHasFixedSize(true);
        CaptureAdapter noticeAdapter = new CaptureAdapter(GuideActivity.this);
        noticeAdapter.setDataList(mNoticeImages);
        rvNotice.setAdapter(noticeAdapter);
        rvNotice.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = SizeUtils.dp2px(16);
            }
        });
        scrollView = findViewById(R.id.scroll_view);
        // Posted so that it runs after the first layout; this way the page starts at the top once
        // the lists have filled in.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen, including after the battery-optimization settings
        // page closes.
        refreshBatterySettingState();
    }

    private void refreshBatterySettingState() {
        // Once the exemption is granted, the button becomes plain hint text with no background and
        // no click action; otherwise it stays a styled button that requests the exemption.
        if (SettingsUtil.isIgnoringBatteryOptimizations(this)) {
            mTvBatterySetting.setText(R.string.calnonia_talk_switcher_open);
            mTvBatterySetting.setBackground(null);
            mTvBatterySetting.setTextAppearance(this, R.style.calnonia_talk_voip_guide_ta_hint_type);
            mTvBatterySetting.setOnClickListener(null);
        } else {
            mTvBatterySetting.setText(R.string.calnonia_talk_quick_setting);
            mTvBatterySetting.setBackgroundResource(R.drawable.calnonia_talk_guide_btn_bg);
            mTvBatterySetting.setTextAppearance(this, R.style.calnonia_talk_voip_guide_ta_button_text);
            mTvBatterySetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingsUtil.requestIgnoreBatteryOptimizations(GuideActivity.this);
                }
            });
        }
    }

    /**
     * Opens the system details page for this package; requestCode is passed through to
     * onActivityResult.
     */
    public static void openAppSetting(Activity context, int requestCode) {
        Intent detailsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        detailsIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivityForResult(detailsIntent, requestCode);
    }

}
