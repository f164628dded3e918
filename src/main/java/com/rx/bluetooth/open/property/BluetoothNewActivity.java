/*
 * Shows a screen for picking a nearby Bluetooth device and opening a door through the shared
 * BluetoothManager. Startup asks the presenter for a card number. A successful reply stores it and
 * runs checkBluetooth, which requires Bluetooth on, GPS on and the fine-location permission before
 * calling startConnect. The manager's ResultCallback then decides which of five state layouts is
 * visible and sets isConnecting, which blocks further taps. Going to a system settings page raises
 * toSetting so that onResume repeats the check, and onDestroy releases the manager.
 */
package com.rx.bluetooth.open.property;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norbelia.rx_base.UserInfoManager;
import com.norbelia.rx_base.modal.CommonTipModal;
import com.norbelia.rx_base.mvp.IMVPActivity;
import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.norbelia.rx_base.utils.LogUtils;
import com.norbelia.rx_base.utils.ScreenBarUtils;
import com.norbelia.rx_base.utils.StringUtils;
import com.norbelia.rx_base.widget.TitleBarLayout;
import com.rx.bluetooth.R;
import com.rx.bluetooth.entry.bean.BluetoothDeviceBean;
import com.rx.bluetooth.entry.response.BannerListResponseDTO;
import com.rx.bluetooth.entry.response.BluetoothBean;
import com.rx.bluetooth.manager.BluetoothManager;
import com.rx.bluetooth.modal.UseHelpModal;
import com.rx.bluetooth.open.BluetoothContract;
import com.rx.bluetooth.open.BluetoothPresenter;
import com.rx.bluetooth.open.DeviceListAdapter;
import com.rx.bluetooth.utils.GpsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.UUID;

/**
 * The ARouter path below is what other screens navigate to; projectId and fromInner are public so
 * that the injector in the same package can assign them.
 */
@Deprecated
@Route(path = "/bluetooth_manager/djh/open-door")
public class BluetoothNewActivity extends IMVPActivity<BluetoothContract.IView, BluetoothPresenter> implements BluetoothContract.IView {
    private static final String TAG = "OpenDoorActivity";
    /**
     * Process-wide singleton: initEvent registers a callback on it, the activity sets its UUIDs,
     * card bean and target device, and onDestroy releases it.
     */
    private BluetoothManager bluetoothManager = BluetoothManager.getInstance();
    private TitleBarLayout mTitleBarLayout;
    private View openStateLayout;
    private View unOpenStateLayout;
    private TextView btnSetting;
    private View successStateLayout;
    private TextView btnSuccessRetry;
    private TextView tvDoorName;
    private View errorStateLayout;
    private TextView btnErrorRetry;
    private TextView btnErrorQRCode;
    private TextView btnErrorRetryInner;
    private TextView btnSettingInner;
    private DeviceListAdapter mAdapter;
    private Group unOpenGroup;
    private LinearLayout permissionLayout;
    private Group errorGroup;
    private RecyclerView deviceList;
    private TextView emptyView;
    private LinearLayout deviceLayout;
    /**
     * Stays null until showBluetoothCardNum runs; retryListener uses its emptiness to choose
     * between asking for the card number again and reconnecting.
     */
    private String cardNum;
    private TextView btnUnOpenQrCode;
    public String projectId;
    /**
     * When true, initShowView shows the inner retry and settings buttons and hides the error and
     * un-open groups and the QR-code button in the error layout; it defaults to false when the
     * extra is missing.
     */
    public boolean fromInner;
    /**
     * Set by the startConnect and connecting callbacks and cleared by onError and openSuccess;
     * checkBluetooth itself does not set it.
     */
    private boolean isConnecting = false;
    /**
     * Values passed to showStateLayoutVisible, where each shows exactly one of the five layouts
     * and any other value hides them all.
     */
    private static final int OPEN_STATE = 1;
    private static final int SUCCESS_STATE = 2;
    private static final int UN_OPEN_STATE = 3;
    private static final int ERROR_STATE = 4;
    private static final int EMPTY_STATE = 5;

    @Override
    public void createView() {
        LogUtils.logARouterInfo("project_id", projectId);
        ScreenBarUtils.setStatusBar(this, getResources().getColor(android.R.color.white));
        // The layout must be inflated before any of the findViewById lookups below can return
        // views.
        setContentView(R.layout.rx_activity_new_bluetooth_open_door);
        mTitleBarLayout = (TitleBarLayout) $(R.id.title_bar);
        openStateLayout = findViewById(R.id.open_state_layout);
        unOpenStateLayout = findViewById(R.id.un_open_state_layout);
        btnSetting = findViewById(R.id.btn_setting);
        unOpenGroup = findViewById(R.id.success_operate_group);
        successStateLayout = findViewById(R.id.success_layout);
        btnSuccessRetry = findViewById(R.id.tv_success_retry);
        tvDoorName = findViewById(R.id.tv_device_name);
        errorStateLayout = findViewById(R.id.error_layout);
        btnErrorRetry = findViewById(R.id.btn_error_retry);
        btnErrorQRCode = findViewById(R.id.btn_error_qrcode);
        btnErrorRetryInner = findViewById(R.id.btn_error_retry_inner);
        btnSettingInner = findViewById(R.id.btn_setting_inner);
        btnUnOpenQrCode = findViewById(R.id.btn_un_open_qrcode);
        errorGroup = findViewById(R.id.error_operate_group);
        permissionLayout = findViewById(R.id.permission_layout);
        emptyView = findViewById(R.id.empty_view);
        deviceLayout = findViewById(R.id.device_list_layout);
        deviceList = findViewById(R.id.device_list);
    }

    @Override
    public void init() {
        super.init();
        initShowView();
        initList();
        initBluetoothManager();
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Devices scroll horizontally in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        deviceList.setLayoutManager(layoutManager);
        mAdapter = new DeviceListAdapter(this);
        deviceList.setAdapter(mAdapter);
        deviceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first item gets a 16dp left inset, and every item gets a 10dp right
                // gap; with three devices the row reads 16dp, A, 10dp, B, 10dp, C, 10dp.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = SizeUtils.dp2px(16);
                }
                outRect.right = SizeUtils.dp2px(10);
            }
        });
    }

    private void initShowView() {
        mTitleBarLayout.setTitleCenter(false);
        // fromInner picks one set of controls: true hides errorGroup and shows the inner retry
        // button, false does the reverse.
        errorGroup.setVisibility(fromInner ? View.GONE : View.VISIBLE);
        btnErrorRetryInner.setVisibility(fromInner ? View.VISIBLE : View.GONE);
        unOpenGroup.setVisibility(fromInner ? View.GONE : View.VISIBLE);
        // Same switch for the settings buttons, so only one of btnSettingInner and the groups
        // above is offered.
        btnSettingInner.setVisibility(!fromInner ? View.GONE : View.VISIBLE);
        if (fromInner) {
            btnErrorQRCode.setVisibility(View.GONE);
        }
        mTitleBarLayout.setRightText("开门记录");
        mTitleBarLayout.setOnRightTextClickListener(new TitleBarLayout.OnRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                ARouter.getInstance().build("/open_door_manager/djh/history")
                        .withString("project_id", projectId).navigation();
            }
        });
        // The reply comes back through showBluetoothCardNum on success or requestCardNumError on
        // failure.
        mPresenter.requestBluetoothCardNum(projectId, UserInfoManager.getInstance().getAccountId());
    }

    private void initBluetoothManager() {
        // Service, write and read characteristic UUIDs the manager uses for later connections;
        // they are set on the singleton, so they apply to every user of it.
        bluetoothManager.setSERVICE_UUID(UUID.fromString("f6ecfffa-bda1-46ec-a43a-6d86de88561d"));
        bluetoothManager.setWRITE_UUID(UUID.fromString("af20ffa7-2518-4998-9af7-af42540731b3"));
        bluetoothManager.setREAD_UUID(UUID.fromString("af20ffa8-2518-4998-9af7-af42540731b4"));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void initEvent() {
        btnErrorRetry.setOnClickListener(retryListener);
        btnSuccessRetry.setOnClickListener(retryListener);
        btnErrorRetryInner.setOnClickListener(retryListener);
        // Each connection event maps to a state layout: start and connecting show the open state,
        // an error shows the error state, and success shows the success state with the door name.
        bluetoothManager.addResultCallback(new BluetoothManager.ResultCallback() {
            @Override
            public void onError(int errorCode, String message) {
                showStateLayoutVisible(ERROR_STATE);
                isConnecting = false;
                Log.i(TAG, "onError: errorState--" + message + "errorMsg++" + message);
            }

            @Override
            public void startConnect() {
                showStateLayoutVisible(OPEN_STATE);
                isConnecting = true;
                Log.i(TAG, "startConnect: 开始连接");
            }

            @Override
            public void connecting() {
                showStateLayoutVisible(OPEN_STATE);
                isConnecting = true;
                Log.i(TAG, "connecting: 正在链接");
            }

            @Override
            public void onDeviceResultList(List<BluetoothDeviceBean> list) {
                Log.i(TAG, "onDeviceResultList: 设备列表返回");
                mAdapter.setDataList(list);
                // A null or empty list hides the whole device strip rather than showing an empty
                // row.
                deviceLayout.setVisibility(list != null && list.size() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void scanFinish() {
                Log.i(TAG, "scanFinish: 扫描完成");
            }

            @Override
            public void openSuccess() {
                Log.i(TAG, "openSuccess: 开门成功");
                showStateLayoutVisible(SUCCESS_STATE);
                // The name comes from the device stored by the item-click listener, and it is left
                // unchanged if the manager has no target.
                BluetoothDeviceBean bean = bluetoothManager.getTargetDevice();
                if (bean != null) {
                    tvDoorName.setText(bean.getName());
                }
                isConnecting = false;
            }
        });
        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toOpenBluetooth();
            }
        });
        btnSettingInner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toOpenBluetooth();
            }
        });
        btnErrorQRCode.setOnClickListener(qrCodeListener);
        btnUnOpenQrCode.setOnClickListener(qrCodeListener);
        mAdapter.setItemClickListener(new CommonAdapter.OnItemClickListener<BluetoothDeviceBean>() {
            @Override
            public void onItemClick(int position, BluetoothDeviceBean bean) {
                // Taps are ignored while a connection is in progress, so a second device cannot be
                // started over the first.
                if (isConnecting) {
                    ToastUtils.showShort("正在开门中...");
                    return;
                }
                // The target is stored before checking so that retry, onResume and
                // showBluetoothCardNum can reuse the same device later.
                bluetoothManager.setTargetDevice(bean);
                checkBluetooth(bean);
            }
        });
    }

    /**
     * Checks run in order: Bluetooth off shows its modal, then GPS off shows its modal, and only
     * then is the permission requested. bean is passed through unchanged, including a manager
     * target that may not have been chosen yet.
     */
    private void checkBluetooth(BluetoothDeviceBean bean) {
        if (!bluetoothManager.isOpen()) {
            showBluetoothOpenModal();
        } else if (!GpsUtils.isOPen(this)) {
            showGPSPermissionModal();
        } else {
            // The open-state layout appears before the permission result arrives; a denial then
            // replaces it with the error layout.
            showStateLayoutVisible(OPEN_STATE);
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        // Further progress for this attempt arrives only through the
                        // ResultCallback registered in initEvent.
                        bluetoothManager.startConnect(bean);
                    } else {
                        ToastUtils.showShort("位置权限获取失败");
                        showStateLayoutVisible(ERROR_STATE);
                    }
                }
            });
        }
    }

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An empty card number means the earlier request failed or has not returned, so it is
            // asked for again; otherwise the last target device is retried.
            if (StringUtils.isEmptyStr(cardNum)) {
                mPresenter.requestBluetoothCardNum(projectId, UserInfoManager.getInstance().getAccountId());
            } else {
                checkBluetooth(bluetoothManager.getTargetDevice());
            }
        }
    };

    private View.OnClickListener qrCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The QR-code screen is looked up as a fragment by route; a null result means nothing
            // answered the route, and a toast is shown instead.
            Fragment fragment = (Fragment) ARouter.getInstance().build("/qrcode_manager/open-door/fragment")
                    .withString("project_id", projectId)
                    .withBoolean("intent_show_direct", true).navigation();
            if (fragment == null) {
                ToastUtils.showShort("功能正在开发中...");
                return;
            }
            // The fragment is added over R.id.container with a back-stack entry so Back removes
            // it; commitAllowingStateLoss lets the commit go through even after the activity's
            // state has been saved.
            getSupportFragmentManager().beginTransaction().setCustomAnimations(com.norbelia.rx_base.R.anim.rx_bottom_dialog_enter,
                            com.norbelia.rx_base.R.anim.rx_bottom_dialog_outside,
                            com.norbelia.rx_base.R.anim.rx_bottom_dialog_enter,
                            com.norbelia.rx_base.R.anim.rx_bottom_dialog_outside)
                    .add(R.id.container, fragment).addToBackStack("qrcode").commitAllowingStateLoss();
        }
    };

    /**
     * Five independent visibility writes; permissionLayout and deviceLayout are managed elsewhere
     * and are not touched here.
     */
    private void showStateLayoutVisible(int state) {
        openStateLayout.setVisibility(state == OPEN_STATE ? View.VISIBLE : View.GONE);
        successStateLayout.setVisibility(state == SUCCESS_STATE ? View.VISIBLE : View.GONE);
        unOpenStateLayout.setVisibility(state == UN_OPEN_STATE ? View.VISIBLE : View.GONE);
        errorStateLayout.setVisibility(state == ERROR_STATE ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(state == EMPTY_STATE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBluetoothCardNum(BluetoothBean bluetoothBean) {
        // The card number is stored and the bean handed to the manager before checking, so a
        // connection attempt starts at once for whatever target device is already set.
        cardNum = bluetoothBean.getCardNum();
        bluetoothManager.setBluetoothBean(bluetoothBean);
        checkBluetooth(bluetoothManager.getTargetDevice());
    }

    @Override
    public void requestCardNumError(String message, boolean needQrCode) {
        // Scanning is stopped and the error layout shown; needQrCode switches between revealing
        // permissionLayout and just toasting the message.
        bluetoothManager.stopSearch();
        showStateLayoutVisible(ERROR_STATE);
        if (needQrCode) {
            permissionLayout.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void showBannerList(List<BannerListResponseDTO> bannerList) {
        bannerList.size();
    }

    private void showUseHelpModal() {
        UseHelpModal useHelpModal = UseHelpModal.newInstance();
        useHelpModal.show(getSupportFragmentManager());
    }

    private void showBluetoothOpenModal() {
        CommonTipModal commonTipModal = CommonTipModal.newInstance("蓝牙未开启",
                "请在设置内将蓝牙打开", "我知道了", "前往开启");
        // The cancel callback goes to Bluetooth settings, which sets toSetting, while the submit
        // callback leaves the user on the un-open state layout.
        commonTipModal.setOnCancelClickListener(new CommonTipModal.OnCancelClickListener() {
            @Override
            public void onCancel() {
                toOpenBluetooth();
            }
        });
        commonTipModal.setOnSubmitClickListener(new CommonTipModal.OnSubmitClickListener() {
            @Override
            public void onSubmit() {
                showStateLayoutVisible(UN_OPEN_STATE);
            }
        });
        commonTipModal.show(getSupportFragmentManager());
    }

    private void showGPSPermissionModal() {
        CommonTipModal commonTipModal = CommonTipModal.newInstance("",
                "需要先开启GPS定位才能使用蓝牙功能", "我知道了", "前往开启");
        // For GPS the submit callback shows the error layout, and the cancel callback opens
        // location settings.
        commonTipModal.setOnSubmitClickListener(new CommonTipModal.OnSubmitClickListener() {
            @Override
            public void onSubmit() {
                showStateLayoutVisible(ERROR_STATE);
            }
        });
        commonTipModal.setOnCancelClickListener(new CommonTipModal.OnCancelClickListener() {
            @Override
            public void onCancel() {
                toOpenGPS();
            }
        });
        commonTipModal.show(getSupportFragmentManager());
    }

    /**
     * 记录是否跳转到了系统设置页，返回时在onResume中重新检查蓝牙
     */
    private boolean toSetting = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before rechecking, so only the first resume after a settings trip
        // repeats checkBluetooth.
        if (toSetting) {
            toSetting = false;
            checkBluetooth(bluetoothManager.getTargetDevice());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared manager after the superclass teardown.
        bluetoothManager.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void toOpenBluetooth() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK opens the settings page in its own task rather than stacking it
        // on this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Setting the flag after startActivity still takes effect, because onResume only runs when
        // the user comes back.
        toSetting = true;
    }

    private void toOpenGPS() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        toSetting = true;
    }
}
