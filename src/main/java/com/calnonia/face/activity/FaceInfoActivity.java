/*
 * Shows one stored face photo and lets the user replace or delete it. init reads a FaceIntentBean
 * and two camera flags from the Intent. It then shows the bean's face URL directly, or asks
 * FaceInfoPresenter to fetch one, whose answer arrives in getFaceInfoSuccess or getFaceInfoError.
 * faceIsCollect is set when a photo is shown and cleared after deletion. It decides whether delete
 * is allowed, which analytics event a new capture records and what Back returns. Camera and
 * gallery are reached through the chooser dialog after a privacy notice, and a finished capture is
 * returned to the caller as this activity's result.
 */
package com.calnonia.face.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norbelia.rx_base.UserInfoManager;
import com.norbelia.rx_base.modal.CommonTipModal;
import com.norbelia.rx_base.modal.CommonTipModal2;
import com.norbelia.rx_base.modal.TipModal;
import com.norbelia.rx_base.mvp.IMVPActivity;
import com.norbelia.rx_base.utils.GrowingIOUtils;
import com.norbelia.rx_base.utils.StringUtils;
import com.calnonia.face.GetPhotoDialog;
import com.calnonia.face.R;
import com.calnonia.face.bean.FaceIntentBean;
import com.calnonia.face.entry.FaceCallBack;
import com.calnonia.face.entry.FaceDetectOutlet;
import com.calnonia.face.utils.ScreenUtils;

public class FaceInfoActivity extends IMVPActivity<FaceInfoContract.View, FaceInfoPresenter> implements FaceInfoContract.View {
    private FaceIntentBean bean;
    private ImageView ivBack;
    private ImageView ivMore;
    private ImageView ivImage;
    private View emptyView;
    private GetPhotoDialog mDialog;
    /**
     * Read from the Intent with false as the default and handed to the chooser dialog and the
     * camera screen.
     */
    private boolean cameraOnly, forwardOnly;
    /**
     * Set true only in showFaceUrl, before the image has loaded, and set false only after a delete
     * succeeds.
     */
    private boolean faceIsCollect = false;//是否采集过人脸信息

    @Override
    public void createView() {
        setContentView(R.layout.calnonia_face_activity_face_info);
        ivBack = (ImageView) $(R.id.iv_back);
        ivMore = (ImageView) $(R.id.iv_more);
        ivImage = (ImageView) $(R.id.iv_face);
        emptyView = $(com.norbelia.rx_base.R.id.empty_layout);
    }

    @Override
    public void init() {
        super.init();
        // The key is spelled inent_face_bean, and the sender must use the same string. With no
        // bean, nothing is loaded and the screen keeps its layout state.
        bean = (FaceIntentBean) getIntent().getSerializableExtra("inent_face_bean");
        cameraOnly = getIntent().getBooleanExtra("intent_camear_only", false);
        forwardOnly = getIntent().getBooleanExtra("intent_camera_forward_only", false);
        if (bean != null) {
            String faceUrl = bean.getFaceUrl();
            // A URL passed in is shown directly, with no fetch.
            if (!StringUtils.isEmptyStr(faceUrl)) {
                showFaceUrl(faceUrl);
            } else {
                // The loading indicator opened here is closed in getFaceInfoSuccess or
                // getFaceInfoError, or by the Glide listener once a URL is shown.
                showLoading();
                mPresenter.getFaceInfo(bean.getAccountId(), bean.getPersonId(), bean.getGatherType());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            FaceDetectOutlet.onFaceResult(this, requestCode, data, new FaceCallBack() {
                @Override
                public void onImgChoice(Uri uri) {
                    FaceDetectOutlet.gotoCropImageActivity(FaceInfoActivity.this, uri.toString(), bean);
                }

                @Override
                public void onFaceDetect(Intent intent) {
                    if (faceIsCollect) {
                        //人脸重拍
                        GrowingIOUtils.track(FaceInfoActivity.this, "face_recapture", "人脸信息", "人脸采集", "1", "重拍");
                    } else {
                        //人脸采集
                        GrowingIOUtils.track(FaceInfoActivity.this, "face_collect", "人脸信息", "人脸采集", "1", "人脸采集");
                    }
                    // The capture result Intent is passed back unchanged to the caller.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            // Any result other than RESULT_OK closes this screen.
            finish();
        }
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow goes through onBackPressed, so it returns the same result as the
                // system Back.
                onBackPressed();
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectDialog(FaceInfoActivity.this);
            }
        });
    }

    private void showSelectDialog(Activity activity) {
        if (mDialog == null) {
            // Built once; true always offers delete here, and onDeletePhoto checks faceIsCollect
            // itself.
            mDialog = new GetPhotoDialog(activity, cameraOnly, true, new GetPhotoDialog.GetPhotoListener() {
                @Override
                public void onTakePhotoClick() {
                    // The first listener opens the camera and the second is empty. Tapping the
                    // highlighted terms only records face_privacy_policy.
                    TipModal.showUserPrivacy(FaceInfoActivity.this, (modal) -> {
                        FaceDetectOutlet.gotoCameraActivity(activity, forwardOnly, bean);
                    }, (modal) -> {
                    }, new TipModal.ClickHighLightListener() {
                        @Override
                        public boolean clickListener() {
                            //点击查看详细条款
                            GrowingIOUtils.track(FaceInfoActivity.this, "face_privacy_policy", "人脸信息", "人脸采集", "2", "隐私条款-查看详细条款");
                            return false;
                        }
                    });
                }

                @Override
                public void onGotoPicsClick() {
                    // Same privacy notice as the camera option, leading to the gallery picker
                    // instead.
                    TipModal.showUserPrivacy(FaceInfoActivity.this, (modal) -> {
                        FaceDetectOutlet.choosePhoto(activity);
                    }, (modal) -> {
                    }, new TipModal.ClickHighLightListener() {
                        @Override
                        public boolean clickListener() {
                            //点击查看详细条款
                            GrowingIOUtils.track(FaceInfoActivity.this, "face_privacy_policy", "人脸信息", "人脸采集", "2", "隐私条款-查看详细条款");
                            return false;
                        }
                    });
                }

                @Override
                public void onDeletePhoto() {
                    // Without a shown face there is nothing to delete, so only a toast appears.
                    if (!faceIsCollect) {
                        ToastUtils.showShort("尚无人脸信息");
                        return;
                    }
                    CommonTipModal modal = CommonTipModal.newInstance("", "删除的人脸不可恢复", getString(R.string.button_delete_next), getString(R.string.calnonia_face_cancel));
                    modal.setOnSubmitClickListener(() -> {
                        // An empty personId in the bean stands for the user's own face, so the
                        // account id is sent instead. FaceInfoPresenter then matches it against
                        // the account id to pick the own-face delete.
                        String personId = bean.getPersonId();
                        if (StringUtils.isEmptyStr(bean.getPersonId())){
                            personId = UserInfoManager.getInstance().getAccountId();
                        }
                        mPresenter.deleteFacePhoto(personId);
                    });
                    modal.show(getSupportFragmentManager());
                }

                @Override
                public void onDismiss() {

                }
            });
        }
        mDialog.show();
    }

    /**
     * Accepting stores true under key in the agent_key preferences file, then opens the camera if
     * a face is already shown or the chooser if not; declining finishes the activity.
     */
    private void showAgentModal(String key) {
        TipModal.showUserPrivacy(this, new TipModal.Modal2Listener() {
            @Override
            public void onClick(CommonTipModal2 modal2) {
                //替他人录入
                SPUtils.getInstance("agent_key").put(key, true);
                modal2.dismiss();
                if (faceIsCollect) {
                    FaceDetectOutlet.gotoCameraActivity(FaceInfoActivity.this, forwardOnly, bean);
                } else {
                    showSelectDialog(FaceInfoActivity.this);
                }
            }
        }, new TipModal.Modal2Listener() {
            @Override
            public void onClick(CommonTipModal2 modal2) {
                finish();
            }
        });
    }


    @Override
    public void getFaceInfoSuccess(String faceUrl) {
        dismissLoading();
        // An empty URL means no face is on record. The empty view replaces the image, and when the
        // bean has an account id the chooser opens at once. bean is non-null here because the
        // fetch is only started when it is.
        if (!TextUtils.isEmpty(faceUrl)) {
            showFaceUrl(faceUrl);
        } else {
            ivImage.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            if (bean.getAccountId() != null) {
                showSelectDialog(this);
            }
        }
    }

    private void showFaceUrl(String faceUrl) {
        // Set as soon as a URL is shown, without waiting for the load result.
        faceIsCollect = true;
        ivImage.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        Glide.with(this).asBitmap()
                .load(faceUrl)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Closes the indicator even when the image fails; returning false keeps
                        // Glide's own failure handling.
                        dismissLoading();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        dismissLoading();
                        ivImage.setImageBitmap(resource);

                        // Scales the bitmap to fill the screen width while keeping its aspect
                        // ratio. For example, a 540x720 bitmap on a 1080-pixel-wide screen gives a
                        // factor of 2.0 and a 1080x1440 view. The float cast avoids integer
                        // division.
                        float sale = (float) ScreenUtils.getScreenWidth(FaceInfoActivity.this) / resource.getWidth();
                        float imgWidth = resource.getWidth() * sale;
                        float imgHight = resource.getHeight() * sale;
                        ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
                        layoutParams.width = (int) imgWidth;
                        layoutParams.height = (int) imgHight;
                        ivImage.setLayoutParams(layoutParams);
                        // Returning false lets Glide also deliver the bitmap to ivImage through
                        // into.
                        return false;
                    }
                }).into(ivImage);
    }

    @Override
    public void getFaceInfoError(String errorMsg) {
        dismissLoading();
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteFacePhotoSuccess() {
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
        ivImage.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        faceIsCollect = false;
    }

    @Override
    public void onBackPressed() {
        // With no face on record the caller still gets RESULT_OK, carrying an empty
        // intent_face_url; otherwise the default Back applies.
        if (!faceIsCollect) {
            Intent intent = new Intent();
            intent.putExtra("intent_face_url", "");
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void deleteFacePhotoError(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so the dialog window is not left attached after the activity is gone.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
