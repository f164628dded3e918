/*
 * Shows a live camera, freezes a taken photo in a preview pane, and on confirm compresses the
 * photo, Base64-encodes it and passes it to the presenter for face detection. The presenter
 * answers through detectFaceSuccess or detectFaceError. A successful detect either ends the screen
 * at once when isOnlyUplaod is set, or chains uploadFaceId, whose callbacks end it. The capture
 * listener, the confirm path and the callbacks share mImageBitmap, faceUrl and facePicId, so a
 * retake clears the bitmap and restores the camera UI before a new capture.
 */
package com.calnonia.face.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.norbelia.rx_base.base.CallBackBean;
import com.norbelia.rx_base.modal.CommonTipModal;
import com.norbelia.rx_base.mvp.IMVPActivity;
import com.calnonia.face.R;
import com.calnonia.face.bean.FaceDataBean;
import com.calnonia.face.bean.FaceDeteceRes;
import com.calnonia.face.bean.FaceDetectReq;
import com.calnonia.face.bean.FaceIntentBean;
import com.calnonia.face.bean.FaceScaleRes;
import com.calnonia.face.bean.FaceUploadRes;
import com.calnonia.face.utils.CommonUtils;
import com.calnonia.face.utils.FileUtil;
import com.calnonia.face.view.camera.CameraView;

/**
 * 采集人脸 拍照
 */
public class CameraActivity extends IMVPActivity<FaceContract.View, FacePresenter> implements FaceContract.View {

    /**
     * Hidden while a captured photo is previewed and shown again by a retake.
     */
    private CameraView mCameraView;
    private ImageView mPreImg;
    /**
     * Toggled as a pair with errorStateBottomLayout: authError with an empty message swaps to the
     * error buttons, and retryClickListener swaps back.
     */
    private View preStateBottomLayout;
    private TextView mPreRetakeTv;
    private TextView mPreConfirmTv;
    private View errorStateBottomLayout;
    private TextView mErrorCancelTv;
    private TextView mErrorRetakeTv;
    private TextView tvFaceError;
    /**
     * Read in init. Requests are only sent while it is non-null, so the callbacks can read it
     * without a check.
     */
    private FaceIntentBean faceIntentBean;
    /**
     * When true, camera switching is turned off in init.
     */
    private boolean forwardOnly;
    /**
     * Filled by detectFaceSuccess and copied into the result intent later on.
     */
    private String faceUrl;
    private String facePicId;

    /**
     * Full-size captured bitmap, replaced inside compressImage by the copy decoded back from disk;
     * null after a retake.
     */
    private Bitmap mImageBitmap = null;
    private RelativeLayout mPreRootLayout;
    private ImageView btnBack;

    private String base64Data;

    /**
     * Binds every view field by id; init and initEvent use these fields, so they must be bound
     * first.
     */
    @Override
    public void createView() {
        setContentView(R.layout.calnonia_face_activity_camera);
        mCameraView = (CameraView) $(R.id.jcameraview);
        mPreImg = (ImageView) $(R.id.iv_preview);
        preStateBottomLayout = $(R.id.pre_state_bottom_layout);
        mPreRetakeTv = (TextView) $(R.id.tv_pre_retake);
        mPreConfirmTv = (TextView) $(R.id.tv_pre_confirm);
        errorStateBottomLayout = $(R.id.error_state_bottom_layout);
        mErrorCancelTv = (TextView) $(R.id.tv_error_cancel);
        mErrorRetakeTv = (TextView) $(R.id.tv_error_retake);
        mPreRootLayout = (RelativeLayout) $(R.id.rl_pre_root);
        tvFaceError = (TextView) $(R.id.tv_face_error);
        btnBack = (ImageView) $(R.id.pre_image_back_icon);
    }

    @Override
    public void init() {
        super.init();
        // The extra key "inent_face_bean" must match the key the caller used exactly, or the bean
        // is null and confirm does nothing.
        faceIntentBean = (FaceIntentBean) getIntent().getSerializableExtra("inent_face_bean");
        forwardOnly = getIntent().getBooleanExtra("intent_camera_forward_only", false);
        mCameraView.setSwitchAble(!forwardOnly);
        // Gather type 1 sets post position on the camera view and also selects the shorter result
        // intent in moveToLast and uploadFaceIdSuccess.
        if (faceIntentBean != null && faceIntentBean.getGatherType() == 1) {
            mCameraView.setIsPostPosition(true);
        }
    }

    @Override
    public void initEvent() {
        btnBack.setOnClickListener(v -> finish());
        //错误监听
        mCameraView.setErrorListener(() -> {
            // Reports a camera view error to the caller as result code 103 with an empty intent,
            // then closes.
            setResult(103, new Intent());
            finish();
        });

        //拍照监听
        mCameraView.setJCameraListener(bitmap -> {
            try {
                mCameraView.setVisibility(View.GONE);
                mPreRootLayout.setVisibility(View.VISIBLE);
                mImageBitmap = bitmap;
                mPreImg.setImageBitmap(FileUtil.compressScale2(bitmap));
            } catch (Exception e) {
                e.fillInStackTrace();
            }

        });

        //返回监听
        mCameraView.setReturnListener(this::finish);
        // Both retake buttons, in the preview state and in the error state, share one reset
        // listener.
        mPreRetakeTv.setOnClickListener(retryClickListener);
        mErrorRetakeTv.setOnClickListener(retryClickListener);
        // Connectivity is checked before any work; when offline only a toast is shown and the
        // preview stays.
        mPreConfirmTv.setOnClickListener(v -> {
            if (CommonUtils.isNetworkConnected(this)) {
                confirmImage();
            } else {
                ToastUtils.showShort("请检查网络情况");
            }
        });
        mErrorCancelTv.setOnClickListener(v -> finish());
    }

    /**
     * Returns the screen to capture state: drops the bitmap, shows the camera, hides the preview
     * and error text, restores the preview buttons and re-enables the capture layout.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mImageBitmap = null;
            mCameraView.setVisibility(View.VISIBLE);
            mPreRootLayout.setVisibility(View.GONE);
            tvFaceError.setVisibility(View.GONE);
            preStateBottomLayout.setVisibility(View.VISIBLE);
            errorStateBottomLayout.setVisibility(View.GONE);
            mCameraView.setCaptureLayoutVisible(View.VISIBLE);
            mCameraView.setCaptureLayoutClickable(true);
            // The activity's own onResume does not run on a retake, so the camera view is resumed
            // here by hand.
            mCameraView.onResume();
        }

    };

    /**
     * 保存并压缩拍摄的图片
     */
    private byte[] compressImage() {
        // On Q and later the scaled bitmap is written to the app's external cache dir, and earlier
        // versions use the app's internal cache dir. The file is then read back, and
        // compressScale produces the bytes to send.
        String filePath = FileUtil.saveBitmap(FileUtil.compressScale2(mImageBitmap), Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? this.getExternalCacheDir().getAbsolutePath() : this.getCacheDir().getAbsolutePath());
        // An empty path means the bitmap could not be saved; returning null makes confirmImage
        // show the error layout.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        } else {
            // The bitmap is read back from the saved file and the file is then deleted, so the
            // cache dir keeps no copy.
            mImageBitmap = BitmapFactory.decodeFile(filePath);
            new File(filePath).delete();
            return FileUtil.compressScale(mImageBitmap);
        }
    }

    /**
     * Does nothing when faceIntentBean is null. When compression yields null, the error layout is
     * shown without a toast, because the message is empty.
     */
    private void confirmImage() {
        if (faceIntentBean != null) {
            final byte[] bytes = compressImage();
            if (bytes == null) {
                authError("");
            } else {
                // Loading is shown before the request; each callback path that ends the flow or
                // shows an error dismisses it.
                showLoading();
                FaceDetectReq req = new FaceDetectReq();
                req.setAppType(1);
                req.setProjectId(faceIntentBean.getProjectId());
                req.setAccountId(faceIntentBean.getAccountId());
                // NO_WRAP gives a single-line Base64 string, which is sent in the pictureUrl field
                // rather than as a URL.
                base64Data = Base64.encodeToString(bytes, Base64.NO_WRAP);
                req.setPictureUrl(base64Data);
                mPresenter.detectFace(req);
            }
        }
    }

    /**
     * The camera view is paused and resumed in step with the activity lifecycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mCameraView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCameraView.onResume();
    }

    @Override
    public void detectFaceSuccess(FaceDeteceRes faceDeteceRes) {
        if (faceDeteceRes != null) {
            faceUrl = faceDeteceRes.getPictureUrl();
            facePicId = faceDeteceRes.getPictureId();
            if(faceIntentBean.isOnlyUplaod()) {
                dismissLoading();
                moveToLast();
            }  else {
                mPresenter.uploadFaceId(faceDeteceRes.getPictureId(), faceIntentBean.getPersonId(), faceIntentBean.getProjectId(),
                        faceIntentBean.getGatherType(), faceIntentBean.getAccountId(), faceDeteceRes.getPictureUrl());
            }

        } else {
            dismissLoading();
            authError("");
        }
    }
    /**
     * Gather type 1 returns only the URL and picture id. Any other type also adds a Gson JSON
     * CallBackBean with result true and replace_avatar 0.
     */
    private void moveToLast() {
        if (faceIntentBean.getGatherType() == 1) {
            Intent intent = new Intent();
            intent.putExtra("intent_face_url", faceUrl);
            intent.putExtra("intent_face_pic_id",facePicId);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent();
            CallBackBean<FaceDataBean> callBackFace = new CallBackBean<>();
            callBackFace.setResult(true);
            FaceDataBean faceData = new FaceDataBean();
            faceData.setReplace_avatar(0);
            callBackFace.setData(faceData);
            intent.putExtra("intent_call_back_face", new Gson().toJson(callBackFace));
            intent.putExtra("intent_face_url", faceUrl);
            intent.putExtra("intent_face_pic_id",facePicId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void detectFaceError(String message) {
        dismissLoading();
        authError(message);
    }

    /**
     * Only a non-null pictureType equal to true counts as success. A null response or a false or
     * null pictureType shows the error layout. On success, types other than 1 return the JSON bean
     * without the URL and id extras.
     */
    @Override
    public void uploadFaceIdSuccess(FaceUploadRes faceUploadRes) {
        if (faceUploadRes != null) {
            // The null check comes before the unboxing of the Boolean, so a missing pictureType
            // takes the error branch instead of throwing.
            if (faceUploadRes.getPictureType() != null && faceUploadRes.getPictureType()) {
                dismissLoading();

                if (faceIntentBean.getGatherType() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("intent_face_url", faceUrl);
                    intent.putExtra("intent_face_pic_id",facePicId);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    CallBackBean<FaceDataBean> callBackFace = new CallBackBean<>();
                    callBackFace.setResult(true);
                    FaceDataBean faceData = new FaceDataBean();
                    faceData.setReplace_avatar(0);
                    callBackFace.setData(faceData);
                    intent.putExtra("intent_call_back_face", new Gson().toJson(callBackFace));
                    setResult(RESULT_OK, intent);
                    finish();
                }

            } else {
                dismissLoading();
                authError("");
            }
        } else {
            dismissLoading();
            authError("");
        }
    }

    @Override
    public void uploadFaceIdError(String message) {
        dismissLoading();
        authError(message);
    }

    /**
     * Success returns replace_avatar 1 with the new picture URL. Every failure still uses
     * RESULT_OK, with a bean whose result is false, so the caller has to read the JSON to tell the
     * two apart.
     */
    @Override
    public void saveScalingLogoSuccess(FaceScaleRes scaleRes) {
        dismissLoading();
        if (scaleRes != null) {
            if (scaleRes.getPictureType() != null && scaleRes.getPictureType()) {
                ToastUtils.showShort("替换头像成功");
                Intent intent = new Intent();
                CallBackBean<FaceDataBean> callBackFace = new CallBackBean<>();
                callBackFace.setResult(true);
                FaceDataBean faceData = new FaceDataBean();
                faceData.setReplace_avatar(1);
                faceData.setFace_data(scaleRes.getPictureUrl());
                callBackFace.setData(faceData);
                intent.putExtra("intent_call_back_face", new Gson().toJson(callBackFace));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtils.showShort("替换头像失败");
                setResult(RESULT_OK, getReplaceFaceIntent(""));
                finish();
            }
        } else {
            ToastUtils.showShort("替换头像失败");
            setResult(RESULT_OK, getReplaceFaceIntent(""));
            finish();
        }
    }

    /**
     * The server message goes into error_msg of the failure bean.
     */
    @Override
    public void saveScalingLogoError(String message) {
        dismissLoading();
        ToastUtils.showShort("替换头像失败");
        setResult(RESULT_OK, getReplaceFaceIntent(message));
        finish();
    }

    /**
     * A non-empty message only toasts and leaves the preview buttons in place, so confirm can be
     * pressed again. An empty message shows the error text and the cancel and retake buttons.
     */
    private void authError(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else {
            tvFaceError.setVisibility(View.VISIBLE);
            preStateBottomLayout.setVisibility(View.GONE);
            errorStateBottomLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Two-button replace-face dialog. The cancel handler returns replace_avatar 1 with the
     * detected faceUrl, and the submit handler returns replace_avatar 0 with no URL.
     */
    private void showReplaceModal() {
        CommonTipModal modal = CommonTipModal.newInstance(
                "", this.getResources().getString(R.string.calnonia_face_replace_face),
                this.getResources().getString(R.string.calnonia_face_no), this.getResources().getString(R.string.calnonia_face_yes));
        modal.setContentColor(com.norbelia.rx_base.R.color.rx_modal_content_color);
        modal.setCancelColor(com.norbelia.rx_base.R.color.rx_modal_cancel_color);
        modal.setSubmitColor(com.norbelia.rx_base.R.color.rx_modal_sure_color);
        modal.setOnCancelClickListener(new CommonTipModal.OnCancelClickListener() {
            @Override
            public void onCancel() {
                modal.dismiss();
                Intent intent = new Intent();
                CallBackBean<FaceDataBean> callBackFace = new CallBackBean<>();
                callBackFace.setResult(true);
                FaceDataBean faceData = new FaceDataBean();
                faceData.setReplace_avatar(1);
                faceData.setFace_data(faceUrl);
                callBackFace.setData(faceData);
                intent.putExtra("intent_call_back_face", new Gson().toJson(callBackFace));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        modal.setOnSubmitClickListener(new CommonTipModal.OnSubmitClickListener() {
            @Override
            public void onSubmit() {
                modal.dismiss();
                Intent intent = new Intent();
                CallBackBean<FaceDataBean> callBackFace = new CallBackBean<>();
                callBackFace.setResult(true);
                FaceDataBean faceData = new FaceDataBean();
                faceData.setReplace_avatar(0);
                callBackFace.setData(faceData);
                intent.putExtra("intent_call_back_face", new Gson().toJson(callBackFace));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        modal.show(getSupportFragmentManager());
    }

    /**
     * Failure bean: result false plus the message, and no data.
     */
    private Intent getReplaceFaceIntent(String msg) {
        Intent intent = new Intent();
        CallBackBean<FaceDataBean> callBackFace = new CallBackBean<>();
        callBackFace.setResult(false);
        callBackFace.setError_msg(msg);
        intent.putExtra("intent_call_back_face", new Gson().toJson(callBackFace));
        return intent;
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading indicator before teardown, since callbacks can call finish while
        // it is still shown.
        dismissLoading();
        super.onDestroy();
    }
}
