/*
 * Shows a door-access QR code for the current project, either full screen or embedded directly;
 * showDirect swaps in the close icon, hides refresh, help and Bluetooth, and delays loading by 400
 * ms. Requests use a converted project ID held in realProjectId: init reads it from SPUtils under
 * the incoming project ID, and when it is absent the presenter converts the ID first and
 * transformSuccess caches the result before requesting the code. The project-list callback and the
 * picker instead take realProjectId straight from a ProjectBean and persist it under
 * sp_key_project_id. Codes render as a bitmap sized to the image view's width.
 */
package com.rx.qrcode.open;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.norbelia.rx_base.UserInfoManager;
import com.norbelia.rx_base.mvp.IMVPFragment;
import com.norbelia.rx_base.utils.QRCodeUtil;
import com.norbelia.rx_base.utils.StringUtils;
import com.norbelia.rx_base.widget.TitleBarLayout;
import com.rx.qrcode.R;
import com.rx.qrcode.modal.QRCodeHelpModal;
import com.rx.qrcode.response.QRCodeResponseDTO;

import hik.ebg.cq.sunacproject.bean.ProjectBean;
import hik.ebg.cq.sunacproject.modal.ProjectInfoModal;

import java.util.List;

@Route(path = "/qrcode_manager/open-door/fragment")
public class QRCodeFragment extends IMVPFragment<QRCodeContract.IView, QRCodePresenter> implements QRCodeContract.IView {

    private static final String INTENT_EXIT_ANIM = "intent_exit_anim";

    /**
     * Unconverted project ID injected from the route. It doubles as the SPUtils key for the cached
     * converted ID and is what the Bluetooth screen receives.
     */
    @Autowired(name = "project_id")
    public String projectId;
    @Autowired(name = "intent_show_direct")
    public boolean showDirect;

    private TitleBarLayout titleBarLayout;
    private ImageView ivQRCode;
    private TextView btnRefresh;
    private TextView tvTip, btnHelp, btnBluetooth;
    private LinearLayout permissionLayout;
    private Group group;

    private RelativeLayout btnSelect;
    private View projectLine, spaceView;
    private ImageView ivArrow;
    private TextView tvProject;

    /**
     * Flipped after each selector tap and reset to false when the picker is dismissed.
     */
    private boolean isOpen = false;// 列表是否打开
    /**
     * Converted project ID sent with every QR request; while it is empty, a refresh converts
     * projectId first.
     */
    private String realProjectId;
    private List<ProjectBean> projectList;

    public static QRCodeFragment newInstance() {
        QRCodeFragment qrCodeFragment = new QRCodeFragment();
        return qrCodeFragment;
    }

    @Override
    public int createView() {
        return R.layout.rx_fragment_qrcode;
    }

    @Override
    public void initView(View mRoot) {
        titleBarLayout = mRoot.findViewById(R.id.title_bar);
        ivQRCode = mRoot.findViewById(R.id.iv_qcode);
        btnRefresh = mRoot.findViewById(R.id.btn_refresh);
        tvTip = mRoot.findViewById(R.id.tv_tip);
        btnHelp = mRoot.findViewById(R.id.btn_help);
        btnBluetooth = mRoot.findViewById(R.id.btn_bluetooth);
        permissionLayout = mRoot.findViewById(R.id.permission_layout);
        group = mRoot.findViewById(R.id.group);

        btnSelect = mRoot.findViewById(R.id.project_info_layout);
        ivArrow = mRoot.findViewById(R.id.title_arrow);
        tvProject = mRoot.findViewById(R.id.option_btn);

        projectLine = mRoot.findViewById(R.id.project_line);
        spaceView = mRoot.findViewById(R.id.space_view);
    }

    @Override
    public void init() {
        super.init();
        initProjectId();
        initIntent();
        // Order matters: initProjectId must load the cached ID before the refresh decides whether
        // conversion is needed.
        refreshQRCodeInfo();
    }

    private void initProjectId() {
        if (StringUtils.isEmptyStr(projectId)) {
            ToastUtils.showShort("请先选择项目");
            return;
        }
        // 读取已缓存的转化后项目ID
        realProjectId = SPUtils.getInstance().getString(projectId);

    }

    private void initIntent() {
        titleBarLayout.setLeftIcon(showDirect ? com.norbelia.rx_base.R.mipmap.rx_close_icon : com.norbelia.rx_base.R.mipmap.rx_back_icon);
        // Help and Bluetooth show on the full screen only, not when shown directly in the sheet.
        group.setVisibility(showDirect ? View.GONE : View.VISIBLE);

        btnRefresh.setVisibility(showDirect ? View.GONE : View.VISIBLE);
        // In direct mode the spacer takes the refresh button's place, e.g. showDirect true gives
        // refresh GONE and spacer VISIBLE.
        spaceView.setVisibility(showDirect ? View.VISIBLE : View.GONE);

        // 先隐藏掉项目信息
        projectLine.setVisibility(View.GONE);
        btnSelect.setVisibility(View.GONE);
    }

    private void refreshQRCodeInfo() {
        // Posting on the title bar runs the request on the main thread after pending layout work.
        // Direct mode waits 400 ms; full screen posts with no delay.
        titleBarLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 优先转化项目ID，转化成功后再请求二维码信息
                if (StringUtils.isEmptyStr(realProjectId)) {
                    // transformSuccess resumes the flow by requesting the QR code, so no request
                    // is made here.
                    mPresenter.transformProjectId(projectId);
                    return;
                }
                mPresenter.requestQRCodeInfo(realProjectId, UserInfoManager.getInstance().getAccountId());
            }
        }, showDirect ? 400 : 0);
    }

    @Override
    public void initEvent() {
        // The refresh button and a tap on the code itself take the same path, including the
        // conversion step when no converted ID is known.
        btnRefresh.setOnClickListener(v -> refreshQRCodeInfo());
        ivQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshQRCodeInfo();
            }
        });

        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelpModal();
            }
        });

        titleBarLayout.setOnLeftIconClickListener(new TitleBarLayout.OnLeftIconClickListener() {
            @Override
            public void onLeftClick() {
                mActivity.onBackPressed();
            }
        });

        btnBluetooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Bluetooth screen receives the unconverted projectId plus intent_from_inner
                // set to true.
                ARouter.getInstance().build("/bluetooth_manager/djh/open-door")
                        .withString("project_id", projectId)
                        .withBoolean("intent_from_inner", true)
                        .navigation();
            }
        });

        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rotateArrow gets the state before the toggle: from closed (false) the arrow
                // turns 0 to 180 degrees, then isOpen becomes true and the picker opens.
                rotateArrow(ivArrow, isOpen);
                isOpen = !isOpen;
                showProjectInfoModal();
            }
        });
    }

    @Override
    public void transformSuccess(String temporaryProjectId, String projectId) {
        // The parameter projectId shadows the field. Here it is the converted value, stored before
        // the request that uses it.
        this.realProjectId = projectId;
        // Caches the converted ID under temporaryProjectId so the next initProjectId for that key
        // skips conversion. With an empty key nothing is cached, so later opens convert again.
        if (!StringUtils.isEmptyStr(temporaryProjectId)) {
            SPUtils.getInstance().put(temporaryProjectId, projectId);
        }
        mPresenter.requestQRCodeInfo(realProjectId, UserInfoManager.getInstance().getAccountId());
    }

    @Override
    public void transformError(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showQRCodeInfo(final QRCodeResponseDTO result) {
        // A null result leaves whatever code was shown before.
        if (result == null) {
            return;
        }

        // Posting waits until the image view is laid out so its width is known. That width is the
        // size passed to the bitmap generator, e.g. a 600 px wide view gives a 600 px request.
        ivQRCode.post(new Runnable() {
            @Override
            public void run() {
                permissionLayout.setVisibility(View.GONE);
                Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(result.getQrcode(), ivQRCode.getWidth());
                Glide.with(QRCodeFragment.this)
                        .load(bitmap)
                        .into(ivQRCode);
            }
        });
    }

    @Override
    public void showQRCodeInfoError(String message, boolean isPermissionError) {
        // A permission failure shows the permission layout instead of a toast. The layout stays
        // visible until a later successful result hides it.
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
        String sp_project_id = SPUtils.getInstance().getString("sp_key_project_id");
        // 无保存路径默认取第一个
        if (StringUtils.isEmptyStr(sp_project_id)) {
            projectBean = data.get(0);
        } else {
            // With a saved ID only an exact match is taken: saved "A" in [B, A] selects A, while
            // saved "C" matches nothing.
            for (int i = 0; i < data.size(); i++) {
                if (StringUtils.equals(sp_project_id, data.get(i).getProjectId())) {
                    projectBean = data.get(i);
                    break;
                }
            }
        }
        // When nothing matches, the method ends here without saving, requesting or updating the
        // selector.
        if (projectBean == null) return;
        SPUtils.getInstance().put("sp_key_project_id", projectBean.getProjectId());
        // IDs from the list go straight into realProjectId with no conversion step.
        this.realProjectId = projectBean.getProjectId();
        // 请求二维码
        mPresenter.requestQRCodeInfo(realProjectId, UserInfoManager.getInstance().getAccountId());
        tvProject.setText(projectBean.getName());
        // Picking is enabled only when there is a choice: a single project leaves the selector
        // unclickable and hides the arrow, while two or more show it.
        btnSelect.setClickable(data.size() > 1);
        ivArrow.setVisibility(data.size() > 1 ? View.VISIBLE : View.GONE);
        this.projectList = data;
    }

    @Override
    public void requestProjectError(String message) {
        ToastUtils.showShort(message);
        btnSelect.setClickable(false);
        ivArrow.setVisibility(View.GONE);
    }

    public void showHelpModal() {
        QRCodeHelpModal qrCodeHelpModal = QRCodeHelpModal.newInstance("");
        qrCodeHelpModal.show(getFragmentManager());
    }

    // 选项按钮旋转
    public static void rotateArrow(ImageView imageView, boolean isOpen) {
        float px = imageView.getWidth() / 2.0f;
        float py = imageView.getHeight() / 2.0f;
        float fromDegrees = 180f;
        float toDegrees = 0f;
        // Closed (false) turns 0 to 180, open (true) turns 180 to 0. fillAfter keeps the end
        // angle, so the arrow stays flipped after the animation.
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

    private void showProjectInfoModal() {
        ProjectInfoModal projectInfoModal = new ProjectInfoModal(mActivity);
        projectInfoModal.setDataList(projectList, tvProject.getText().toString());
        projectInfoModal.setOnItemClickListener(new ProjectInfoModal.OnItemClickListener() {
            @Override
            public void onItemClickListener(ProjectBean projectBean) {
                tvProject.setText(projectBean.getName());
                // A pick updates the title and realProjectId and requests that project's code. It
                // also saves the ID under sp_key_project_id so that showProjectList selects it
                // next time.
                realProjectId = projectBean.getProjectId();
                // 请求二维码
                mPresenter.requestQRCodeInfo(realProjectId, UserInfoManager.getInstance().getAccountId());
                SPUtils.getInstance().put("sp_key_project_id", realProjectId);
            }
        });
        projectInfoModal.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Here isOpen is still true from the tap, so the arrow turns back from 180 to 0
                // before the flag resets.
                rotateArrow(ivArrow, isOpen);
                isOpen = false;
            }
        });
        projectInfoModal.showModal(projectLine);
    }

}
