/*
 * Door-opening screen that fetches the user's bluetooth card number for a project, checks
 * bluetooth, GPS and location permission in that order, then asks BluetoothManager to connect to
 * the chosen device. init adds a hidden device list fragment, picks which reselect buttons show,
 * requests the card number through the presenter, sets the manager's UUIDs and wires the banner.
 * The reply arrives in showBluetoothCardNum or requestCardNumError. Manager callbacks registered
 * in initEvent switch between five state layouts through showStateLayoutVisible. Leaving for
 * system settings sets toSetting, so onResume repeats the check once on return.
 */
package com.rx.bluetooth.open.owner;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.norbelia.rx_base.R;
import com.norbelia.rx_base.UserInfoManager;
import com.norbelia.rx_base.modal.CommonTipModal;
import com.norbelia.rx_base.mvp.IMVPActivity;
import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.norbelia.rx_base.utils.LogUtils;
import com.norbelia.rx_base.utils.ScreenBarUtils;
import com.norbelia.rx_base.utils.StringUtils;
import com.norbelia.rx_base.widget.TitleBarLayout;
import com.norbelia.rx_base.widget.banner.BannerLayout;
import com.norbelia.rx_base.widget.banner.OnBannerPagerListener;
import com.rx.bluetooth.device.DeviceListFragment;
import com.rx.bluetooth.entry.bean.BluetoothDeviceBean;
import com.rx.bluetooth.entry.response.BannerListResponseDTO;
import com.rx.bluetooth.entry.response.BluetoothBean;
import com.rx.bluetooth.manager.BluetoothManager;
import com.rx.bluetooth.modal.UseHelpModal;
import com.rx.bluetooth.open.BluetoothContract;
import com.rx.bluetooth.open.BluetoothPresenter;
import com.rx.bluetooth.utils.GpsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.UUID;

/**
 * 功能描述：开门页面
 *
 */
@Deprecated
public class BluetoothActivity extends IMVPActivity<BluetoothContract.IView, BluetoothPresenter> implements BluetoothContract.IView {

    private static final String TAG = "OpenDoorActivity";

    /**
     * State codes passed to showStateLayoutVisible, where each selects exactly one of the five
     * state views; a new state needs both a constant and a line there.
     */
    private static final int OPEN_STATE = 1; //开门中
    private static final int SUCCESS_STATE = 2;//开门成功
    private static final int UN_OPEN_STATE = 3;//蓝牙未开启
    private static final int ERROR_STATE = 4;//开门失败
    private static final int EMPTY_STATE = 5;//无可开门设备

    private BannerLayout mBannerLayout;

    private TitleBarLayout mTitleBarLayout;

    /**
     * Filled from the "project_id" extra, null when that extra is missing, and passed as is to the
     * card number request and the QR code route.
     */
    @Autowired(name = "project_id")
    public String projectId;

    /**
     * When true, the single inner reselect buttons replace the success and error operate groups;
     * stays false if the intent lacks the extra.
     */
    @Autowired(name = "intent_from_inner")
    public boolean fromInner = false;

    //开门中
    private View openStateLayout;
    //开门成功
    private View successStateLayout;
    /**
     * Holds the success screen's reselect and QR code buttons; it is hidden when fromInner is
     * true, as is errorOperateLayout for the error screen.
     */
    private Group successOperateLayout;
    //蓝牙未开启
    private View unOpenStateLayout;
    //开门失败
    private View errorStateLayout;
    private Group errorOperateLayout;
    //按钮
    private TextView btnRetry;
    private TextView btnHelp;
    private TextView btnSuccessReSelect;
    private TextView btnSuccessQRCode;
    private TextView btnErrorReSelect;
    private TextView btnErrorQRCode;
    private TextView btnSuccessReSelectInner;
    private TextView btnErrorReSelectInner;

    private LinearLayout permissionLayout;

    private TextView emptyView;

    /**
     * Set only in showBluetoothCardNum; while it is null or empty, the retry button fetches the
     * card number again instead of connecting.
     */
    private String cardNum;

    /**
     * Created and added hidden in initDeviceFragment; the reselect buttons show it and the back
     * key hides it.
     */
    private DeviceListFragment deviceListFragment;

    /**
     * Set just before opening bluetooth or location settings; onResume clears it and reruns
     * checkBluetooth once, so returning from other screens does not reconnect.
     */
    private boolean toSetting = false;

    /**
     * Obtained through getInstance, given UUIDs in init and a result callback in initEvent, and
     * released in onDestroy.
     */
    private BluetoothManager bluetoothManager = BluetoothManager.getInstance();

    /**
     * Only binds views; listeners are wired in initEvent and data starts loading in init.
     */
    @Override
    public void createView() {
        LogUtils.logARouterInfo("project_id", projectId);
        ScreenBarUtils.setStatusBar(this, getResources().getColor(android.R.color.white));
        setContentView(com.rx.bluetooth.R.layout.rx_activity_bluetooth_open_door);
        mTitleBarLayout = $(com.rx.bluetooth.R.id.title_bar);
        openStateLayout = $(com.rx.bluetooth.R.id.open_state_layout);
        successStateLayout = $(com.rx.bluetooth.R.id.success_layout);
        unOpenStateLayout = $(com.rx.bluetooth.R.id.un_open_state_layout);
        errorStateLayout = $(com.rx.bluetooth.R.id.error_layout);
        btnRetry = $(com.rx.bluetooth.R.id.btn_retry);
        btnHelp = $(com.rx.bluetooth.R.id.btn_help);
        btnSuccessReSelect = $(com.rx.bluetooth.R.id.btn_success_select);
        btnSuccessQRCode = $(com.rx.bluetooth.R.id.btn_success_qrcode);
        btnErrorReSelect = $(com.rx.bluetooth.R.id.btn_error_select);
        btnErrorQRCode = $(com.rx.bluetooth.R.id.btn_error_qrcode);
        emptyView = $(com.rx.bluetooth.R.id.empty_view);
        mBannerLayout = $(com.rx.bluetooth.R.id.banner_layout);
        permissionLayout = $(com.rx.bluetooth.R.id.permission_layout);
        btnSuccessReSelectInner = $(com.rx.bluetooth.R.id.btn_success_select_inner);
        btnErrorReSelectInner = $(com.rx.bluetooth.R.id.btn_error_select_inner);
        successOperateLayout = findViewById(com.rx.bluetooth.R.id.success_operate_group);
        errorOperateLayout = findViewById(com.rx.bluetooth.R.id.error_operate_group);


    }

    /**
     * The fragment is created first because scan results go to deviceListFragment.setDataList; the
     * card number request in initShowView is answered in showBluetoothCardNum, which then calls
     * checkBluetooth.
     */
    @Override
    public void init() {
        super.init();
        initDeviceFragment();
        initShowView();
        initBluetoothManager();
        initBanner();
    }

    private void initShowView() {
        mTitleBarLayout.setTitleCenter(false);
        //请求蓝牙卡号
        mPresenter.requestBluetoothCardNum(projectId, UserInfoManager.getInstance().getAccountId());
        // fromInner picks one layout for both screens: true shows only the inner reselect buttons,
        // false shows the operate groups with reselect and QR code.
        btnSuccessReSelectInner.setVisibility(fromInner ? View.VISIBLE : View.GONE);
        successOperateLayout.setVisibility(fromInner ? View.GONE : View.VISIBLE);
        btnErrorReSelectInner.setVisibility(fromInner ? View.VISIBLE : View.GONE);
        errorOperateLayout.setVisibility(fromInner ? View.GONE : View.VISIBLE);
    }

    //初始化选择设备
    private void initDeviceFragment() {
        // A tapped device is stored as the manager's target before checking, so retry, the card
        // number reply and onResume reconnect to it through getTargetDevice.
        deviceListFragment = DeviceListFragment.newInstance();
        deviceListFragment.setOnItemClickListener(new DeviceListFragment.OnItemClickListener() {
            @Override
            public void onItemClick(BluetoothDeviceBean deviceBean) {
                //连接设备
                bluetoothManager.setTargetDevice(deviceBean);
                checkBluetooth(deviceBean);
            }
        });
        // Added hidden and committed allowing state loss, so it can receive scan results while
        // staying out of view until a reselect button shows it.
        getSupportFragmentManager().beginTransaction()
                .add(com.rx.bluetooth.R.id.container, deviceListFragment)
                .hide(deviceListFragment)
                .commitAllowingStateLoss();
    }

    private void initBluetoothManager() {
        // Service, write and read UUIDs handed to the manager for the connection this screen
        // starts.
        bluetoothManager.setSERVICE_UUID(UUID.fromString("f6ecfffa-bda1-46ec-a43a-6d86de88561d"));
        bluetoothManager.setWRITE_UUID(UUID.fromString("af20ffa7-2518-4998-9af7-af42540731b3"));
        bluetoothManager.setREAD_UUID(UUID.fromString("af20ffa8-2518-4998-9af7-af42540731b4"));
    }

    //初始化Banner
    private void initBanner() {
        // A banner tap opens the "/webview/H5" route with the item's URL and title; each page
        // image loads the item's picUrl with Glide.
        mBannerLayout.setOnPagerListener(new OnBannerPagerListener<BannerListResponseDTO>() {
            @Override
            public void onItemClick(int position, BannerListResponseDTO itemData) {
                ARouter.getInstance()
                        .build("/webview/H5")
                        .withString("intent_web_url", itemData.getUrl())
                        .withString("intent_web_title", itemData.getTitle())
                        .navigation();
            }

            @Override
            public void disPlayItemData(CommonAdapter.CommonViewHolder viewHolder, ImageView view, BannerListResponseDTO itemData, int position) {
                Glide.with(BluetoothActivity.this)
                        .load(itemData.getPicUrl())
                        .into(view);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Playback pauses in onPause and resumes only in onRestart, after the activity was
        // stopped; the first start comes from showBannerList.
        mBannerLayout.restartPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBannerLayout.pausePlay();
    }

    @Override
    public void initEvent() {
        //重试
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //卡号为空时重新请求卡号
                if (StringUtils.isEmptyStr(cardNum)) {
                    // A null or empty cardNum means no card number has arrived yet, so retry asks
                    // again; the reply path then runs checkBluetooth itself.
                    mPresenter.requestBluetoothCardNum(projectId, UserInfoManager.getInstance().getAccountId());
                } else {
                    //连接蓝牙
                    checkBluetooth(bluetoothManager.getTargetDevice());
                }
            }
        });
        //使用帮助
        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUseHelpModal();
            }
        });
        // Manager callbacks drive the screen: startConnect and connecting show the opening state,
        // onError the error state, openSuccess the success state, scan results fill the device
        // list, and scanFinish only logs.
        bluetoothManager.addResultCallback(new BluetoothManager.ResultCallback() {
            @Override
            public void onError(int errorState, String errorMsg) {
                showStateLayoutVisible(ERROR_STATE);

                Log.i(TAG, "onError: errorState--" + errorState + "errorMsg++" + errorMsg);
            }

            @Override
            public void startConnect() {
                showStateLayoutVisible(OPEN_STATE);
                Log.i(TAG, "startConnect: 开始连接");
            }

            @Override
            public void connecting() {
                showStateLayoutVisible(OPEN_STATE);
                Log.i(TAG, "connecting: 正在链接");
            }

            @Override
            public void onDeviceResultList(List<BluetoothDeviceBean> scanResultList) {
                Log.i(TAG, "onDeviceResultList: 设备列表返回");
                deviceListFragment.setDataList(scanResultList);
            }

            @Override
            public void scanFinish() {
                Log.i(TAG, "scanFinish: 扫描完成");
            }

            @Override
            public void openSuccess() {
                Log.i(TAG, "openSuccess: 开门成功");
                showStateLayoutVisible(SUCCESS_STATE);
            }
        });
        // Both reselect variants share one listener and both QR code variants share another, so
        // the success and error screens act alike.
        btnErrorReSelect.setOnClickListener(reselectListener);
        btnSuccessReSelect.setOnClickListener(reselectListener);
        btnErrorQRCode.setOnClickListener(qrCodeListener);
        btnSuccessQRCode.setOnClickListener(qrCodeListener);
        btnErrorReSelectInner.setOnClickListener(reselectListener);
        btnSuccessReSelectInner.setOnClickListener(reselectListener);
    }

    /**
     * Shows the already added device list with no back stack entry; onKeyDown hides it on back
     * instead.
     */
    private View.OnClickListener reselectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.rx_bottom_dialog_enter, R.anim.rx_bottom_dialog_outside,
                            R.anim.rx_bottom_dialog_enter, R.anim.rx_bottom_dialog_outside)
                    .show(deviceListFragment)
                    .commitAllowingStateLoss();
        }
    };

    private View.OnClickListener qrCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The QR code fragment comes from an ARouter route with the project id and a
            // direct-show flag; when navigation yields null, a toast is shown and nothing is
            // added.
            Fragment floorFragment = (Fragment) ARouter.getInstance()
                    .build("/qrcode_manager/open-door/fragment")
                    .withString("project_id", projectId)
                    .withBoolean("intent_show_direct", true)
                    .navigation();
            if (floorFragment == null) {
                ToastUtils.showShort("功能正在开发中...");
                return;
            }
            // Unlike the device list, this fragment is added anew on each click and recorded on
            // the "qrcode" back stack.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.rx_bottom_dialog_enter, R.anim.rx_bottom_dialog_outside,
                            R.anim.rx_bottom_dialog_enter, R.anim.rx_bottom_dialog_outside)
                    .add(com.rx.bluetooth.R.id.container, floorFragment)
                    .addToBackStack("qrcode")
                    .commitAllowingStateLoss();
        }
    };


    private void checkBluetooth(BluetoothDeviceBean targetDevice) {
        // Checks run in order: bluetooth off shows the bluetooth tip, GPS off shows the GPS tip,
        // and only with both on is location permission requested before connecting.
        if (!bluetoothManager.isOpen()) {
            showBluetoothOpenModal();
        } else if (!GpsUtils.isOPen(this)) {
            showGPSPermissionModal();
        } else {
            // The opening state is shown before the permission result arrives; the denied branch
            // replaces it with the error state.
            showStateLayoutVisible(OPEN_STATE);
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                // Connects to targetDevice as passed; callers pass either the
                                // tapped device or the manager's stored target.
                                bluetoothManager.startConnect(targetDevice);
                            } else {
                                ToastUtils.showShort("位置权限获取失败");
                                showStateLayoutVisible(ERROR_STATE);
                            }
                        }
                    });
        }
    }


    /**
     * For a known code exactly one of the five views is visible; any other value hides all five,
     * and permissionLayout and the device list are left untouched.
     */
    private void showStateLayoutVisible(int visibleType) {
        openStateLayout.setVisibility(visibleType == OPEN_STATE ? View.VISIBLE : View.GONE);
        successStateLayout.setVisibility(visibleType == SUCCESS_STATE ? View.VISIBLE : View.GONE);
        unOpenStateLayout.setVisibility(visibleType == UN_OPEN_STATE ? View.VISIBLE : View.GONE);
        errorStateLayout.setVisibility(visibleType == ERROR_STATE ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(visibleType == EMPTY_STATE ? View.VISIBLE : View.GONE);
    }


    @Override
    public void showBluetoothCardNum(BluetoothBean bean) {
        // Stores the card number for the retry check, hands the whole bean to the manager, then
        // tries to connect to the current target device.
        cardNum = bean.getCardNum();
        bluetoothManager.setBluetoothBean(bean);
        checkBluetooth(bluetoothManager.getTargetDevice());
    }


    @Override
    public void requestCardNumError(String errorMsg, boolean isAuthError) {
        // Stops any search and shows the error state; auth errors reveal permissionLayout instead
        // of a toast, and nothing in this screen hides that layout again.
        bluetoothManager.stopSearch();
        showStateLayoutVisible(ERROR_STATE);
        if (isAuthError) {
            permissionLayout.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showShort(errorMsg);
        }
    }

    @Override
    public void showBannerList(List<BannerListResponseDTO> dataList) {
        // An empty list hides the banner and skips startPlay, but setDataList still receives it.
        boolean hasBanner = dataList.size() > 0;
        mBannerLayout.setVisibility(hasBanner ? View.VISIBLE : View.GONE);
        mBannerLayout.setDataList(dataList);
        if (hasBanner) {
            mBannerLayout.startPlay();
        }
    }

    private void showUseHelpModal() {
        UseHelpModal.newInstance().show(getSupportFragmentManager());
    }

    private void showBluetoothOpenModal() {
        CommonTipModal commonTipModal = CommonTipModal.newInstance(
                "蓝牙未开启",
                "请在设置内将蓝牙打开",
                "我知道了",
                "前往开启");
        // In the bluetooth tip the cancel callback opens bluetooth settings, and the submit
        // callback only shows the not-opened state.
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
        CommonTipModal commonTipModal = CommonTipModal.newInstance(
                "",
                "需要先开启GPS定位才能使用蓝牙功能",
                "我知道了",
                "前往开启");
        // As with the bluetooth tip, cancel opens settings; submit here shows the error state
        // rather than the not-opened state.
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


    @Override
    protected void onResume() {
        super.onResume();
        //完成设定返回时自动连接
        if (toSetting) {
            // Cleared first so this automatic reconnect happens once per settings visit.
            toSetting = false;
            checkBluetooth(bluetoothManager.getTargetDevice());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the manager this screen configured and registered a callback on, then stops
        // banner playback.
        bluetoothManager.release();
        mBannerLayout.stopPlay();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides a visible device list and consumes the key; otherwise the default handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && deviceListFragment != null && !deviceListFragment.isHidden()) {
            deviceListFragment.hideMine();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private static final int OPEN_REQUEST_CODE = 801;

    private void toOpenBluetooth() {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        // Bluetooth settings start with the new-task flag; toSetting lets onResume reconnect when
        // the user returns.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        toSetting = true;
    }

    private void toOpenGPS() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
        // Location settings start without the new-task flag, unlike bluetooth settings; both set
        // toSetting for the reconnect in onResume.
        toSetting = true;
    }

}
