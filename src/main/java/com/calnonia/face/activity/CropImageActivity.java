/*
 * Loads the image named by the IMAGE_URI extra into a square crop view. On done it compresses the
 * crop, Base64-encodes it and passes it to the presenter for face detection. As in the camera
 * flow, detectFaceSuccess either finishes when isOnlyUplaod is set or chains uploadFaceId, whose
 * callbacks set the result. Any error toasts and disables the done button, and nothing in this
 * class re-enables it, so after a failure only going back remains.
 */
package com.calnonia.face.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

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
import com.calnonia.face.view.cropview.PicCropView;

/**
 * 采集人脸之本地相册选择
 */
public class CropImageActivity extends IMVPActivity<FaceContract.View, FacePresenter> implements FaceContract.View,
        View.OnClickListener {

    /**
     * Extra key; it is public and static so callers can put the URI string under the same name.
     */
    public static String IMAGE_URI = "IMAGE_URI";
    private TextView mDoneTv, mCancelTv;
    private TextView mBackTv;
    private ImageView mRoundIv;
    private ImageView mBackIv;
    /**
     * Crop output, replaced in compressImage by the copy decoded back from the saved file.
     */
    private Bitmap mCroppedBitmap;
    private FaceIntentBean faceIntentBean;
    private PicCropView cropView;
    private String facePicId;
    private String faceUrl;

    /**
     * Path of the scaled image saved by compressImage.
     */
    private String mFilePath;

    private String base64Data;

    @Override
    public void createView() {
        setContentView(R.layout.calnonia_face_activity_crop);
        cropView = (PicCropView) $(R.id.cropView);
        mBackTv = (TextView) $(R.id.tv_back);
        mDoneTv = (TextView) $(R.id.tv_done);
        mCancelTv = (TextView) $(R.id.tv_cancel);
        mRoundIv = (ImageView) $(R.id.tv_round);
        mBackIv = (ImageView) $(R.id.iv_back);
    }

    @Override
    public void init() {
        super.init();
        // The extra must hold a URI string, which Uri.parse turns into the crop view's source.
        String imagePath = getIntent().getStringExtra(IMAGE_URI);
        faceIntentBean = (FaceIntentBean) getIntent().getSerializableExtra("inent_face_bean");
        Uri uri = Uri.parse(imagePath);
        // asSquare locks the crop frame to a square before initialize loads the image.
        cropView.of(uri).asSquare().initialize(this);
    }

    @Override
    public void initEvent() {
        // All five clickable views share one onClick that dispatches by view id.
        mDoneTv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
        mRoundIv.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
        mBackTv.setOnClickListener(this);
    }

    /**
     * 保存并压缩裁剪后的图片
     */
    private byte[] compressImage() {
        // A null crop output returns null, which confirmImage turns into the generic album-error
        // toast.
        mCroppedBitmap = cropView.getOutput();
        if (mCroppedBitmap == null) {
            return null;
        }
        // The app's external cache dir on Q and later, and the app's internal cache dir before.
        // The scaled image is saved, decoded back, and compressed to the bytes sent.
        mFilePath = FileUtil.saveBitmap(FileUtil.compressScale2(mCroppedBitmap), Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? this.getExternalCacheDir().getAbsolutePath() : this.getCacheDir().getAbsolutePath());
        mCroppedBitmap = BitmapFactory.decodeFile(mFilePath);
        return FileUtil.compressScale(mCroppedBitmap);
    }

    /**
     * faceIntentBean is read here without a null check, so it must have been passed in the intent.
     */
    private void confirmImage() {
        final byte[] bytes = compressImage();
        if (bytes == null) {
            authError("");
        } else {
            // Loading stays shown through the detect and upload requests until a callback
            // dismisses it.
            showLoading();
            FaceDetectReq req = new FaceDetectReq();
            req.setAccountId(faceIntentBean.getAccountId());
            // NO_WRAP gives a single-line Base64 string, which is sent in the pictureUrl field.
            base64Data = Base64.encodeToString(bytes, Base64.NO_WRAP);
            req.setPictureUrl(base64Data);
            req.setProjectId(faceIntentBean.getProjectId());
            req.setAppType(1);
            mPresenter.detectFace(req);
        }
    }

    @Override
    public void onBackPressed() {
        // Back still returns RESULT_OK. The intent_face_url extra "-1" is what marks it apart from a
        // completed pick.
        Intent intent = new Intent();
        intent.putExtra("intent_face_url", "-1");
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();

    }


    @Override
    public void onClick(View view) {
        // tv_done confirms after a connectivity check; tv_cancel forwards to onAngleChange and
        // tv_round to onRound. Both back views go through onBackPressed, so they return the same
        // "-1" result.
        int id = view.getId();
        if (id == R.id.tv_done) {
            if (CommonUtils.isNetworkConnected(this)) {
                confirmImage();
            } else {
                ToastUtils.showShort("请检查网络情况");
            }
        } else if (id == R.id.tv_cancel) {
            cropView.onAngleChange();
        } else if (id == R.id.tv_round) {
            cropView.onRound();
        } else if (id == R.id.iv_back || id == R.id.tv_back) {
            onBackPressed();
        }
    }

    /**
     * Stores the detected URL and id. When isOnlyUplaod is set it finishes; otherwise it chains
     * uploadFaceId and keeps loading shown. A null response toasts the album error and disables
     * done.
     */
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
     * After a detection error the done button stays disabled and greyed out.
     */
    @Override
    public void detectFaceError(String message) {
        dismissLoading();
        authError(message);
        mDoneTv.setEnabled(false);
        mDoneTv.setTextColor(ContextCompat.getColor(this, R.color.calnonia_face_common_yellow_disable));
    }

    /**
     * Gather type 1 returns the picture id and URL. Other types add a JSON CallBackBean with
     * result true and replace_avatar 0 as well.
     */
    private void moveToLast() {
        if (faceIntentBean.getGatherType() == 1) {
            Intent intent = new Intent();
            intent.putExtra("intent_face_pic_id", facePicId);
            intent.putExtra("intent_face_url", faceUrl);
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
            intent.putExtra("intent_face_pic_id", facePicId);
            intent.putExtra("intent_face_url", faceUrl);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Loading is dismissed before the check. Only a non-null pictureType equal to true is success.
     * On success, types other than 1 return the JSON bean without URL and id extras.
     */
    @Override
    public void uploadFaceIdSuccess(FaceUploadRes faceUploadRes) {
        dismissLoading();
        if (faceUploadRes != null && faceUploadRes.getPictureType() != null && faceUploadRes.getPictureType()) {
            if (faceIntentBean.getGatherType() == 1) {
                Intent intent = new Intent();
                intent.putExtra("intent_face_pic_id", facePicId);
                intent.putExtra("intent_face_url", faceUrl);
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
     * RESULT_OK with a result-false bean, so the caller must read the JSON.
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
     * The server message is passed into error_msg of the failure bean.
     */
    @Override
    public void saveScalingLogoError(String message) {
        dismissLoading();
        ToastUtils.showShort("替换头像失败");
        setResult(RESULT_OK, getReplaceFaceIntent(message));
        finish();
    }

    /**
     * Toasts the given message, or the album-error string when the message is empty, and in both
     * cases disables done and greys it out.
     */
    private void authError(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.calnonia_face_error_album, Toast.LENGTH_SHORT).show();
        }

        mDoneTv.setEnabled(false);
        mDoneTv.setTextColor(ContextCompat.getColor(this, R.color.calnonia_face_common_yellow_disable));
    }

    /**
     * Two-button replace-face dialog. The cancel handler returns replace_avatar 1 with the
     * detected faceUrl, and the submit handler returns replace_avatar 0.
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

}
