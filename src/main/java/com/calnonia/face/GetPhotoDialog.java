/*
 * Bottom sheet dialog offering take photo, pick from gallery, delete and cancel, and reporting the
 * choice through a GetPhotoListener. The constructor stores the flags and listener before initView
 * runs, because initView reads them to hide the gallery option when cameraOnly is true and to show
 * delete only when canDelete is true. A tap calls the matching listener method and closes the
 * dialog; what happens with no listener differs per button, as noted below.
 */
package com.calnonia.face;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class GetPhotoDialog extends Dialog {

    private TextView mGotoPicsTv, mTakePhotoTv, mCancleTv;
    private Context mContext;
    /**
     * Stays false, so touches outside the dialog do not cancel it.
     */
    private boolean isBackCancelable = false;
    private GetPhotoListener mListener;
    private boolean cameraOnly = false;
    private final boolean canDelete;

    public GetPhotoDialog(Context context, boolean cameraOnly, boolean canDelete, GetPhotoListener listener) {
        super(context, R.style.calnonia_face_BottomAnimDialogStyle);
        this.mContext = context;
        this.mListener = listener;
        this.cameraOnly = cameraOnly;
        this.canDelete = canDelete;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.calnonia_face_dialog_get_photo, null);
        // The back key does not cancel the dialog either, so the user has to choose one of the
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(isBackCancelable);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);//可设置dialog的位置
            WindowManager.LayoutParams lp = window.getAttributes();
            // Removing the decor padding together with the MATCH_PARENT width lets the sheet span
            // the full screen width at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        mTakePhotoTv = view.findViewById(R.id.tv_take_photo);
        mGotoPicsTv = view.findViewById(R.id.tv_goto_pics);
        mCancleTv = view.findViewById(R.id.tv_cancel);

        // In cameraOnly mode the gallery option is GONE, leaving take photo, cancel and, when
        // allowed, delete.
        mGotoPicsTv.setVisibility(cameraOnly ? View.GONE : View.VISIBLE);

        mTakePhotoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener this tap does nothing and the dialog stays open; the
                // gallery and cancel buttons behave the same way.
                if (null != mListener) {
                    mListener.onTakePhotoClick();
                    dismiss();
                }
            }
        });

        mGotoPicsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onGotoPicsClick();
                    dismiss();
                }
            }
        });

        mCancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Cancel is reported through the listener's onDismiss; dismissing the dialog
                    // from code elsewhere does not call it.
                    mListener.onDismiss();
                    dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_delete).setVisibility(canDelete ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onDeletePhoto();
            }
            // Unlike the other buttons, delete closes the dialog even when no listener is set.
            dismiss();
        });
        setContentView(view);
    }

    /**
     * Callbacks for the four buttons; each is invoked before the dialog dismisses itself.
     */
    public interface GetPhotoListener {
        void onTakePhotoClick();

        void onGotoPicsClick();

        void onDismiss();

        void onDeletePhoto();
    }

}
