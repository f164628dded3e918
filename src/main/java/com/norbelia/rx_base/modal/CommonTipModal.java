/*
 * Centered dialog fragment that shows a title, a message and up to two buttons, with an optional
 * time notice row and a toggleable time image. newInstance packs the texts into the arguments.
 * createView names the layout, initView binds the views, and init applies texts, colors and
 * visibility. Colors, the time-row flag and the notice are plain fields that are read only when
 * init runs, so their setters must be called before the dialog is shown. Button clicks dismiss the
 * dialog first and then call whichever listeners are set.
 */
package com.norbelia.rx_base.modal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.norbelia.rx_base.R;
import com.norbelia.rx_base.modal.base.BaseCenterModal;

public class CommonTipModal extends BaseCenterModal implements View.OnClickListener{
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvSubmit;
    private View spaceLineView;

    private TextView tvTime;
    private View ivTime;
    private View llTimeSelectLayout;

    private OnSubmitClickListener onSubmitClickListener;
    private OnTimeShowSubmitClickListener onTimeShowSubmitClickListener;

    private OnCancelClickListener onCancelClickListener;

    private static final String INTENT_TITLE = "intent_title";
    private static final String INTENT_CONTENT = "intent_content";
    private static final String INTENT_SUBMIT = "intent_submit";
    private static final String INTENT_CANCEL = "intent_cancel";

    /**
     * The color fields hold color resource ids, which initIntent resolves through getColor, not
     * ARGB values.
     */
    private int contentColor = R.color.rx_modal_content_color;
    private int submitColor = R.color.rx_modal_sure_color;
    private int cancelColor = R.color.rx_modal_cancel_color;
    /**
     * The default background for the cancel button comes from a separate resource package.
     */
    private int cancelBackgroundColor = com.keepshare.sunacresource_djh.R.color.rx_brand_color;

    /**
     * Controls both the window width in setWindowSize and whether the time row is visible.
     */
    private boolean isTimeSelectShown = false;

    private String timeNotice;

    /**
     * Null or empty texts are allowed, and initIntent hides the matching title or button.
     */
    public static CommonTipModal newInstance(String title, String content, String submit, String cancel) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_CANCEL,cancel);
        bundle.putString(INTENT_TITLE, title);
        bundle.putString(INTENT_CONTENT, content);
        bundle.putString(INTENT_SUBMIT, submit);
        CommonTipModal tipModal = new CommonTipModal();
        tipModal.setArguments(bundle);
        return tipModal;
    }

    @Override
    public int createView() {
        return R.layout.rx_modal_common_tip;
    }

    @Override
    public void initView(View root) {
        tvTitle = (TextView) root.findViewById(R.id.hint_dialog_title);
        tvContent = (TextView) root.findViewById(R.id.dialog_content);
        tvCancel = (TextView) root.findViewById(R.id.dialog_btn_cancel);
        tvSubmit = (TextView) root.findViewById(R.id.dialog_btn_sure);
        spaceLineView = root.findViewById(R.id.btn_space_line);

        llTimeSelectLayout = root.findViewById(R.id.dialog_time_notice_layout);
        ivTime = root.findViewById(R.id.dialog_time_select_img);
        tvTime = (TextView) root.findViewById(R.id.dialog_time_notice);
    }

    @Override
    protected void setWindowSize() {
        // Width is (screenWidth/5)*4.3 with the integer division done first, e.g. a width of 1080
        // gives 216*4.3 = 928.8, which is cast to 928 pixels.
        if (isTimeSelectShown) {
            // 宽度为屏幕的 86%
            getDialog().getWindow().setLayout((int) ((ScreenUtils.getScreenWidth()/5)*4.3),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            super.setWindowSize();
        }
    }

    @Override
    public void init() {
        initIntent();
        initEvent();
    }

    /**
     * Needs initView to have run first, since every view field is used here.
     */
    private void initIntent() {
        String title = getArguments().getString(INTENT_TITLE);
        String content = getArguments().getString(INTENT_CONTENT);
        String submit = getArguments().getString(INTENT_SUBMIT);
        String cancel = getArguments().getString(INTENT_CANCEL);
        tvTitle.setVisibility(StringUtils.isEmpty(title)? View.GONE : View.VISIBLE);
        tvSubmit.setVisibility(StringUtils.isEmpty(submit)? View.GONE : View.VISIBLE);
        tvCancel.setVisibility(StringUtils.isEmpty(cancel)? View.GONE : View.VISIBLE);
        // The divider between the buttons shows only when both texts are present. For example, a
        // submit text with no cancel text hides both the cancel button and the divider.
        spaceLineView.setVisibility(StringUtils.isEmpty(submit) || StringUtils.isEmpty(cancel)? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvSubmit.setText(submit);
        tvCancel.setText(cancel);
        tvCancel.setTextColor(mActivity.getResources().getColor(cancelColor));
        tvSubmit.setTextColor(mActivity.getResources().getColor(submitColor));
        tvContent.setTextColor(mActivity.getResources().getColor(contentColor));
        tvCancel.setBackgroundColor(mActivity.getResources().getColor(cancelBackgroundColor));
        llTimeSelectLayout.setVisibility(isTimeSelectShown ? View.VISIBLE : View.GONE);
        // With no notice, the time text keeps whatever the layout defines.
        if (!StringUtils.isEmpty(timeNotice)) {
            tvTime.setText(timeNotice);
        }
    }

    private void initEvent() {
        tvSubmit.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ivTime.setOnClickListener(this);
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public void setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
    }

    public void setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
    }

    public void setCancelBackgroundColor(int cancelBackgroundColor) {
        this.cancelBackgroundColor = cancelBackgroundColor;
    }

    /**
     * Must be set before showing, because setWindowSize and initIntent read it.
     */
    public void isShowTimeSelect(boolean timeSelectShown) {
        isTimeSelectShown = timeSelectShown;
    }

    public void setTimeNotice(String timeNotice) {
        this.timeNotice = timeNotice;
    }

    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    public void setOnTimeShowSubmitClickListener(
            OnTimeShowSubmitClickListener onTimeShowSubmitClickListener) {
        this.onTimeShowSubmitClickListener = onTimeShowSubmitClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    /**
     * Buttons dismiss with state loss allowed and then notify. The time image only toggles its
     * selected state, which a later submit reports.
     */
    @Override
    public void onClick(View v) {
        if (v == tvSubmit) {
            dismissAllowingStateLoss();
            if (onSubmitClickListener != null) {
                onSubmitClickListener.onSubmit();
            }
            // If both submit listeners are set, both run, the plain one first.
            if (onTimeShowSubmitClickListener != null) {
                onTimeShowSubmitClickListener.onSubmit(ivTime.isSelected());
            }
         } else if(v == tvCancel) {
            dismissAllowingStateLoss();
            if(onCancelClickListener != null){
                onCancelClickListener.onCancel();
            }
        } else if (v.getId() == R.id.dialog_time_select_img) {
            // The selected flag lives on the view itself, so nothing else stores the toggle.
            ivTime.setSelected(!ivTime.isSelected());
        }
    }

    public interface OnCancelClickListener {
        void onCancel();
    }

    public interface OnSubmitClickListener {
        void onSubmit();
    }

    /**
     * Receives whether the time image was selected at the moment submit was clicked.
     */
    public interface OnTimeShowSubmitClickListener {
        void onSubmit(boolean sevenTimeShow);
    }

    /**
     * Shows the dialog under the fixed tag "tip".
     */
    public void show(FragmentManager supportFragmentManager){
        show(supportFragmentManager,"tip");
    }


}
