/*
 * Shows one visitor pass. The route extras decide which status views are visible before the
 * presenter is asked for the detail. showVisitorDetail then fills the fields, caches the QR
 * content and counts, and draws the QR bitmap. Saving to the gallery and sharing to WeChat both
 * capture contentLayout's drawing cache as a bitmap. Sharing by SMS sends a link whose parameters
 * are read back from the displayed text views. Cancelling goes through a confirm modal and the
 * presenter, and a successful cancel ends the screen with RESULT_OK.
 */
package com.norbelia.sunacvisitor.visitor.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.norbelia.rx_base.http.APIConfig;
import com.norbelia.rx_base.modal.CommonTipModal;
import com.norbelia.rx_base.mvp.IMVPActivity;
import com.norbelia.rx_base.utils.GrowingIOUtils;
import com.norbelia.rx_base.utils.ImageUtils;
import com.norbelia.rx_base.utils.PackageUtils;
import com.norbelia.rx_base.utils.QRCodeUtil;
import com.norbelia.rx_base.utils.ScreenBarUtils;
import com.norbelia.rx_base.utils.StringUtils;
import com.norbelia.rx_base.widget.TitleBarLayout;
import com.norbelia.sunacvisitor.R;
import com.norbelia.sunacvisitor.entity.response.QueryCarInfoResponseDTO;
import com.norbelia.sunacvisitor.entity.response.VisitorDetailResponseDTO;
import com.norbelia.sunacvisitor.visitor.modal.ShareBottomModal;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * ARouter opens this screen by this path, and the generated Autowired class fills the three
 * annotated fields from the intent before they are read.
 */
@Route(path = "/visitor_manager/visitor-detail")
public class VisitorDetailActivity extends IMVPActivity<VisitorDetailContract.IView, VisitorDetailPresenter> implements VisitorDetailContract.IView {

    private static final String TAG = "VisitorDetailActivity";

    /**
     * Both the detail request and the cancel request are sent with this id.
     */
    @Autowired(name = "visitor_id")
    public String visitorId;
    /**
     * Status codes as used below: 0 and 1 keep the action bar, 2 is expired, 3 is cancelled, and 1
     * or 4 is visited. Only 0 shows the cancel text in the title bar.
     */
    @Autowired(name = "status_code")
    public int statusCode;
    @Autowired(name = "project_id")
    public String projectId;

    private TitleBarLayout mTitleBar;
    private ImageView ivQC;
    private ImageView ivStatus;
    private LinearLayout bottomLayout;
    private TextView btnSave, btnShare;
    private TextView tvAddress, tvName, tvDate, tvPersonNum, tvNumTip, tvCarTip;
    private ConstraintLayout contentLayout;
    private TextView tvDetailTitle;
    private Group carGroup;
    private TextView tvCarNum;
    private View qrPermissionBottomLayout;
    private View facePermissionBottomLayout;
    private View facePermissionTipLayout;
    /**
     * Stays null until showVisitorDetail runs. Save, WeChat share and SMS share all stop with a
     * toast while it is empty.
     */
    private String qrContent;
    /**
     * Both counts are cached from the detail response so obtainShareContent can put them into the
     * share link.
     */
    private int visitorNum;
    private String restNum;
    private VisitorDetailResponseDTO info;
    /**
     * A non-empty value shows the car group and the car tip.
     */
    public String orderId;
    /**
     * The mask is shown over the pass when the status is 2 or 3.
     */
    private View maskView;

    @Override
    public void createView() {
        ScreenBarUtils.setStatusBar(this, getResources().getColor(android.R.color.white));
        setContentView(R.layout.gx_activity_visitor_detail);

        mTitleBar = $(R.id.title_bar);
        ivQC = $(R.id.iv_qcode);
        tvAddress = $(R.id.address_content);
        tvName = $(R.id.name_content);
        tvDate = $(R.id.date_content);
        tvPersonNum = $(R.id.visit_num_content);
        tvCarNum = $(R.id.car_num_content);
        tvNumTip = $(R.id.use_tip);
        btnSave = $(R.id.btn_save);
        btnShare = $(R.id.btn_share);
        ivStatus = $(R.id.status_icon);
        bottomLayout = $(R.id.bottom_layout);
        carGroup = $(R.id.car_group);
        tvCarTip = $(R.id.car_tip);
        maskView = $(R.id.mask_view);
        tvDetailTitle = $(R.id.detail_title);
        contentLayout = $(R.id.content_layout);
        facePermissionTipLayout = $(R.id.face_permission_tip_layout);
        qrPermissionBottomLayout = $(R.id.qrcode_permission_bottom_layout);
        facePermissionBottomLayout = $(R.id.face_permission_bottom_layout);
    }

    @Override
    public void init() {
        // initViewShow runs before the request so the status layout is right even if the detail
        // request fails.
        super.init();
        initViewShow();
        mPresenter.requestVisitorDetail(visitorId);
    }

    private void initViewShow() {
        // Codes other than 0 and 1 hide the save and share bar and show the status icon. For
        // example, 3 hides the bar and shows the cancelled icon, while 1 keeps the bar and hides
        // the icon.
        boolean isCanceledOrEnd = statusCode != 0 && statusCode != 1;
        bottomLayout.setVisibility(isCanceledOrEnd ? View.GONE : View.VISIBLE);
        ivStatus.setVisibility(isCanceledOrEnd ? View.VISIBLE : View.GONE);
        mTitleBar.setRightTextVisible(statusCode == 0);
        showStatusIcon(statusCode);
    }

    private void showStatusIcon(int statusCode) {
        // imgId stays 0 for status 0 and for any code the switch does not list.
        int imgId = 0;
        switch (statusCode) {
            case 0:
                imgId = 0;
                break;
            // 2预约到期
            case 2:
                imgId = R.mipmap.gx_visit_dated_icon;
                break;
            // 3预约取消
            case 3:
                imgId = R.mipmap.gx_visit_canceled_icon;
                break;
            // 4已到访|进场
            case 1:
            case 4:
                imgId = R.mipmap.gx_visit_visited;
                break;
        }
        // For status 1 the visited image is set, but initViewShow has already set the view to
        // GONE.
        ivStatus.setImageResource(imgId);
    }

    @Override
    public void initEvent() {
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving may first wait for a runtime permission, so this event is tracked before
                // the save actually finishes.
                saveQCBefore();
                GrowingIOUtils.track(VisitorDetailActivity.this, "visitor_owner_edit_save", "访客预约", "访客", "1", "业主填写-保存到本地");
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareModal();
            }
        });

        // The right text is only visible for status 0, so a cancel can only start from an active
        // pass.
        mTitleBar.setOnRightTextClickListener(new TitleBarLayout.OnRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                showCancelModal();
            }
        });
    }

    public void showCancelModal() {
        // 提示框
        CommonTipModal modal = CommonTipModal.newInstance(null, getString(R.string.gx_cancel_visitor_modal_content), getString(R.string.gx_cancel_visitor_modal_submit), getString(R.string.gx_cancel_visitor_modal_cancel));
        // Confirming sends the cancel request, and on success the presenter calls cancelSuccess.
        modal.setOnSubmitClickListener(new CommonTipModal.OnSubmitClickListener() {
            @Override
            public void onSubmit() {
                // 关闭框,点击确定
                mPresenter.requestCancelVisitor(visitorId);
                GrowingIOUtils.track(VisitorDetailActivity.this, "visitor_cancel_appoint", "访客通行证", "访客预约", "1", "取消预约");
            }
        });
        modal.show(getSupportFragmentManager());
    }

    private void showShareModal() {
        ShareBottomModal modal = ShareBottomModal.newInstance();
        modal.setOnOperateListener(new ShareBottomModal.OnOperateListener() {
            @Override
            public void onShareWechat() {
                shareWechat();
                GrowingIOUtils.track(VisitorDetailActivity.this, "visitor_owner_edit_share_wx", "访客预约", "访客", "1", "业主填写-分享链接（微信）");
            }

            @Override
            public void onShareMessage() {
                // A non-empty qrContent means showVisitorDetail has run, so info is set before
                // obtainShareContent reads it.
                if (StringUtils.isEmptyStr(qrContent)) {
                    ToastUtils.showShort("暂无二维码图片");
                    return;
                }
                GrowingIOUtils.track(VisitorDetailActivity.this, "visitor_owner_eidt_share_sms", "访客预约", "访客", "1", "业主填写-分享链接（短信）");
                skipSMS(obtainShareContent());
            }
        });
        modal.show(getSupportFragmentManager());
    }


    /**
     * Needs QR content and an installed WeChat package. It shares the captured layout as an image
     * and turns the drawing cache off again in the error, result and cancel callbacks, but not in
     * onStart.
     */
    private void shareWechat() {
        if (StringUtils.isEmptyStr(qrContent)) {
            ToastUtils.showShort("暂无二维码图片");
            return;
        }
        if (!PackageUtils.isAppAvilible(getApplicationContext(), "com.tencent.mm")) {
            ToastUtils.showShort("未安装微信app，请安装后再重试");
            return;
        }
        contentLayout.buildDrawingCache();
        contentLayout.buildDrawingCache(true);
        // The bitmap comes from the drawing cache built just above, so it shows the layout as
        // currently rendered, QR code included.
        Bitmap bitmap = contentLayout.getDrawingCache();
        UMImage image = new UMImage(this, bitmap);
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(image)
                .setCallback(new ShareResultCallback() {
                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        super.onError(platform, t);
                        ToastUtils.showShort("分享失败, 请稍后重试");
                        contentLayout.setDrawingCacheEnabled(false);
                    }

                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        super.onStart(platform);
                        Log.i(TAG, "onStart: start");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        super.onResult(platform);
                        Log.i(TAG, "onResult: result");
                        contentLayout.setDrawingCacheEnabled(false);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        super.onCancel(platform);
                        Log.i(TAG, "onCancel: cancel");
                        contentLayout.setDrawingCacheEnabled(false);
                    }
                })
                .share();


    }

    /**
     * From Android Q on, the image is saved directly. On older versions the STORAGE permission
     * group is requested first, and saveQC runs only if it is granted.
     */
    private void saveQCBefore() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveQC();
        } else {
            PermissionUtils.permission("STORAGE")
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            saveQC();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            ToastUtils.showShort("权限申请失败");
                            return;
                        }
                    }).request();
        }
    }

    /**
     * Reached directly or from the permission callback, so it checks qrContent again itself. The
     * cache is turned off right after the synchronous save, and the toast reports whether the save
     * succeeded.
     */
    public void saveQC() {
        if (StringUtils.isEmptyStr(qrContent)) {
            ToastUtils.showShort("暂无二维码图片");
            return;
        }
        contentLayout.buildDrawingCache();
        contentLayout.buildDrawingCache(true);
        boolean result = ImageUtils.saveImageToGallery(this, contentLayout.getDrawingCache());
        contentLayout.setDrawingCacheEnabled(false);
        ToastUtils.showShort(getString(result ? R.string.gx_save_pic_success_tip : R.string.gx_save_pic_error_tip));
    }

    /**
     * 跳转到短信
     */

    private void skipSMS(String content) {
        // An smsto: URI with no recipient leaves the number to the user, and the sms_body extra
        // fills in the message text.
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", content);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showVisitorDetail(VisitorDetailResponseDTO info) {
        // The presenter's success path does not dismiss the loading it showed, so it is dismissed
        // here.
        dismissLoading();
        this.info = info;
        this.orderId = info.getOrderId();
        // The plate view is only hidden when the plate is empty and is otherwise filled in. Its
        // text is later reused for the carNum link parameter.
        carGroup.setVisibility(StringUtils.isEmptyStr(orderId) ? View.GONE : View.VISIBLE);
        tvCarTip.setVisibility(StringUtils.isEmptyStr(orderId) ? View.GONE : View.VISIBLE);
        if (StringUtils.isEmptyStr(info.getPlateNo())) {
            tvCarNum.setVisibility(View.GONE);
        } else {
            tvCarNum.setText(info.getPlateNo());
        }
        tvAddress.setText(info.getVisitAddr());
        tvName.setText(info.getVisitorName());
        tvDate.setText(info.getVisitDateRange());
        restNum = info.getRestNum();
        visitorNum = info.getVisitorNum();
        // Counts up to 3 go through gx_visitor_num. For example, 2 is formatted with 2, and 5
        // shows "3人以上".
        tvPersonNum.setText(info.getVisitorNum() <= 3 ? getString(R.string.gx_visitor_num, info.getVisitorNum()) : "3人以上");
        tvNumTip.setText(getString(R.string.gx_use_count, info.getRestNum()));
        qrContent = info.getQrcode();
        // With QR content the QR area is shown; without it the face-permission layouts are shown
        // instead.
        setPermissionLayoutVisible(!StringUtils.isEmptyStr(qrContent));
        maskView.setVisibility((statusCode == 2 || statusCode == 3) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(qrContent)) {
            // The work is posted so it runs after ivQC has been laid out. That way getWidth gives
            // the real width, and the QR bitmap is made that size.
            ivQC.post(new Runnable() {
                @Override
                public void run() {
                    Bitmap qrBitmap = QRCodeUtil.createQRCodeBitmap(info.getQrcode(), ivQC.getWidth());
                    Glide.with(VisitorDetailActivity.this)
                            .load(qrBitmap)
                            .error(R.mipmap.rx_qrcode_placeholder)
                            .placeholder(R.mipmap.rx_qrcode_placeholder)
                            .into(ivQC);
                }
            });
        }

    }

    /**
     * Joins at most the first two plates with "、" and adds a vehicle count when there are more.
     * For example, ("A","B","C") gives "A、B等3辆车", ("A") gives "A", and no arguments leave the text
     * unchanged.
     */
    private void setCarInfo(String... carNums) {
        if (carNums == null || carNums.length <= 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < carNums.length; i++) {
            if (i != 0) {
                sb.append("、");
            }
            sb.append(carNums[i]);
            // The loop stops after index 1, so only two plates are ever listed.
            if (i == 1) {
                break;
            }
        }
        if (carNums.length > 2) {
            sb.append("等");
            sb.append(carNums.length);
            sb.append("辆车");
        }
        tvCarNum.setText(sb.toString());
    }

    @Override
    public void showVisitorDetailError(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void cancelSuccess() {
        // RESULT_OK tells the calling screen that this visit was cancelled.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void cancelError(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void showCarInfo(QueryCarInfoResponseDTO responseDTO) {
        // 判断是否已绑定车辆
        if (responseDTO == null) {
            return;
        }
        setCarInfo();
    }

    @Override
    public void showCarInfoError(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void deleteCarInfoError(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void deleteCarInfoSuccess() {
        // The cancel request reuses the loading state the delete request left showing, and its own
        // callbacks dismiss it.
        mPresenter.requestCancelVisitor(visitorId);
    }


    /**
     * The action bar stays visible only if the QR content is present and the bar was already
     * visible. This means it never comes back after initViewShow hid it for statuses 2 to 4. The
     * title uses INVISIBLE, so it keeps its space in the layout.
     */
    private void setPermissionLayoutVisible(boolean visible) {
        ivQC.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.bottomLayout.setVisibility(visible && this.bottomLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        tvDetailTitle.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        qrPermissionBottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        facePermissionBottomLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        facePermissionTipLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * 获取分享信息内容
     */
    private String obtainShareContent() {
        // The greeting is followed directly by the link, with no separator between them.
        String smsHead = "您好，" + info.getProjectName() + info.getInvitorName() + "邀请您到访，点击即可查看访客通行证";
        StringBuilder sb = new StringBuilder();
        try {
            // The link is the H5 host plus the pass page path. Each query value is URL-encoded as
            // UTF-8, so Chinese text and spaces survive in the SMS.
            sb.append(APIConfig.HTTP_H5_SERVICE_HOST);
            sb.append("/qrcode/qr-pass.html");
            sb.append("?qrcode=");
            sb.append(StringUtils.isEmptyStr(qrContent) ? "" : URLEncoder.encode(qrContent, "UTF-8"));
            sb.append("&address=");
            // The address, name, date and car values are read from the text views, so they match
            // what the pass shows on screen.
            sb.append(URLEncoder.encode(tvAddress.getText().toString(), "UTF-8"));
            sb.append("&name=");
            sb.append(URLEncoder.encode(tvName.getText().toString(), "UTF-8"));
            sb.append("&validateTime=");
            sb.append(URLEncoder.encode(tvDate.getText().toString(), "UTF-8"));
            sb.append("&visitorNum=");
            // The raw visitor count is sent here, not the "3人以上" text that may be on screen.
            sb.append(URLEncoder.encode(String.valueOf(visitorNum), "UTF-8"));
            sb.append("&restNum=");
            sb.append(URLEncoder.encode(restNum, "UTF-8"));
            sb.append("&carNum=");
            sb.append(URLEncoder.encode(tvCarNum.getText().toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return smsHead + sb.toString();
    }

}
