/*
 * A base screen that every subclass builds on. onCreate sets a white status bar, fills
 * ARouter-injected fields, and on Android M and later asks for external storage write permission
 * if it is not yet granted. It then calls createView, init and initEvent in that order, so
 * subclasses can rely on the layout existing before init runs. The loading dialog is built lazily
 * on first show and reused. showLoading, dismissLoading and isShowing all work through the same
 * dialog field. A touch-down outside the focused text field hides the soft keyboard and clears
 * that field's focus.
 */
package com.norbelia.rx_base.base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.norbelia.rx_base.R;
import com.norbelia.rx_base.utils.ScreenBarUtils;

public abstract class BaseActivity extends AppCompatActivity implements IBaseContract.IBaseView {

    private AnimationDrawable animationDrawable;
    private AlertDialog dialog;
    private ImageView ivLoading;
    private TextView tvLoading;
    private boolean loadingTextChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenBarUtils.setStatusBar(this, getResources().getColor(android.R.color.white));

        // Injection runs before createView and init, so injected fields are already filled when
        // subclasses read them there.
        ARouter.getInstance().inject(this);

        //申请外部存储写权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                // The request is asynchronous and uses request code 1; onCreate carries on to
                // createView without waiting for the user's answer.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }

        createView();
        init();
        initEvent();
    }

    /**
     * 设置布局
     */
    public abstract void createView();


    public abstract void init();

    public abstract void initEvent();

    /**
     * 简化代码
     */
    public <T extends View> T $(int id) {
        // Unchecked cast: the caller's target type decides T, so a mismatched view type fails with
        // ClassCastException at the caller's assignment.
        return (T) findViewById(id);
    }


    @Override
    public void showLoading() {
        // initLoading builds the dialog on first use; the image in iv_loading must be an
        // AnimationDrawable or the cast below throws.
        initLoading();
        animationDrawable = (AnimationDrawable) ivLoading.getDrawable();
        animationDrawable.start();
        if (!dialog.isShowing()) {
            dialog.show();
        }

        if (loadingTextChanged) {
            loadingTextChanged = false;
            tvLoading.setText("加载中...");
        }
    }

    @Override
    public void showLoading(String msg) {
        // Returns early while the dialog is up, so a second call with a new message does not
        // replace the text already shown.
        if (isShowing()) return;
        showLoading();
        // set after showLoading, which puts the default text back once a message was shown
        loadingTextChanged = true;
        tvLoading.setText(msg);
    }

    private void initLoading() {
        // Built once and reused. Because setCancelable(false) stops the back key from dismissing
        // it, the cancel listener runs only if the dialog is cancelled in code.
        if (dialog == null || ivLoading == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.rx_loading_layout, null, false);
            ivLoading = contentView.findViewById(R.id.iv_loading);
            tvLoading = contentView.findViewById(R.id.tv_loading);
            dialog = new AlertDialog.Builder(this, R.style.dialog_transparent)
                    .create();
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (ivLoading != null) {
                        ivLoading.clearAnimation();
                    }
                }
            });
            dialog.setCancelable(false);
            dialog.setView(contentView);
        }
    }

    @Override
    public void dismissLoading() {
        // Stops the frame animation before dismissing, so it does not keep running while the
        // dialog is hidden.
        if (dialog != null && dialog.isShowing()) {
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            dialog.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only touch-down is checked, so the keyboard hides at the start of a tap outside the
        // focused field, and the event still goes on to normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final View v = getCurrentFocus();
            if (shouldHideInput(v, event)) {
                KeyboardUtils.hideSoftInput(v);
                if (v != null) {
                    v.clearFocus();
                }
            }
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its window rectangle.
     * Example: a field at left 0, top 200, 300 wide and 100 high keeps the keyboard for a touch at
     * (150, 250) but hides it for (150, 350). A touch exactly on an edge counts as outside.
     */
    public boolean shouldHideInput(View v, MotionEvent event) {
        if (event != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }

        return false;
    }
}
