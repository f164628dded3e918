/*
 * Lets the user draw over a captured image. onCreate loads a bitmap from ScrawCache, scales it and
 * gives it to ScrawlView. The screen then switches between a normal mode and a drawing mode by
 * swapping which title and bottom bars are visible and by setting the view's drawEnabled flag. The
 * pen, undo, redo, cancel, finish and scrawl controls all use one shared click listener, which
 * tells them apart by comparing the clicked view with the fields. The color RadioGroup sets the
 * pen color, and the view's change callback keeps the undo and redo buttons in step with its
 * stroke stacks. Finishing flattens the strokes with getLastBitmap, stores the result in
 * ScrawCache and opens VideoPatrolActivity with the project id received at launch.
 */
package hik.ebg.livepreview.videopreview.scrawl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import hik.ebg.livepreview.R;
import hik.ebg.livepreview.videopreview.patrol.VideoPatrolActivity;
import hik.ebg.livepreview.videopreview.scrawl.util.ScrawlUti;

import java.lang.reflect.Method;

public class ScrawlActivity extends AppCompatActivity
{
    /**
     * Pen colors, picked by the position of the checked child in the color RadioGroup. The group's
     * buttons must appear in this order, with no more than seven of them. For example the third
     * child (index 2) gives rx_scrawl_pan_red.
     */
    private static final int SCRAWL_COLOR_ARRAY[] = {
            R.color.rx_scrawl_pan_white,
            R.color.rx_scrawl_pan_black,
            R.color.rx_scrawl_pan_red,
            R.color.rx_scrawl_pan_yellow,
            R.color.rx_scrawl_pan_green,
            R.color.rx_scrawl_pan_blue,
            R.color.rx_scrawl_pan_purple,
    };

    /**
     * Height in dp that the loaded bitmap is scaled to. onCreate converts it to pixels, e.g. 570
     * px at a screen density of 3.
     */
    private static final int SCRAWL_HEIGHT = 190;

    /**
     * Bound to the init_title_layout container, not a single button. It is disabled in drawing
     * mode, and tapping it opens the leave confirmation.
     */
    private RelativeLayout btnCancel;

    private TextView btnScrawl;

    private TextView btnFinish;

    /**
     * Shown only in drawing mode. resetViewShow hides it with INVISIBLE, so it keeps its space in
     * the layout.
     */
    private RelativeLayout scrawlTitleLayout;

    private RelativeLayout normalTitleLayout;

    private RelativeLayout scrawlBottomLayout;

    /**
     * Shown only outside drawing mode, always the opposite of scrawlBottomLayout.
     */
    private RelativeLayout normalBottomLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_scrawl);
        btnCancel = findViewById(R.id.init_title_layout);
        btnScrawl = findViewById(R.id.btn_scrawl);
        btnFinish = findViewById(R.id.btn_finish);
        // Null when the screen is launched through either startActivityForResult, because they add
        // no project_id extra. On finish the value is passed unchanged to VideoPatrolActivity.
        projectId = getIntent().getStringExtra("project_id");
        btnScrawl.setOnClickListener(onClickListener);

        View rlTop = findViewById(R.id.rlTop);
        // Colors the system bars black on API 21 and up. On the translucent paths it pushes rlTop
        // down by the status bar height.
        setTransparentStatusbar(rlTop, ContextCompat.getColor(this, android.R.color.black));

        tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(onClickListener);

        tvFinish = findViewById(R.id.tvFinish);
        tvFinish.setOnClickListener(onClickListener);

        ivBackword = (ImageView)findViewById(R.id.ivBackword);
        // Undo and redo start disabled. onDrawChangeListener enables them once ScrawlView reports
        // a committed stroke.
        ivBackword.setEnabled(false);
        ivBackword.setOnClickListener(onClickListener);

        ivForword = (ImageView)findViewById(R.id.ivForword);
        ivForword.setEnabled(false);
        ivForword.setOnClickListener(onClickListener);

        ivPan = (ImageView)findViewById(R.id.ivPan);
        ivPan.setOnClickListener(onClickListener);

        scrawlView = (ScrawlView)findViewById(R.id.scrawlView);
        scrawlView.setOnDrawChangeListener(onDrawChangeListener);

        radioGroup = (RadioGroup)findViewById(R.id.radioGroup);
        // This button is checked before the listener is attached, so setPaintColor is not called.
        // The view keeps the color from its lineColor attribute, or its red default, until the
        // user picks one.
        RadioButton radioButton = (RadioButton)radioGroup.getChildAt(2);
        radioButton.setChecked(true);
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);

        normalTitleLayout = (RelativeLayout) findViewById(R.id.rlTop);
        normalBottomLayout = (RelativeLayout) findViewById(R.id.normal_bottom_layout);
        scrawlTitleLayout = (RelativeLayout) findViewById(R.id.scrawl_title_layout);
        scrawlBottomLayout = (RelativeLayout) findViewById(R.id.scrawl_bottom_layout);
        btnCancel.setOnClickListener(onClickListener);
        btnFinish.setOnClickListener(onClickListener);

        // Starts in normal mode: the drawing bars are hidden, the normal bottom bar is shown and
        // cancel is enabled.
        resetViewShow(false);

        // 添加图片到画布呢上
        Bitmap bitmap = ScrawCache.get();
        // With no cached bitmap the view keeps any image its constructor took from the layout. If
        // there is none, onDraw paints no strokes and getLastBitmap returns null on finish.
        if (bitmap != null)
        {
            // Scaled to the full screen width and SCRAWL_HEIGHT dp before display. setImageBitmap
            // also makes it the base that onDraw paints and that getLastBitmap copies.
            bitmap = ScrawlUti.scale(bitmap, ScreenUtils.getScreenWidth(), SizeUtils.dp2px(SCRAWL_HEIGHT));
            scrawlView.setImageBitmap(bitmap);
        }
    }

    /**
     * true enters drawing mode and false returns to normal mode. Only visibility and the cancel
     * control's enabled state change here; callers set the pen icon and ScrawlView.setDrawEnabled
     * themselves.
     */
    public void resetViewShow(boolean isshow)
    {
        scrawlTitleLayout.setVisibility(isshow ? View.VISIBLE : View.INVISIBLE);
        btnCancel.setEnabled(!isshow);
        scrawlBottomLayout.setVisibility(isshow ? View.VISIBLE : View.INVISIBLE);
        normalBottomLayout.setVisibility(isshow ? View.INVISIBLE : View.VISIBLE);
    }

    private TextView tvCancel;
    private TextView tvFinish;

    private ImageView ivBackword;
    private ImageView ivForword;
    private ImageView ivPan;

    private ScrawlView scrawlView;
    private RadioGroup radioGroup;

    private String projectId;
    private YesOrNoDialog yesOrNoDialog;


    /**
     * Picks one of three status bar setups. Huawei devices with EMUI 3.1 are checked first, so
     * they win even on API 21 and up: they get a translucent status bar, and v's padding is
     * replaced by a top inset equal to the status bar height. API 21 and up colors both system
     * bars. API 19–20 makes the status bar translucent and adds the inset to v's existing padding.
     * Below API 19 nothing changes.
     */
    private void setTransparentStatusbar(View v, int color)
    {
        if (!TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.toLowerCase().contains("huawei")
                && getEMUIVersion() == 3.1f)
        {
            // 华为 EMUI 3.1 使用如下方式适配
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (v != null)
            {
                // 通知栏透明时把布局下移
                v.setPadding(0, getStatusBarHeight(getBaseContext()), 0, 0);
            }
        }
        else if (Build.VERSION.SDK_INT >= 21)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // The translucent flags are cleared because setStatusBarColor has no visible effect
            // while the status bar is translucent.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            window.setStatusBarColor(color);
            // 设置虚拟按键颜色
            window.setNavigationBarColor(color);
        }
        else if (Build.VERSION.SDK_INT >= 19)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (v != null)
            {
                int top = getStatusBarHeight(getBaseContext());
                v.setPadding(v.getPaddingLeft(), top + v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
            }
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. It returns 0 when no resource
     * id is found, so callers then add no inset.
     */
    protected int getStatusBarHeight(Context context)
    {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取 emui 版本号
     */
    private float getEMUIVersion() {
        // Calls the hidden SystemProperties.get through reflection for ro.build.version.emui. It
        // keeps the text after the first underscore and parses it as a float. A missing underscore
        // keeps the whole string, because indexOf gives -1 and adding 1 gives 0. A three-part
        // value such as 4.1.2 is joined as "4.12", giving 4.12f. Any reflection or parse failure
        // is logged and returns 0, which never equals 3.1.
        String emui = "";
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getDeclaredMethod("get", new Class<?>[] {String.class});
            emui = (String) method.invoke(cls, "ro.build.version.emui");
            if (null == emui)
                return 0.f;
            emui = emui.substring(emui.indexOf("_") + 1);
            String[]items = emui.split("\\.", -1);
            if (items.length == 3)
            {
                emui = items[0] + "." + items[1] + items[2];
            }
            return Float.valueOf(emui);
        }
        catch (Exception e)
        {
            Log.e("ScrawlActivity", "getEMUIVersion: emui=" + emui);
            return 0.f;
        }
    }

    /**
     * Handles every clickable control. A new control needs both a setOnClickListener call in
     * onCreate and a branch here.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (view == ivPan)
            {
                // Drawing is switched here by toggling. The mode switches below set the pen icon
                // and the drawing state directly, so they stay in step whatever the toggle left.
                ivPan.setSelected(!ivPan.isSelected());
                scrawlView.setDrawEnabled(!scrawlView.isDrawEnabled());
            }
            else if (view == ivBackword)
            {
                // Undo and redo notify onDrawChangeListener, which refreshes the enabled state of
                // both arrow buttons.
                scrawlView.undo();
            }
            else if (view == ivForword)
            {
                scrawlView.redo();
            }
            else if (view == tvCancel)
            {
                // clear() does nothing unless drawing is on, so drawing is turned on before it
                // runs and turned off after.
                scrawlView.setDrawEnabled(true);
                scrawlView.clear();
                ivPan.setSelected(false);
                scrawlView.setDrawEnabled(false);
                // Leaves drawing mode with all strokes and the redo history removed.
                resetViewShow(false);
            }
            else if (view == btnCancel)
            {
                // The dialog is built on first use and reused for later taps.
                if (yesOrNoDialog == null)
                {
                    YesOrNoDialog.Builder builder = new YesOrNoDialog.Builder(ScrawlActivity.this);

                    yesOrNoDialog = builder.setTitle("")
                            .setMessage("退出后涂鸦内容将不会被保存，确定退出吗？")
                            .setNegativeButton("取消", new YesOrNoDialog.OnButtonClickListener()
                            {
                                @Override
                                public void onButtonClick(View view)
                                {
                                    // Only closes the dialog; the user stays on the drawing
                                    // screen.
                                    yesOrNoDialog.dismiss();
                                }
                            })
                            .setPositiveListener("确定", new YesOrNoDialog.OnButtonClickListener()
                            {
                                @Override
                                public void onButtonClick(View view)
                                {
                                    // Leaves without saving, because ScrawCache is not updated on
                                    // this path.
                                    finish();
                                }
                            }).build();
                }
                yesOrNoDialog.show();
            }
            else if (view == tvFinish)
            {
                // Leaves drawing mode but keeps the strokes. They stay visible and are included
                // when btnFinish flattens the image.
                ivPan.setSelected(false);
                scrawlView.setDrawEnabled(false);
                resetViewShow(false);
            }
            else if (view == btnFinish)
            {
                // Draws the committed strokes onto a copy of the base image. A stroke still under
                // the finger is not included.
                ScrawCache.put(scrawlView.getLastBitmap());
                LayoutInflater layoutInflater = LayoutInflater.from(ScrawlActivity.this);
                View view1 = layoutInflater.inflate(R.layout.scrawl_toast_success, null);
                Toast toast = new Toast(ScrawlActivity.this);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(view1);
                toast.show();
                // Opens VideoPatrolActivity with the project id received at launch, then closes
                // this screen.
                VideoPatrolActivity.startActivity(ScrawlActivity.this, projectId);
                finish();
            }
            else if (view == btnScrawl)
            {
                // Enters drawing mode. The pen shows as selected, and touches on the view now
                // build strokes.
                ivPan.setSelected(true);
                scrawlView.setDrawEnabled(true);
                resetViewShow(true);
            }

        }
    };


    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId)
        {
            // Maps the checked button to its position among the group's children, e.g. the first
            // child gives white. The new color applies only to strokes started afterwards.
            RadioButton radioButton = (RadioButton)findViewById(radioGroup.getCheckedRadioButtonId());
            int idx = radioGroup.indexOfChild(radioButton);
            scrawlView.setPaintColor(ContextCompat.getColor(ScrawlActivity.this, SCRAWL_COLOR_ARRAY[idx]));
        }
    };

    private ScrawlView.OnDrawChangeListener onDrawChangeListener = new ScrawlView.OnDrawChangeListener()
    {
        @Override
        public void onDrawChange()
        {
            // ScrawlView calls this after each committed stroke, undo, redo and clear, so the two
            // buttons track its stacks.
            ivBackword.setEnabled(scrawlView.canUndo());
            ivForword.setEnabled(scrawlView.canRedo());
        }
    };

    @Override
    public void onBackPressed()
    {
        // While drawing, Back cancels the drawing; otherwise it asks before leaving, as the back
        // button does.
        (scrawlView.isDrawEnabled() ? tvCancel : btnCancel).performClick();
    }

    /**
     * 启动本activity
     * @param fragment
     * @param requestCode
     */
    public static void startActivityForResult(Fragment fragment, int requestCode)
    {
        // Adds no project_id extra. No setResult call is made in this activity, so the caller gets
        // the default cancelled result when it finishes.
        Intent intent  = new Intent();
        intent.setClass(fragment.getContext(), ScrawlActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动本activity
     * @param activity
     * @param requestCode
     */
    public static void startActivityForResult(Activity activity, int requestCode)
    {
        Intent intent = new Intent();
        intent.setClass(activity, ScrawlActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动本activity
     * @param context
     */
    public static void startActivity(Context context, String projectId)
    {
        // The only launcher that passes project_id. onCreate reads it, and the finish button
        // forwards it.
        Intent intent = new Intent();
        intent.setClass(context, ScrawlActivity.class);
        intent.putExtra("project_id", projectId);
        context.startActivity(intent);
    }
}
