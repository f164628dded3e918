/*
 * Centered help dialog whose layout supplies a close button. The phone number passed to
 * newInstance travels through the fragment arguments and is read back in init, and tapping the
 * close button dismisses the dialog.
 */
package com.rx.qrcode.modal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.norbelia.rx_base.modal.base.BaseCenterModal;
import com.rx.qrcode.R;

public class QRCodeHelpModal extends BaseCenterModal {

    private static final String INTENT_PHONE = "intent_phone";

    private String phone;
    private TextView btnClose;

    /**
     * Use this factory: initIntent reads the phone number from the arguments bundle built here.
     */
    public static QRCodeHelpModal newInstance(String phone) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_PHONE, phone);
        QRCodeHelpModal qrCodeHelpModal = new QRCodeHelpModal();
        qrCodeHelpModal.setArguments(bundle);
        return qrCodeHelpModal;
    }

    @Override
    public int createView() {
        return R.layout.rx_modal_qr_help;
    }

    @Override
    public void initView(View mRoot) {
        btnClose = mRoot.findViewById(R.id.btn_close);
    }

    @Override
    public void init() {
        initIntent();
        initEvent();
    }

    private void initIntent() {
        phone = getArguments().getString(INTENT_PHONE);
    }

    private void initEvent() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss lets the close tap dismiss the dialog even after the host
                // has saved its state, instead of throwing.
                dismissAllowingStateLoss();
            }
        });
    }

    private void skipCallPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Shows the dialog under the fixed tag "help".
     */
    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "help");
    }
}
