/*
 * A bottom sheet that offers two share targets and a cancel button. The layout resource supplies
 * the views and initView binds them, then init makes this class the single click handler for all
 * three. onClick closes the sheet and then tells the registered OnOperateListener which target was
 * chosen. The listener is optional: without it, every tap only closes the sheet.
 */
package com.norbelia.sunacvisitor.visitor.modal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.norbelia.rx_base.modal.base.BaseBottomModal;
import com.norbelia.sunacvisitor.R;

public class ShareBottomModal extends BaseBottomModal implements View.OnClickListener {

    /**
     * Receives the share choice. It may be null, and onClick checks for that before each callback.
     */
    private OnOperateListener onOperateListener;
    private ImageView btnWechat;
    private ImageView btnMessage;
    private TextView btnCancel;

    public static ShareBottomModal newInstance() {
        return new ShareBottomModal();
    }

    @Override
    protected int createView() {
        return R.layout.gx_modal_share;
    }

    @Override
    protected void initView(View contentView) {
        btnWechat = contentView.findViewById(R.id.btn_wechat);
        btnMessage = contentView.findViewById(R.id.btn_message);
        btnCancel = contentView.findViewById(R.id.btn_cancel);
    }

    @Override
    protected void init() {
        initEvent();
    }

    /**
     * Must run after initView has assigned the three views, because setOnClickListener on a
     * still-null field would throw.
     */
    private void initEvent(){
        btnCancel.setOnClickListener(this);
        btnWechat.setOnClickListener(this);
        btnMessage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps are routed by identity comparison against the bound views. In both share branches
        // the dismissal comes before the callback.
        if(view == btnCancel){
            dismissAllowingStateLoss();
        }else if(view == btnMessage){
            dismissAllowingStateLoss();
            if(onOperateListener != null){
                onOperateListener.onShareMessage();
            }
        }else if(view == btnWechat){
            dismissAllowingStateLoss();
            if(onOperateListener != null){
                onOperateListener.onShareWechat();
            }
        }
    }

    /**
     * 设置事件回调
     * @param onOperateListener OnOperateListener
     */
    public void setOnOperateListener(OnOperateListener onOperateListener) {
        this.onOperateListener = onOperateListener;
    }

    /**
     * The fixed tag "share" identifies this fragment in the manager.
     */
    public void show(FragmentManager fragmentManager){
        show(fragmentManager, "share");
    }

    public interface OnOperateListener {
        void onShareWechat();
        void onShareMessage();
    }
}
