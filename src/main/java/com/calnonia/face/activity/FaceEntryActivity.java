/*
 * Routed entry point that turns launch parameters into a face capture flow. init copies them into
 * a FaceIntentBean and asks for camera and storage permissions. It then opens the face info
 * screen, goes straight to the camera or gallery, or shows a chooser dialog. Results come back
 * through onActivityResult: a picked image goes on to cropping, and a finished detection is handed
 * back to the caller as this activity's result. The chooser can also delete the stored face
 * through deleteFacePhoto. A denied permission, a result other than RESULT_OK or a dismissed
 * chooser finishes the activity.
 */
package com.calnonia.face.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.norbelia.rx_base.UserInfoManager;
import com.norbelia.rx_base.base.BaseActivity;
import com.norbelia.rx_base.base.BaseResponseDTO;
import com.norbelia.rx_base.http.HttpUtils;
import com.norbelia.rx_base.modal.CommonTipModal;
import com.norbelia.rx_base.utils.LogUtils;
import com.calnonia.face.GetPhotoDialog;
import com.calnonia.face.R;
import com.calnonia.face.api.FaceApiSerivice;
import com.calnonia.face.bean.FaceIntentBean;
import com.calnonia.face.bean.FaceScaleRes;
import com.calnonia.face.entry.FaceCallBack;
import com.calnonia.face.entry.FaceDetectOutlet;
import com.calnonia.face.utils.PermissionUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

@Route(path = "/face_manager/djh/face-entry")
public class FaceEntryActivity extends BaseActivity {
    /**
     * Sent under intent_person_face_delete_state when a deletion succeeds.
     */
    public static final int FACE_DELETE_SUCCESS = 0;
    public static final int FACE_DELETE_FAILE = 1;
    /**
     * Left at -1 when not passed, which falls to the default branch in permissionGranted and shows
     * the chooser dialog.
     */
    @Autowired(name = "source_type")
    public int sourceType = -1;  //0 拍照，1 相册 2其他，不做处理
    /**
     * Only 1 opens the face info screen; -1, 0 or any other value goes on to the sourceType
     * switch.
     */
    @Autowired(name = "face_state")
    public int faceState = -1;  //0 对人脸识别操作 1：查看识别档案
    @Autowired(name = "project_id")
    public String projectId;
    @Autowired(name = "house_id")
    public String houseId;
    @Autowired(name = "house_role")
    public String houseRole;
    @Autowired(name = "intent_person_id")
    public String personId;
    /**
     * Picks the gather type sent on: true gives 1, false gives 2.
     */
    @Autowired(name = "intent_is_fase_zhenxin_other")
    public boolean isZhenOther = false;
    @Autowired(name = "intent_only_upload")
    public boolean onlyUpload = false;
    @Autowired(name = "intent_face_url")
    public String faceUrl;
    @Autowired(name = "intent_camear_only")
    public boolean cameraOnly = false;
    @Autowired(name = "intent_live_together")
    public boolean isLiveTogetherData = false;//是否为同住人数据的翻拍操作
    @Autowired(name = "intent_camera_forward_only")
    public boolean forwardOnly = false;//只有前置摄像头
    @Autowired(name = "intent_person_show_delete")
    public boolean isShowDelete = false;//是否需要显示删除人脸提示
    @Autowired(name = "intent_user_name")
    public String name;
    @Autowired(name = "intent_user_phone")
    public String phone;

    /**
     * Built once in init and passed to every camera, crop and info screen started from here, so
     * they all see the same account, project, person and gather type.
     */
    private FaceIntentBean intentBean;
    /**
     * Created on first use and then reused, so the cameraOnly and isShowDelete values it was built
     * with stay fixed.
     */
    private GetPhotoDialog mDialog;

    @Override
    public void createView() {
    }

    @Override
    public void init() {
        LogUtils.logARouterInfo("project_id", projectId);
        LogUtils.logARouterInfo("source_type", String.valueOf(sourceType));
        LogUtils.logARouterInfo("house_role", houseRole);
        LogUtils.logARouterInfo("face_state", String.valueOf(faceState));
        LogUtils.logARouterInfo("house_id", houseId);
        // For example, isZhenOther false gives 2, which FaceInfoPresenter fetches by account id;
        // true gives 1, which it fetches by personId.
        int gatherType = isZhenOther ? 1 : 2;
        intentBean = new FaceIntentBean();
        // The account id comes from the logged-in user in UserInfoManager, not from the Intent.
        intentBean.setAccountId(UserInfoManager.getInstance().getAccountId());
        intentBean.setProjectId(projectId);
        intentBean.setOnlyUplaod(onlyUpload);
        intentBean.setFaceUrl(faceUrl);
        intentBean.setGatherType(gatherType);
        intentBean.setPersonId(personId);
        // The capture flow starts only from permissionGranted; permissionDenied finishes with no
        // result set, so the caller sees RESULT_CANCELED.
        PermissionUtil.requestPermission(this, new PermissionUtil.IPermissionListener() {

            @Override
            public void permissionGranted() {
                if (faceState == 1) {
                    FaceDetectOutlet.gotoFaceInfoActivity(FaceEntryActivity.this, cameraOnly, forwardOnly, intentBean);
                } else {
                    switch (sourceType) {
                        case 0:
                            FaceDetectOutlet.gotoCameraActivity(FaceEntryActivity.this, forwardOnly, intentBean);
                            break;
                        case 1:
                            FaceDetectOutlet.choosePhoto(FaceEntryActivity.this);
                            break;
                        default:
                            showSelectDialog(FaceEntryActivity.this);
                            break;
                    }
                }
            }

            @Override
            public void permissionDenied() {
                finish();
            }
        }, "相机权限被拒绝,请设置应用权限", Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void initEvent() {
        // Writes the passed name and phone into the shared UserInfoManager; extras that were not
        // passed are handed on as null.
        UserInfoManager.getInstance().setUserPhone(phone);
        UserInfoManager.getInstance().setUserName(name);
    }

    private void showSelectDialog(Activity activity) {
        if (mDialog == null) {
            mDialog = new GetPhotoDialog(activity, cameraOnly, isShowDelete, new GetPhotoDialog.GetPhotoListener() {
                @Override
                public void onTakePhotoClick() {
                    FaceDetectOutlet.gotoCameraActivity(activity, forwardOnly, intentBean);
                }

                @Override
                public void onGotoPicsClick() {
                    FaceDetectOutlet.choosePhoto(activity);
                }

                // Asks for confirmation first: confirming runs deleteFacePhoto, cancelling
                // finishes the activity.
                @Override
                public void onDeletePhoto() {
                    CommonTipModal modal = CommonTipModal.newInstance("", "删除的人脸不可恢复", getString(R.string.button_delete_next), getString(R.string.calnonia_face_cancel));
                    modal.setOnSubmitClickListener(() -> deleteFacePhoto());
                    modal.setOnCancelClickListener(() -> finish());
                    modal.show(getSupportFragmentManager());
                }

                @Override
                public void onDismiss() {
                    activity.finish();
                }
            });
        }
        mDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled camera or gallery, closes this
        // screen too.
        if (resultCode == RESULT_OK) {
            FaceDetectOutlet.onFaceResult(this, requestCode, data, new FaceCallBack() {
                @Override
                public void onImgChoice(Uri uri) {
                    // A picked image goes to cropping with the same bean.
                    FaceDetectOutlet.gotoCropImageActivity(FaceEntryActivity.this, uri.toString(), intentBean);
                }

                @Override
                public void onFaceDetect(Intent intent) {
                    // Passes the detection result Intent straight through to whoever launched this
                    // activity.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog window is not left attached after the activity is gone.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Deletes the account's own face unless isLiveTogetherData is set, in which case the face of
     * the person identified by personId is deleted.
     */
    public void deleteFacePhoto() {
        showLoading();
        Observable<BaseResponseDTO<FaceScaleRes>> observable = !isLiveTogetherData ? HttpUtils.getService(FaceApiSerivice.class).deleteOwnerFacePicture()
                : HttpUtils.getService(FaceApiSerivice.class).deleteFacePicture(personId);

        HttpUtils.request(observable, new HttpUtils.HttpCallbackImpl<FaceScaleRes>() {
            @Override
            public void requestSuccess(FaceScaleRes data) {
                // On success the caller receives RESULT_OK with FACE_DELETE_SUCCESS under
                // intent_person_face_delete_state.
                dismissLoading();
                ToastUtils.showShort("删除成功");
                Intent intent = new Intent();
                intent.putExtra("intent_person_face_delete_state", FACE_DELETE_SUCCESS);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void generateDispose(Disposable d) {
            }

            @Override
            public void requestError(String code, String message) {
                // On failure the activity stays open after the message toast.
                dismissLoading();
                ToastUtils.showShort(message);
            }

        });
    }
}
