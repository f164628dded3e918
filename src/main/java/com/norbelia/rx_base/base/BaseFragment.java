/*
 * A base fragment with the same lazily built loading dialog as BaseActivity, created from the host
 * activity. The lifecycle drives subclass hooks in a fixed order. onAttach injects ARouter fields
 * and stores mActivity. onCreateView inflates the layout id returned by createView, and
 * onViewCreated passes the root to initView. onActivityCreated then calls init and initEvent, so
 * those hooks see both the views and the injected fields.
 */
package com.norbelia.rx_base.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norbelia.rx_base.R;

public abstract class BaseFragment extends Fragment implements IBaseContract.IBaseView {

    private AnimationDrawable animationDrawable;
    private AlertDialog dialog;
    private ImageView ivLoading;
    private TextView tvLoading;
    private boolean loadingTextChanged;

    public Activity mActivity;

    public BaseFragment() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mActivity is set here and stays null until attach; the cast assumes the context passed
        // in is an Activity.
        ARouter.getInstance().inject(this);
        mActivity = (Activity) context;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // createView returns a layout resource id here, unlike the BaseActivity hook of the same
        // name, which returns nothing.
        return inflater.inflate(createView(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onViewCreated, so init and initEvent can use the views that initView has
        // found.
        init();
        initEvent();
    }

    /**
     * 设置布局
     */
    public abstract int createView();

    /**
     * 初始化控件
     */
    public abstract void initView(View rootView);

    /**
     * 初始化数据
     */
    public abstract void init();

    /**
     * 初始化事件
     */
    public abstract void initEvent();

    @Override
    public void showLoading() {
        // Unlike BaseActivity.showLoading, this returns early while the dialog is up, so the
        // default-text reset below is also skipped in that case.
        if(isShowing())return;
        initLoading();
        animationDrawable = (AnimationDrawable) ivLoading.getDrawable();
        animationDrawable. start();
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
        if(isShowing())return;
        showLoading();
        // set after showLoading, which puts the default text back once a message was shown
        loadingTextChanged = true;
        tvLoading.setText(msg);
    }

    private void initLoading() {
        if (dialog == null || ivLoading == null) {
            // Uses mActivity as the context, so the dialog must not be shown before onAttach has
            // set it.
            View contentView = LayoutInflater.from(mActivity).inflate(R.layout.rx_loading_layout, null, false);
            ivLoading = contentView.findViewById(R.id.iv_loading);
            tvLoading = contentView.findViewById(R.id.tv_loading);
            dialog = new AlertDialog.Builder(mActivity, R.style.dialog_transparent)
                    .create();
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (ivLoading!= null) {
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
        if (dialog != null && dialog.isShowing()) {
            if(animationDrawable!= null) {
                animationDrawable.stop();
            }
            dialog.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing() ;
    }
}
