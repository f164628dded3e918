/*
 * A centered help dialog built from the rx_modal_use_help layout, with a close button that
 * dismisses it.
 */
package com.rx.bluetooth.modal;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.norbelia.rx_base.modal.base.BaseCenterModal;
import com.rx.bluetooth.R;

public class UseHelpModal extends BaseCenterModal {


    private TextView btnClose;

    public static UseHelpModal newInstance() {
        return new UseHelpModal();
    }

    @Override
    public int createView() {
        return R.layout.rx_modal_use_help;
    }

    @Override
    public void initView(View rootView) {
        btnClose = rootView.findViewById(R.id.btn_close);
    }

    @Override
    public void init() {

        // btnClose is looked up in initView, so initView must have run before this.
        // dismissAllowingStateLoss does not throw if the host's state has already been saved.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    public void show(FragmentManager fragmentManager) {
        // Shows the dialog under the fixed tag "help".
        show(fragmentManager, "help");
    }

}
