package com.norbelia.rx_base.modal.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.norbelia.rx_base.R;

/**
 * Centred dialog. The layout id comes from createView, initView runs when the view is inflated,
 * and init once the dialog holds the view. The window size is applied in onStart.
 */
public abstract class BaseCenterModal extends DialogFragment {

    public Activity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Center_Dialog_Theme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(createView(), container, false);
        initView(root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        setWindowSize();
    }

    /**
     * 宽度为屏幕的 80%，高度自适应
     */
    protected void setWindowSize() {
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            window.setLayout((int) (screenWidth * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 设置布局
     */
    public abstract int createView();

    /**
     * 初始化控件
     */
    public abstract void initView(View root);

    /**
     * 初始化数据和事件
     */
    public abstract void init();
}
