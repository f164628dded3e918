/*
 * Runs a Bluetooth door-opening screen that shows one of six state layouts above a two-column grid
 * of nearby devices. init builds the grid, sets the service, write and read UUIDs on the shared
 * BluetoothManager singleton, and reads the card number, project id and lazy-load flag from the
 * arguments. initRequest then either asks the presenter for a card number, whose answer arrives in
 * showBluetoothCardNum or requestCardNumError, or goes straight to checkBluetooth. checkBluetooth
 * checks that Bluetooth is on, GPS is on and fine location is granted, in that order, before
 * calling startConnect; the manager callbacks registered in initEvent then switch layouts and mark
 * adapter items. Shared flags tie this together: isConnecting blocks item taps during an attempt,
 * and toSetting makes onResume repeat the check after the user returns from system settings.
 */
package com.rx.bluetooth.open.property;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norbelia.rx_base.UserInfoManager;
import com.norbelia.rx_base.modal.CommonTipModal;
import com.norbelia.rx_base.mvp.IMVPFragment;
import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.norbelia.rx_base.utils.GrowingIOUtils;
import com.norbelia.rx_base.utils.StringUtils;
import com.rx.bluetooth.R;
import com.rx.bluetooth.entry.bean.BluetoothDeviceBean;
import com.rx.bluetooth.entry.response.BannerListResponseDTO;
import com.rx.bluetooth.entry.response.BluetoothBean;
import com.rx.bluetooth.manager.BluetoothManager;
import com.rx.bluetooth.open.BluetoothContract;
import com.rx.bluetooth.open.BluetoothPresenter;
import com.rx.bluetooth.open.DeviceListAdapter;
import com.rx.bluetooth.utils.GpsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.UUID;

/**
 * Acts as the presenter's view: presenter results and BluetoothManager callbacks both end in
 * showStateLayoutVisible, which keeps one state layout visible at a time.
 */
public class BluetoothPropertyFragment extends IMVPFragment<BluetoothContract.IView, BluetoothPresenter> implements BluetoothContract.IView {
    private static final String TAG = "OpenDoorFragment";


    /**
     * Codes accepted by showStateLayoutVisible, each matched to one layout; SEARCH_STATE is chosen
     * while the device list is still empty.
     */
    private static final int SEARCH_STATE = 0;
    private static final int OPENING_STATE = 1;//开门中
    private static final int SUCCESS_STATE = 2;//开门成功
    private static final int UN_OPEN_STATE = 3;//未开启蓝牙
    private static final int ERROR_STATE = 4;//开门错误
    private static final int EMPTY_STATE = 5;//没获取到卡号

    /**
     * An empty value makes initRequest fetch the number from the presenter first; it is filled
     * from the arguments or by showBluetoothCardNum.
     */
    private String cardNum;

    private OperationListener operationListener;

    /**
     * The bundle keys written here are read back in init; lazyLoad true defers the first request
     * until setUserVisibleHint reports the page visible.
     */
    public static BluetoothPropertyFragment newInstance( String cardNum, String projectId, boolean lazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_card_num", cardNum);
        bundle.putBoolean("intent_lazy_load", lazyLoad);
        bundle.putString("project_id", projectId);
        BluetoothPropertyFragment fragment = new BluetoothPropertyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int createView() {
        return R.layout.rx_bluetooth_property_open_door_fragment;
    }

    /**
     * Singleton shared with the rest of the module; it holds the target device and is released in
     * onDestroy.
     */
    private BluetoothManager bluetoothManager = BluetoothManager.getInstance();

    private View searchStateLayout;
    private View openStateLayout;
    private View unOpenStateLayout;
    private View errorStateLayout;
    private View emptyStateLayout;
    private View successStateLayout;

    private TextView tvSuccessStateDeviceName;
    private TextView tvOpenStateDeviceName;
    private TextView tvErrorStateDeviceName;
    private TextView btnSuccessStateRetry;
    private TextView btnErrorRetry;
    private TextView btnEmptyRetry;
    private TextView btnSetting;

    @Override
    public void initView(View parent) {
        searchStateLayout = parent.findViewById(R.id.bluetooth_open_searching_state_layout);
        openStateLayout = parent.findViewById(R.id.remote_open_ongoing_state_layout);
        tvOpenStateDeviceName = openStateLayout.findViewById(R.id.ongoing_state_device_name_text);
        unOpenStateLayout = parent.findViewById(R.id.bluetooth_open_un_open_state_layout);
        btnSetting = parent.findViewById(R.id.btn_setting);
        errorStateLayout = parent.findViewById(R.id.bluetooth_open_error_state_layout);
        tvErrorStateDeviceName = errorStateLayout.findViewById(R.id.error_state_device_name_text);
        btnErrorRetry = parent.findViewById(R.id.error_state_retry_btn);
        emptyStateLayout = parent.findViewById(R.id.bluetooth_open_empty_state_layout);
        btnEmptyRetry = parent.findViewById(R.id.btn_empty_retry);
        successStateLayout = parent.findViewById(R.id.bluetooth_open_success_state_layout);
        tvSuccessStateDeviceName = successStateLayout.findViewById(R.id.success_state_device_name_text);
        btnSuccessStateRetry = successStateLayout.findViewById(R.id.success_state_retry_btn);
        permissionLayout = parent.findViewById(R.id.permission_layout);
        contentLayout = parent.findViewById(R.id.content_layout);
        deviceList = parent.findViewById(R.id.device_list);
    }

    private DeviceListAdapter mAdapter;
    private String projectId;

    @Override
    public void init() {
        super.init();
        initList();
        initBluetoothManager();
        // Arguments are read after the list and manager are set up, so a null bundle still leaves
        // a working screen with empty cardNum and lazyLoad false.
        Bundle arguments = getArguments();
        if (null != arguments) {
            cardNum = arguments.getString("intent_card_num");
            lazyLoad = arguments.getBoolean("intent_lazy_load");
            projectId = arguments.getString("project_id");
        }
        if (!lazyLoad) {//没开启懒加载,立即请求
            // Posting with zero delay queues initRequest on the view's message queue, so it runs
            // after init returns instead of inside it.
            deviceList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initRequest();
                }
            },0) ;
        }
    }

    private void initBluetoothManager() {
        // Sets the UUIDs on the shared manager during every init, before any request in this
        // fragment can reach startConnect.
        bluetoothManager.setSERVICE_UUID(UUID.fromString("f6ecfffa-bda1-46ec-a43a-6d86de88561d"));
        bluetoothManager.setWRITE_UUID(UUID.fromString("af20ffa7-2518-4998-9af7-af42540731b3"));
        bluetoothManager.setREAD_UUID(UUID.fromString("af20ffa8-2518-4998-9af7-af42540731b4"));
    }


    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    private boolean lazyLoad;

    private void initRequest() {
        // No card number means a presenter round trip using the project id and current account id;
        // otherwise the check runs with the manager's current target, which may still be null.
        if (StringUtils.isEmptyStr(cardNum))
            mPresenter.requestBluetoothCardNum(projectId, UserInfoManager.getInstance().getAccountId());
        else
            checkBluetooth(bluetoothManager.getTargetDevice());
    }

    /**
     * Cleared on the first lazy request so later visibility changes do not repeat it.
     */
    private boolean isFirst = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The lazy path needs every condition: lazy loading on, not yet run, and both the hint and
        // the fragment's visibility true.
        if (lazyLoad && isFirst && isVisibleToUser && isVisible()) {
            isFirst = false;
            initRequest();
        }
    }

    /**
     * Set by startConnect and connecting and cleared by onError and openSuccess; while true, grid
     * taps only show a toast.
     */
    private boolean isConnecting = false;

    @Override
    public void initEvent() {
        btnErrorRetry.setOnClickListener(retryListener);
        btnEmptyRetry.setOnClickListener(retryListener);
        btnSuccessStateRetry.setOnClickListener(retryListener);
        bluetoothManager.addResultCallback(new BluetoothManager.ResultCallback() {
            @Override
            public void onError(int errorState, String errorMsg) {
                isConnecting = false;
                dismissLoading();
                Log.i(TAG, "onError: errorState--" + errorState + "errorMsg++" + errorMsg);
                //空view
                if (bluetoothManager.getTargetDevice() == null) {
                    showStateLayoutVisible(EMPTY_STATE);
                } else {
                    showStateLayoutVisible(ERROR_STATE);
                    BluetoothDeviceBean errorDevice = bluetoothManager.getTargetDevice();
                    if (errorDevice == null) return;
                    mAdapter.setOperateState(errorDevice, 2);
                }
            }

            @Override
            public void startConnect() {
                // The name is refreshed here because a connection can start for a device chosen by
                // the manager rather than by a tap.
                if (bluetoothManager.getTargetDevice() != null){
                    setDeviceName(bluetoothManager.getTargetDevice().getName());
                }
                showStateLayoutVisible(OPENING_STATE);
                showLoading();
                isConnecting = true;
                Log.i(TAG, "startConnect: 开始连接");
            }

            @Override
            public void connecting() {
                showStateLayoutVisible(OPENING_STATE);
                showLoading();
                isConnecting = true;
                Log.i(TAG, "connecting: 正在链接");
            }

            @Override
            public void onDeviceResultList(List<BluetoothDeviceBean> list) {
                Log.i(TAG, "onDeviceResultList: 设备列表返回");
                // Replacing the adapter data before switching state matters:
                // showStateLayoutVisible reads this list to decide whether the device grid is
                // shown.
                mAdapter.setDataList(list);
                if (list != null) {
                    list.size();
                }
                showStateLayoutVisible(OPENING_STATE);
            }

            @Override
            public void scanFinish() {
                Log.i(TAG, "scanFinish: 扫描完成");
            }

            @Override
            public void openSuccess() {
                Log.i(TAG, "openSuccess: 开门成功");
                isConnecting = false;
                showStateLayoutVisible(SUCCESS_STATE);
                dismissLoading();
                BluetoothDeviceBean successConnectDevice = bluetoothManager.getTargetDevice();
                // Writes the value 3 under the account id in the "open_door" preferences file on
                // every success, before the null check, so it is stored even without a target
                // device.
                SPUtils.getInstance("open_door").put(UserInfoManager.getInstance().getAccountId(), 3);
                if (successConnectDevice == null) return;
                // Marks the opened device with operate state 1, the success counterpart of the 2
                // used in onError.
                mAdapter.setOperateState(successConnectDevice, 1);
            }
        });
        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toOpenBluetooth();
                GrowingIOUtils.track(requireContext(), "door_bluetooth_setting",
                        "一键开门", "蓝牙开门", "1", "蓝牙未开启-前往设置");
            }
        });
        mAdapter.setItemClickListener(new CommonAdapter.OnItemClickListener<BluetoothDeviceBean>() {
            @Override
            public void onItemClick(int position, BluetoothDeviceBean bean) {
                // Taps are refused during an attempt; otherwise the tapped bean becomes the target
                // and goes through the same Bluetooth, GPS and permission checks as an automatic
                // request.
                if (isConnecting) {
                    ToastUtils.showShort("正在开门中...");
                    return;
                }
                bluetoothManager.setTargetDevice(bean);
                setDeviceName(bean.getName());
                //开启蓝牙，获取位置权限
                checkBluetooth(bean);
            }
        });
    }

    /**
     * Writes one name into the opening, error and success labels so whichever layout shows next
     * already has it.
     */
    private void setDeviceName(String name){
        tvOpenStateDeviceName.setText(name);
        tvErrorStateDeviceName.setText(name);
        tvSuccessStateDeviceName.setText(name);
    }

    /**
     * 重试监听
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry repeats the whole initRequest, so with cardNum still empty it fetches the card
            // number again before checking Bluetooth.
            initRequest();
        }
    };

    /**
     * 二维码开门按钮监听
     */
    private View.OnClickListener qrCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Does nothing when no host has registered through setOperationListener.
            if (operationListener != null)
                operationListener.showQRCodeFragment();
        }
    };
    private RecyclerView deviceList;

    private void initList() {
        // Two columns; nested scrolling is off so the grid scrolls with its parent.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        deviceList.setLayoutManager(layoutManager);
        mAdapter = new DeviceListAdapter(mActivity);
        deviceList.setAdapter(mAdapter);
        deviceList.setNestedScrollingEnabled(false);

        deviceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Odd positions are in the right column and get a 5dp left inset, even positions
                // get a 5dp right inset, giving a 10dp gap between columns; for example position 3
                // gets left 5dp, and every item gets 12dp below.
                int i = parent.getChildAdapterPosition(view);
                if (i % 2 == 1) {
                    outRect.left = SizeUtils.dp2px(5F);
                } else {
                    outRect.right = SizeUtils.dp2px(5F);
                }
                outRect.bottom = SizeUtils.dp2px(12F);
            }
        });
    }

    @Override
    public void showBannerList(List<BannerListResponseDTO> data) {

    }

    @Override
    public void showBluetoothCardNum(BluetoothBean bluetoothBean) {
        // The bean is given to the manager before checkBluetooth, which runs with the current
        // target and passes null if no device has been tapped yet.
        cardNum = bluetoothBean.getCardNum();
        bluetoothManager.setBluetoothBean(bluetoothBean);
        checkBluetooth(bluetoothManager.getTargetDevice());
    }

    private boolean toSetting = false;

    private void checkBluetooth(final BluetoothDeviceBean deviceBean) {
        // Order matters: Bluetooth off shows the settings prompt and stops; GPS off shows the
        // modal and stops; only then is the layout chosen and location permission requested.
        if (!bluetoothManager.isOpen()) {
            showStateLayoutVisible(UN_OPEN_STATE);
        } else {
            //没gps，弹窗提示
            if (!GpsUtils.isOPen(mActivity)) {
                showGPSPermissionModal();
                return;
            }
            // With devices already listed, the opening layout is shown over the grid; with an
            // empty list the searching layout is shown instead.
            showStateLayoutVisible((mAdapter.getDataList() != null && mAdapter.getDataList().size() > 0) ? OPENING_STATE : SEARCH_STATE);
            RxPermissions rxPermissions = new RxPermissions(mActivity);
            rxPermissions
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // Granted permission starts the connection, possibly with a null
                            // device; denial shows a toast and the error layout, leaving the
                            // manager untouched.
                            if (aBoolean) {
                                if (deviceBean != null) {
                                    setDeviceName(deviceBean.getName());
                                }
                                bluetoothManager.startConnect(deviceBean);
                            } else {
                                ToastUtils.showShort("位置权限获取失败");
                                showStateLayoutVisible(ERROR_STATE);
                            }
                        }
                    });
        }

    }

    private void showStateLayoutVisible(int state) {
        // Example: ERROR_STATE with three listed devices shows the error layout plus the grid;
        // UN_OPEN_STATE with the same list hides the grid and shows only the Bluetooth-off layout.
        boolean hasDeviceList = mAdapter.getDataList() != null && mAdapter.getDataList().size() > 0;
        emptyStateLayout.setVisibility(state == EMPTY_STATE ? View.VISIBLE : View.GONE);
        boolean isVisible = hasDeviceList && state != UN_OPEN_STATE;
        contentLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        openStateLayout.setVisibility(state == OPENING_STATE ? View.VISIBLE : View.GONE);
        unOpenStateLayout.setVisibility(state == UN_OPEN_STATE ? View.VISIBLE : View.GONE);
        errorStateLayout.setVisibility(state == ERROR_STATE ? View.VISIBLE : View.GONE);
        searchStateLayout.setVisibility(state == SEARCH_STATE ? View.VISIBLE : View.GONE);
        successStateLayout.setVisibility(state == SUCCESS_STATE ? View.VISIBLE : View.GONE);
    }

    private LinearLayout permissionLayout;
    private RelativeLayout contentLayout;

    @Override
    public void requestCardNumError(String rspMsg, boolean isUnAuth) {
        // Stops any scan, shows the empty layout, then either reveals the permission layout for an
        // unauthorised account or shows the server message in a toast.
        bluetoothManager.stopSearch();
        showStateLayoutVisible(EMPTY_STATE);
        if (isUnAuth) {
            permissionLayout.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showShort(rspMsg);
        }
    }

    private void showGPSPermissionModal() {
        // The title argument is an empty string; the modal is attached through the child fragment
        // manager, so it belongs to this fragment.
        CommonTipModal modal = CommonTipModal.newInstance("", "需要先开启GPS定位才能使用蓝牙功能", "我知道了", "前往开启");
        modal.setOnSubmitClickListener(new CommonTipModal.OnSubmitClickListener() {
            @Override
            public void onSubmit() {
                showStateLayoutVisible(ERROR_STATE);
            }
        });
        modal.setOnCancelClickListener(new CommonTipModal.OnCancelClickListener() {
            @Override
            public void onCancel() {
                // Opening location settings also sets toSetting, so onResume repeats the check
                // when the user comes back.
                toOpenGPS();
            }
        });
        modal.show(getChildFragmentManager());
    }

    @Override
    public void onResume() {
        super.onResume();
        //去设置，onResume重新开始
        if (toSetting && isVisible()) {
            toSetting = false;
            checkBluetooth(bluetoothManager.getTargetDevice());
        }
    }

    @Override
    public void onDestroy() {
        // Releases the shared manager before the base class tears down the fragment.
        bluetoothManager.release();
        super.onDestroy();
    }

    private void toOpenBluetooth() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        // The Bluetooth settings page is started in a new task; toSetting is set after
        // startActivity returns.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        toSetting = true;
    }

    private void toOpenGPS() {
        Intent ootSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);//打开系统GPS设置页
        startActivity(ootSettingIntent);
        toSetting = true;
    }


    /**
     * Implemented by the host to switch to the QR-code fragment; only qrCodeListener calls it.
     */
    public interface OperationListener {
        void showQRCodeFragment();
    }
}
