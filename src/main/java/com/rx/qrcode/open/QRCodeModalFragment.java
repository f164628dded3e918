/*
 * Shows a door-access QR code inside a parent screen. It is built through newInstance with a
 * project ID and direct-mode and lazy-load flags, which initIntent reads back from the arguments.
 * Unlike QRCodeFragment, it sends the project ID unconverted and caches nothing. A lazy page makes
 * its first request only once, from whichever of init or setUserVisibleHint first finds it
 * visible, guarded by isFirst; other pages request from init. The Bluetooth button reports to the
 * parent fragment, and the project-list callback switches to the saved project or the first one.
 */
package com.rx.qrcode.open;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.norbelia.rx_base.UserInfoManager;
import com.norbelia.rx_base.mvp.IMVPFragment;
import com.norbelia.rx_base.utils.GrowingIOUtils;
import com.norbelia.rx_base.utils.QRCodeUtil;
import com.norbelia.rx_base.utils.StringUtils;
import com.rx.qrcode.R;
import com.rx.qrcode.modal.QRCodeHelpModal;
import com.rx.qrcode.response.QRCodeResponseDTO;

import hik.ebg.cq.sunacproject.bean.ProjectBean;

import java.util.List;

@Route(path = "/qrcode_manager/direct/open-door")
public class QRCodeModalFragment extends IMVPFragment<QRCodeContract.IView, QRCodePresenter> implements QRCodeContract.IView {

    private static final String TAG = "QRCodeModalFragment";

    private static final String INTENT_EXIT_ANIM = "intent_exit_anim";

    /**
     * Taken from the arguments, then replaced by whichever project showProjectList picks; sent as
     * is with every request.
     */
    public String projectId;
    public boolean showDirect;
    public boolean lazyLoad, hasBluetoothPermission;

    private ImageView ivQRCode;
    private RelativeLayout tipLayout;
    private TextView btnRefresh;
    private TextView btnBluetooth;
    private LinearLayout permissionLayout;

    private boolean isOpen = false;// 列表是否打开
    /**
     * Cleared by whichever lazy path loads first, so the other path never repeats the request.
     */
    private boolean isFirst = true;

    /**
     * The three argument keys set here are the ones initIntent reads.
     */
    public static QRCodeModalFragment newInstance(String projectId, boolean showDirect, boolean lazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putString("project_id", projectId);
        bundle.putBoolean("intent_show_direct", showDirect);
        bundle.putBoolean("intent_lazy_load", lazyLoad);
        QRCodeModalFragment qrCodeFragment = new QRCodeModalFragment();
        qrCodeFragment.setArguments(bundle);
        return qrCodeFragment;
    }

    @Override
    public int createView() {
        return R.layout.rx_modal_qr_code_fragment;
    }

    @Override
    public void initView(View mRoot) {

        ivQRCode = mRoot.findViewById(R.id.iv_qcode);
        btnRefresh = mRoot.findViewById(R.id.btn_refresh);
        btnBluetooth = mRoot.findViewById(R.id.btn_bluetooth);
        permissionLayout = mRoot.findViewById(R.id.permission_layout);
        tipLayout = mRoot.findViewById(R.id.permission_tip_layout);
    }

    @Override
    public void init() {
        super.init();
        // Must come first: the lazyLoad and showDirect checks below read what it sets.
        initIntent();
        // Lazy pages stop here; their first load happens in setUserVisibleHint, or here if already visible.
        if (!lazyLoad) {
            initProjectId();
        } else {
            if (getUserVisibleHint() && isFirst) {
                isFirst = false;
                initProjectId();
                refreshQRCodeInfo();
            }
            return;
        }

        // 默认显示
        tipLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshQRCodeInfo();
            }
        }, showDirect ? 0 : 400);
    }

    private void initIntent() {
        projectId = getArguments().getString("project_id");
        lazyLoad = getArguments().getBoolean("intent_lazy_load");
        showDirect = getArguments().getBoolean("intent_show_direct");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Non-lazy pages load from init and ignore visibility changes.
        if (!lazyLoad) return;
        // 懒加载逻辑
        if (isVisibleToUser && ivQRCode != null && isFirst) {
            Log.i(TAG, "setUserVisibleHint: ");
            isFirst = false;
            initProjectId();
            refreshQRCodeInfo();
        }
    }

    private void initProjectId() {
        // Only warns: the request still goes out with the empty project ID.
        if (StringUtils.isEmptyStr(projectId)) {
            ToastUtils.showShort("请先选择项目");
        }
    }

    private void refreshQRCodeInfo() {
        // Both delays are 0, so this only defers the request to a later pass of the main thread's
        // message queue.
        ivQRCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                // projectId goes out unconverted, with no lookup or conversion.
                mPresenter.requestQRCodeInfo(projectId, UserInfoManager.getInstance().getAccountId());
            }
        }, showDirect ? 0 : 0);
    }

    @Override
    public void initEvent() {
        ivQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshQRCodeInfo();
                // Each tap also records an analytics event with fixed labels.
                GrowingIOUtils.track(requireContext(),
                        "door_qrcode_refresh",
                        "二维码开门",
                        "一键开门",
                        "2",
                        "点击二维码刷新");
            }
        });
        btnBluetooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bluetooth taps are handed to the parent by calling its onActivityResult with
                // RESULT_OK as both the request code and the result code, and with no data. With
                // no parent fragment, nothing happens.
                Fragment parentFragment = getParentFragment();
                if (parentFragment != null) {
                    parentFragment.onActivityResult(Activity.RESULT_OK, Activity.RESULT_OK, null);
                }
            }
        });
    }

    @Override
    public void transformSuccess(String temporaryProjectId, String projectId) {

    }

    @Override
    public void transformError(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showQRCodeInfo(final QRCodeResponseDTO result) {
        if (result == null) {
            return;
        }

        // Posted so the image view has its width before that width sizes the bitmap. The
        // permission layout is left as it was.
        ivQRCode.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(result.getQrcode(), ivQRCode.getWidth());
                Glide.with(QRCodeModalFragment.this)
                        .load(bitmap)
                        .into(ivQRCode);
            }
        });
    }

    @Override
    public void showQRCodeInfoError(String message, boolean isPermissionError) {
        if (isPermissionError) {
            permissionLayout.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void showProjectList(List<ProjectBean> data) {
        if (data == null || data.size() <= 0) {
            ToastUtils.showShort("暂未配置项目信息");
            dismissLoading();
            return;
        }
        ProjectBean projectBean = null;
        // Picks the project whose ID equals the saved one, or the first project when none is
        // saved; e.g. saved "C" with the list [A, B] matches nothing.
        String sp_project_id = SPUtils.getInstance().getString("sp_key_project_id");
        // 无保存路径默认取第一个
        if (StringUtils.isEmptyStr(sp_project_id)) {
            projectBean = data.get(0);
        } else {
            for (int i = 0; i < data.size(); i++) {
                if (StringUtils.equals(sp_project_id, data.get(i).getProjectId())) {
                    projectBean = data.get(i);
                    break;
                }
            }
        }
        // When nothing matches, the loading indicator ends and nothing is requested.
        if (projectBean == null) {
            dismissLoading();
            return;
        }
        // Saves getProjectId(), the key the match above compares against and the one the other
        // screens store under sp_key_project_id.
        SPUtils.getInstance().put("sp_key_project_id", projectBean.getProjectId());
        // Later refreshes reuse this ID in place of the argument value.
        this.projectId = projectBean.getProjectId();
        // 请求二维码
        mPresenter.requestQRCodeInfo(projectId, UserInfoManager.getInstance().getAccountId());
    }

    @Override
    public void requestProjectError(String message) {
        ToastUtils.showShort(message);
    }

    public void showHelpModal() {
        // Opened with an empty phone number.
        QRCodeHelpModal qrCodeHelpModal = QRCodeHelpModal.newInstance("");
        qrCodeHelpModal.show(getFragmentManager());
    }

    // 选项按钮旋转
    public static void rotateArrow(ImageView imageView, boolean isOpen) {
        // Same animation as QRCodeFragment.rotateArrow: closed (false) turns 0 to 180 and open
        // turns back, over 200 ms, keeping the end angle.
        float px = imageView.getWidth() / 2.0f;
        float py = imageView.getHeight() / 2.0f;
        float fromDegrees = 180f;
        float toDegrees = 0f;
        if (!isOpen) {
            fromDegrees = 0f;
            toDegrees = 180f;
        }
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, px, py);
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new AccelerateInterpolator());
        imageView.startAnimation(rotateAnimation);
    }

}
