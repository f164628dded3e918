/*
 * Shows one co-resident's details and lets the user capture or replace their face photo, then save
 * it. A launch needs a "projectId" string extra and a ConhabitDto under LIVE_TOGETHER_DETAIL_DATA.
 * init queries the details through the presenter, which answers in getConhabitQueryDetailSuccess
 * to fill in name, gender, relationship and photo. Tapping the face label shows a privacy prompt
 * and then routes to a face-entry screen; its result arrives in onActivityResult, which stores
 * imgId and enables the title bar's save text. Saving posts imgId: a passing score sets RESULT_OK
 * and closes the screen, and a failing score shows a dialog.
 */
package com.calnonia.livetogether.ui.Detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.norbelia.rx_base.modal.CommonTipModal2;
import com.norbelia.rx_base.modal.TipModal;
import com.norbelia.rx_base.mvp.IMVPActivity;
import com.norbelia.rx_base.utils.GrowingIOUtils;
import com.norbelia.rx_base.utils.LogUtils;
import com.norbelia.rx_base.widget.TitleBarLayout;
import com.calnonia.livetogether.R;
import com.calnonia.livetogether.bean.ConhabitDto;
import com.calnonia.livetogether.bean.ConhabitFaceDto;
import com.calnonia.livetogether.utile.ConstTextUtils;

/**
 * 同住人信息采集 / 详情
 **/
public class LiveTogetherDetailActivity extends IMVPActivity<LiveTogetherDetailContract.IView,
        LiveTogetherDetailPresenter> implements LiveTogetherDetailContract.IView {
    /**
     * Extra key under which callers put the ConhabitDto; init reads it with getParcelableExtra.
     */
    public static final String LIVE_TOGETHER_DETAIL_DATA = "live_together_detail_data";
    /**
     * Request code for the face-entry screen. onActivityResult ignores results that carry any
     * other code.
     */
    private static final int FACE_REQUEST_CODE = 100;
    /**
     * The co-resident passed in at launch. It supplies roomId, personId and relationship for every
     * request made here.
     */
    private ConhabitDto itemData;
    private TitleBarLayout titleBar;
    private TextView tvFace;
    private TextView tvRelation;
    private TextView tvSex;
    private TextView tvName;
    private TextView tvHeaderTip;
    private ImageView ivHeader;
    /**
     * Required extra: init closes the screen when it is missing or empty.
     */
    private String projectId;
    /**
     * Picture id returned by the face-entry screen. A non-empty value marks a captured face that
     * has not been saved yet. That state enables the save text and makes the back button ask for
     * confirmation.
     */
    private String imgId;
    // 人脸采集状态
    private int mFaceStatus = -1;
    // 是否已经上传过人脸信息，true:重录，false:采集
    private boolean isUploadFaceInfo = false;

    @Override
    public void createView() {
        setContentView(R.layout.calnonia_activity_live_together_detail);
    }

    @Override
    public void init() {
        super.init();
        titleBar = findViewById(R.id.live_together_list_title_bar);
        // The save text starts disabled; onActivityResult enables it only once a non-empty picture
        // id arrives.
        titleBar.setRightTextEnable(false);
        ivHeader = findViewById(R.id.calnonia_live_together_iv_header);
        tvHeaderTip = findViewById(R.id.calnonia_live_together_tv_head_tip);
        tvName = findViewById(R.id.calnonia_live_together_tv_name);
        tvSex = findViewById(R.id.calnonia_live_together_tv_gender);
        tvRelation = findViewById(R.id.calnonia_live_together_tv_relationship);
        tvFace = findViewById(R.id.calnonia_live_together_tv_face);

        projectId = getIntent().getStringExtra("projectId");
        if (TextUtils.isEmpty(projectId)) {
            ToastUtils.showShort("无项目ID");
            // finish does not end this method, so the return is needed to keep the detail query
            // below from running without a project.
            finish();
            return;
        }
        itemData = getIntent().getParcelableExtra(LIVE_TOGETHER_DETAIL_DATA);
        // Without the co-resident there is no roomId or personId to query with, so the screen
        // closes the same way.
        if (itemData == null) {
            ToastUtils.showShort("同住人信息缺失");
            finish();
            return;
        }
        // 查询同住人姓名、性别、面部照片详情
        mPresenter.getConhabitQueryDetail(projectId, itemData.getRoomId(), itemData.getPersonId());
    }

    @Override
    public void initEvent() {
        // The tap does nothing until itemData and its personId exist. The tracking event sent
        // depends on isUploadFaceInfo: it reports a recollect when the detail query returned a
        // photo, and a first collection otherwise.
        tvFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemData == null) {
                    return;
                }
                if (itemData.getPersonId() == null) {
                    return;
                }
                // 采集人脸前需同意隐私条款
                setFace();
                // 埋点：同住人录入的采集入口
                if (isUploadFaceInfo) {
                    // 重录
                    GrowingIOUtils.track(LiveTogetherDetailActivity.this,
                            "livetogether_face_recollect", "编辑同住人",
                            "同住人录入", "1", "同住人-人脸重录");
                } else {
                    // 采集
                    GrowingIOUtils.track(LiveTogetherDetailActivity.this,
                            "livetogether_face_collect", "编辑同住人",
                            "同住人录入", "0", "人脸采集");
                }
            }
        });

        // Posts the current imgId together with the co-resident's ids and relationship. The
        // outcome arrives in postConhabitQuerySaveSuccess or postConhabitQuerySaveError.
        titleBar.setOnRightTextClickListener(new TitleBarLayout.OnRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                mPresenter.postConhabitQuerySave(projectId, itemData.getRoomId(), itemData.getPersonId(),
                        imgId, itemData.getRelationship());
            }
        });

        // When imgId is non-empty, the user chooses between saving and leaving, or leaving without
        // saving. When it is empty the screen closes at once.
        titleBar.setOnLeftTextClickListener(new TitleBarLayout.OnLeftTextClickListener() {
            @Override
            public void onLeftTextClick() {
                if (!TextUtils.isEmpty(imgId)) { // 有新采集的人脸信息
                    new AlertDialog.Builder(LiveTogetherDetailActivity.this)
                            .setTitle("人脸信息未保存")
                            .setMessage("检测到您有未保存最新采集的人脸信息，是否保存并离开？")
                            .setPositiveButton("保存并离开", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // This does not finish the screen. Closing happens in
                                    // postConhabitQuerySaveSuccess, and only when the score
                                    // passes, so a failed or erroring save keeps the user here.
                                    mPresenter.postConhabitQuerySave(projectId, itemData.getRoomId(),
                                            itemData.getPersonId(), imgId, itemData.getRelationship());
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("离开", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .show();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 设置来访同住人面部信息
     */
    private void setFace() {
        LogUtils.d("BuildConfig.APP_TYPE", "1");
        // The first callback runs once the user agrees to the privacy terms and opens face entry
        // for a result. The second callback does nothing. The listener only tracks that the full
        // terms were viewed.
        TipModal.showUserPrivacy(this, modal -> {
                    // intent_person_show_delete is true only when the face label reads exactly
                    // "已采集". onActivityResult sets that label after a capture returns a URL.
                    // Labels produced by ConstTextUtils compare false unless they are that same
                    // text.
                    ARouter.getInstance().build("/face_manager/djh/face-entry")
                            .withString("intent_person_id", itemData.getPersonId())
                            .withString("project_id", projectId)
                            .withBoolean("intent_live_together", true)
                            .withBoolean("intent_person_show_delete", "已采集".equals(tvFace.getText().toString()))
                            .withBoolean("intent_is_fase_zhenxin_other", false)
                            .withBoolean("intent_only_upload", true)
                            .withBoolean("intent_camear_only", true)
                            .withBoolean("intent_camera_forward_only", false)
                            .withInt("face_state", 0)
                            .navigation(this, FACE_REQUEST_CODE);
                },
                modal -> {
                },
                new TipModal.ClickHighLightListener() {
                    @Override
                    public boolean clickListener() {
                        // 查看隐私条款
                        GrowingIOUtils.track(LiveTogetherDetailActivity.this, "livetogether_privacy_policy",
                                "编辑同住人", "同住人录入",
                                "2", "隐私条款-查看详细条款");
                        return false;
                    }
                }
        );
    }

    /**
     * Glide crops the photo to a circle and shows the default header icon while loading and when
     * the load fails.
     */
    private void loadHeadIcon(String faceUrl) {
        Glide.with(this)
                .load(faceUrl)
                .circleCrop()
                .error(R.mipmap.calnonia_default_header_icon)
                .placeholder(R.mipmap.calnonia_default_header_icon)
                .into(ivHeader);
    }

    /**
     * agent_key 中保存的字段
     * 来访同住人隐私条款提醒
     * key - 同住人的personId
     * value - true:已进行隐私条款提醒
     *
     * @param personId
     */
    private void showAgentModal(String personId) {
        // On agreement this stores true under the personId in the "agent_key" preferences file,
        // dismisses the dialog, and then calls setFace, which shows its own privacy prompt before
        // routing. Declining only dismisses the dialog.
        TipModal.showUserPrivacy(this, new TipModal.Modal2Listener() {
            @Override
            public void onClick(CommonTipModal2 dialog) {
                // 记录已进行隐私条款提醒
                SPUtils.getInstance("agent_key")
                        .put(personId, true);
                dialog.dismiss();
                // 进入人脸录入
                setFace();
            }
        }, new TipModal.Modal2Listener() {
            @Override
            public void onClick(CommonTipModal2 dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from face entry is handled. A cancelled capture leaves imgId, the
        // photo and the labels as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == FACE_REQUEST_CODE) {
            if (data != null) {
                // The delete state defaults to -1 when the extra is absent, which takes the else
                // branch. A value of 0 resets the photo, the tip, the label and imgId, and
                // disables saving. It also sets RESULT_OK without finishing, so the caller
                // receives it whenever the screen closes.
                int code = data.getIntExtra("intent_person_face_delete_state", -1);
                if (code == 0) {
                    ivHeader.setImageResource(R.mipmap.calnonia_default_header_icon);
                    tvHeaderTip.setVisibility(View.VISIBLE);
                    tvFace.setText("未采集");
                    imgId = null;
                    titleBar.setRightTextEnable(false);
                    // 未采集 设置回调更新状态
                    setResult(Activity.RESULT_OK);
                } else {
                    String url = data.getStringExtra("intent_face_url");
                    // imgId takes whatever the result carries, null included. Saving is enabled
                    // only for a non-empty id, and the photo and label update only for a non-empty
                    // URL, so these two can change independently.
                    imgId = data.getStringExtra("intent_face_pic_id");
                    if (!TextUtils.isEmpty(imgId)) {
                        titleBar.setRightTextEnable(true);
                        titleBar.setRightColorState(com.norbelia.rx_base.R.color.rx_title_color);
                    }
                    if (!TextUtils.isEmpty(url)) {
                        tvHeaderTip.setVisibility(View.GONE);
                        tvFace.setText("已采集");
                        loadHeadIcon(url);
                    }
                }
            }
        }
    }

    /**
     * Name, gender, relationship and photo come from the detail response, while the face label and
     * mFaceStatus come from the launch ConhabitDto's faceStatus. isUploadFaceInfo becomes true
     * only when a face URL is present.
     */
    @Override
    public void getConhabitQueryDetailSuccess(ConhabitFaceDto conhabitFaceDto) {
        // 姓名
        tvName.setText(ConstTextUtils.getText(conhabitFaceDto.getName()));
        // 性别
        tvSex.setText(ConstTextUtils.getSexText(this, conhabitFaceDto.getSex()));
        // 关系
        tvRelation.setText(ConstTextUtils.getRelationship(this, conhabitFaceDto.getRelationship()));
        // 人脸照片状态
        int faceStatus = itemData.getFaceStatus();
        mFaceStatus = faceStatus;
        tvFace.setText(ConstTextUtils.getFaceStateText(this, faceStatus));
        // 人脸照片地址
        if (!TextUtils.isEmpty(conhabitFaceDto.getFaceUrl())) {
            isUploadFaceInfo = true;
            tvHeaderTip.setVisibility(View.GONE);
            loadHeadIcon(conhabitFaceDto.getFaceUrl());
        }
    }

    @Override
    public void getConhabitQueryDetailError(String message) {
        // After a detail error the fields stay empty, but the launch data still allows a face
        // capture and a save.
        ToastUtils.showShort(message);
    }

    @Override
    public void postConhabitQuerySaveSuccess(Boolean faceStatus) {
        // On a pass, the label is set, RESULT_OK is returned and the screen closes. On a failure
        // imgId stays set, so the save text remains enabled and leaving still prompts to save.
        if (faceStatus) {
            // 评分结果：评分通过
            tvFace.setText(getString(R.string.calnonia_live_together_collection_face_finish));
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // 评分结果：评分不通过
            new AlertDialog.Builder(this)
                    .setTitle("人脸信息不合格")
                    .setMessage("人脸采集照片评分不通过，请重新采集人脸信息")
                    .setPositiveButton("我知道了", null)
                    .show();
            tvFace.setText("评分不通过");
        }
    }

    @Override
    public void postConhabitQuerySaveError(String message) {
        // Only a toast is shown. imgId and the save text keep their state, so the user can press
        // save again.
        ToastUtils.showShort(message);
    }
}
