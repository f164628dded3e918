/*
 * Centered dialog fragment with a title, a message and up to two buttons, whose message can be any
 * CharSequence, so spans such as clickable links survive. Texts come from the arguments set by
 * newInstance, except that content given earlier through setContent takes priority over the
 * argument. Colors, gravity and content are fields applied once in init, so they must be set
 * before the dialog is shown. Either button dismisses the dialog before calling its listener.
 */
package com.norbelia.rx_base.modal;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.StringUtils;
import com.norbelia.rx_base.R;
import com.norbelia.rx_base.modal.base.BaseCenterModal;

public class CommonTipModal2  extends BaseCenterModal implements View.OnClickListener{
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvSubmit;
    private View spaceLineView;

    private OnSubmitClickListener onSubmitClickListener;

    private OnCancelClickListener onCancelClickListener;

    private static final String INTENT_TITLE = "intent_title";
    private static final String INTENT_CONTENT = "intent_content";
    private static final String INTENT_SUBMIT = "intent_submit";
    private static final String INTENT_CANCEL = "intent_cancel";
    /**
     * Filled from the argument in initIntent only when still null, so setContent takes priority
     * over the content given to newInstance.
     */
    private CharSequence content;

    /**
     * -1 means keep the layout's own color; any other value is treated as a color resource id.
     */
    private int contentColor = -1;
    private int contentHighlightColor = -1;
    private int submitColor = R.color.rx_modal_sure_color;
    private int cancelColor = R.color.rx_modal_cancel_color;
    private int contentGravity = Gravity.CENTER;

    /**
     * Applied to the message only, e.g. Gravity.START aligns long text to the start edge.
     */
    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    public static CommonTipModal2 newInstance(String title, String content, String submit, String cancel) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_CANCEL,cancel);
        bundle.putString(INTENT_TITLE, title);
        bundle.putString(INTENT_CONTENT, content);
        bundle.putString(INTENT_SUBMIT, submit);
        CommonTipModal2 tipModal = new CommonTipModal2();
        tipModal.setArguments(bundle);
        return tipModal;
    }

    @Override
    public int createView() {
        return R.layout.rx_modal_common_tip2;
    }

    @Override
    public void initView(View root) {
        tvTitle = (TextView) root.findViewById(R.id.hint_dialog_title);
        tvContent = (TextView) root.findViewById(R.id.dialog_content);
        tvCancel = (TextView) root.findViewById(R.id.dialog_btn_cancel);
        tvSubmit = (TextView) root.findViewById(R.id.dialog_btn_sure);
        spaceLineView = root.findViewById(R.id.btn_space_line);
    }

    @Override
    public void init() {
        initIntent();
        initEvent();
    }

    private void initIntent() {
        String title = getArguments().getString(INTENT_TITLE);
        if(content==null){
            content = getArguments().getString(INTENT_CONTENT);
        }
        String submit = getArguments().getString(INTENT_SUBMIT);
        String cancel = getArguments().getString(INTENT_CANCEL);
        // An empty title or button text hides that view, and the divider shows only when both
        // button texts are present.
        tvTitle.setVisibility(StringUtils.isEmpty(title)? View.GONE : View.VISIBLE);
        tvSubmit.setVisibility(StringUtils.isEmpty(submit)? View.GONE : View.VISIBLE);
        tvCancel.setVisibility(StringUtils.isEmpty(cancel)? View.GONE : View.VISIBLE);
        spaceLineView.setVisibility(StringUtils.isEmpty(submit) || StringUtils.isEmpty(cancel)? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvContent.setGravity(contentGravity);
        // Setting a highlight color also resets line spacing to no extra space and a multiplier of
        // 1.
        if(contentHighlightColor!=-1){
            tvContent.setHighlightColor(getResources().getColor(contentHighlightColor));
            tvContent.setLineSpacing(0,1);
        }
        // Always installed so that ClickableSpan regions in the content react to taps; plain text
        // is unaffected.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        tvSubmit.setText(submit);
        tvCancel.setText(cancel);
        tvCancel.setTextColor(mActivity.getResources().getColor(cancelColor));
        tvSubmit.setTextColor(mActivity.getResources().getColor(submitColor));

        // Applied only when a resource id was set; otherwise the layout's text color stays.
        if(contentColor!=-1){
            tvContent.setTextColor(mActivity.getResources().getColor(contentColor));
        }
    }

    private void initEvent() {
        tvSubmit.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public void setContentHighlightColor(int contentHighlightColor) {
        this.contentHighlightColor = contentHighlightColor;
    }

    /**
     * Must be called before init runs; later calls do not change the text already shown.
     */
    public void setContent(CharSequence content) {
        this.content = content;
    }

    public void setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
    }

    public void setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
    }

    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    /**
     * Dismisses before notifying, so the dialog is already closing when the listener runs, and a
     * missing listener simply closes it.
     */
    @Override
    public void onClick(View v) {
        if (v == tvSubmit) {
            dismissAllowingStateLoss();
            if(onSubmitClickListener != null){
                onSubmitClickListener.onSubmit();
            }
        } else if (v == tvCancel) {
            dismissAllowingStateLoss();
            if(onCancelClickListener != null){
                onCancelClickListener.onCancel();
            }
        }
    }

    public interface OnCancelClickListener {

        void onCancel();
    }

    public void show(FragmentManager supportFragmentManager){
        show(supportFragmentManager,"tip");
    }


    public interface OnSubmitClickListener {

        void onSubmit();
    }
}
