/*
 * Runs the screen that connects to nearby Bluetooth door devices through the shared
 * BluetoothManager and shows the outcome. The flow starts in initRequest, either 400 ms after init
 * or on the first visible hint when lazy loading. It fetches the card number from the presenter if
 * it is missing, then runs checkBluetooth. checkBluetooth requires Bluetooth on, then GPS on, then
 * the fine location permission before calling startConnect. The manager's ResultCallback then
 * swaps between the full-page state panels and the device grid. The isConnecting and toSetting
 * flags and the manager's target device tie item clicks, settings round trips and callbacks
 * together.
 */
package com.rx.bluetooth.open.owner;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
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

/**
 * 蓝牙开门业主端
 */
public class BluetoothOwnerFragment extends IMVPFragment<BluetoothContract.IView, BluetoothPresenter>
        implements BluetoothContract.IView {

    private static final String TAG = "OpenDoorFragment";
    private RecyclerView deviceList;
    private DeviceListAdapter mAdapter;
    /**
     * Singleton shared beyond this fragment; its target device decides whether callbacks drive the
     * full-page panels (null) or the per-device grid state, and onDestroy releases it.
     */
    private BluetoothManager bluetoothManager = BluetoothManager.getInstance();
    private View openStateLayout;
    private View unOpenStateLayout;
    private TextView btnSetting;
    private View errorStateLayout;
    private TextView btnErrorRetry;
    /**
     * When empty, initRequest asks the presenter for it first; showBluetoothCardNum fills it so
     * later requests go straight to checkBluetooth.
     */
    private String cardNum;
    private boolean lazyLoad;
    /**
     * Together with lazyLoad, makes setUserVisibleHint start the request at most once.
     */
    private boolean isFirst = true;
    /**
     * Set by the startConnect and connecting callbacks and cleared by onError and openSuccess;
     * while true, item clicks only show a toast.
     */
    private boolean isConnecting = false;
    /**
     * Set after launching a system settings screen so onResume re-runs checkBluetooth once on
     * return.
     */
    private boolean toSetting = false;
    private FrameLayout stateLayout;
    private RelativeLayout contentLayout;
    private String projectId;
    /**
     * Counts retry-button presses; only when it is above zero does a missing location permission
     * fire the permission tracking event.
     */
    private int tryNum = 0;

    private LinearLayout permissionLayout;
    /**
     * These values select a panel in showStateLayoutVisible and are also passed to the adapter as
     * per-device states; a value matching none of OPEN, UN_OPEN or ERROR hides all three panels.
     */
    private static final int OPEN_STATE = 1;
    private static final int SUCCESS_STATE = 2;
    private static final int UN_OPEN_STATE = 3;
    private static final int ERROR_STATE = 4;

    public interface OperationListener {
        void showQRCodeFragment();
    }

    /**
     * Argument keys must match the ones read back in init.
     */
    public static BluetoothOwnerFragment newInstance(String cardNum, String projectId, boolean lazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_card_num", cardNum);
        bundle.putBoolean("intent_lazy_load", lazyLoad);
        bundle.putString("project_id", projectId);
        BluetoothOwnerFragment fragment = new BluetoothOwnerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /*=============== LIFE CYCLE ==============*/
    @Override
    public int createView() {
        return R.layout.rx_bluetooth_owner_open_door_fragment;
    }

    private OperationListener operationListener;

    @Override
    public void init() {
        super.init();
        // Needs deviceList, so initView must already have run; the adapter is created here before
        // any callback or click can reach it.
        initList();

        Bundle bundle = getArguments();
        if (bundle != null) {
            cardNum = bundle.getString("intent_card_num");
            lazyLoad = bundle.getBoolean("intent_lazy_load");
            projectId = bundle.getString("project_id");
        }
        // With lazy loading, the request waits for setUserVisibleHint instead; otherwise it is
        // posted 400 ms later on the list view.
        if (!lazyLoad) {
            deviceList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initRequest();
                }
            }, 400);
        }
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    private void initRequest() {
        if (StringUtils.isEmptyStr(cardNum)) {
            mPresenter.requestBluetoothCardNum(projectId, UserInfoManager.getInstance().getAccountId());
        } else {
            // The target device may be null here, which makes the connect callbacks treat the run
            // as a page-level scan rather than a single-device open.
            checkBluetooth(bluetoothManager.getTargetDevice());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is checked too, because the hint can arrive before the view exists; isFirst
        // is cleared first so a later hint cannot trigger a second run.
        if (lazyLoad && isFirst && isVisibleToUser && isVisible()) {
            isFirst = false;
            initRequest();
        }
    }

    /**
     * Forwards a click to the host's showQRCodeFragment; with no listener set, the click is
     * ignored.
     */
    private View.OnClickListener qrCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (operationListener != null) {
                operationListener.showQRCodeFragment();
            }
        }
    };

    @Override
    public void initView(View view) {
        openStateLayout = view.findViewById(R.id.open_state_layout);
        unOpenStateLayout = view.findViewById(R.id.un_open_state_layout);
        btnSetting = view.findViewById(R.id.btn_setting);
        errorStateLayout = view.findViewById(R.id.error_layout);
        btnErrorRetry = view.findViewById(R.id.btn_error_retry);
        permissionLayout = (LinearLayout) view.findViewById(R.id.permission_layout);
        stateLayout = (FrameLayout) view.findViewById(R.id.state_layout);
        contentLayout = (RelativeLayout) view.findViewById(R.id.content_layout);
        deviceList = view.findViewById(R.id.device_list);
    }

    @Override
    public void initEvent() {
        //扫描蓝牙失败的重试按钮
        btnErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Incremented before retrying so that checkBluetooth sees this as a retry when
                // deciding on the permission tracking event.
                tryNum++;
                initRequest();
            }
        });
        //实现回调 处理返回数据
        bluetoothManager.addResultCallback(new BluetoothManager.ResultCallback() {
            @Override
            public void onError(int errorState, String errorMsg) {
                isConnecting = false;
                dismissLoading();
                Log.i(TAG, "onError: errorState--" + errorState + "errorMsg++" + errorMsg);
                BluetoothDeviceBean deviceBean = bluetoothManager.getTargetDevice();
                // With no target, the failure belongs to the page-level scan and shows the error
                // panel; otherwise only the chosen device's grid item changes state.
                if (deviceBean == null) {
                    showStateLayoutVisible(ERROR_STATE);
                } else {
                    BluetoothDeviceBean targetDevice = bluetoothManager.getTargetDevice();
                    if (targetDevice == null) return;
                    mAdapter.setOperateState(targetDevice, SUCCESS_STATE);
                }
            }

            @Override
            public void startConnect() {
                BluetoothDeviceBean deviceBean = bluetoothManager.getTargetDevice();
                // A null target means a scan of the whole page, so the open-state panel is shown;
                // a chosen device gets a loading dialog instead.
                if (deviceBean == null) {
                    showStateLayoutVisible(OPEN_STATE);
                } else {
                    showLoading();
                }
                isConnecting = true;
                Log.i(TAG, "startConnect: 开始连接");
            }

            @Override
            public void connecting() {
                BluetoothDeviceBean deviceBean = bluetoothManager.getTargetDevice();
                if (deviceBean == null) {
                    showStateLayoutVisible(OPEN_STATE);
                } else {
                    showLoading();
                }
                isConnecting = true;
                Log.i(TAG, "connecting: 正在链接");
            }

            @Override
            public void onDeviceResultList(List<BluetoothDeviceBean> list) {
                Log.i(TAG, "onDeviceResultList: 设备列表返回");
                mAdapter.setDataList(list);
                // A null list counts as empty, so the grid hides and the state panels show, for
                // example after a scan finds nothing.
                boolean empty = list == null || list.size() <= 0;
                contentLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
                stateLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
            }

            @Override
            public void scanFinish() {
                Log.i(TAG, "scanFinish: 扫描完成");
            }

            @Override
            public void openSuccess() {
                Log.i(TAG, "openSuccess: 开门成功");
                isConnecting = false;
                dismissLoading();
                BluetoothDeviceBean deviceBean = bluetoothManager.getTargetDevice();
                // Writes 3 under the account id in the "open_door" preferences before the null
                // check, so it is stored even when there is no target device.
                SPUtils spUtils = SPUtils.getInstance("open_door");
                spUtils.put(UserInfoManager.getInstance().getAccountId(), 3);
                if (deviceBean == null) return;
                mAdapter.setOperateState(deviceBean, OPEN_STATE);
            }
        });
        //设置按钮
        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去开启蓝牙之后返回原页面需要及时更新页面
                toOpenBluetooth();
                GrowingIOUtils.track(requireContext(), "door_bluetooth_setting", "一键开门", "蓝牙开门", "1", "蓝牙未开启-前往设置");
            }
        });
        //列表的每项点击操作
        mAdapter.setItemClickListener(new CommonAdapter.OnItemClickListener<BluetoothDeviceBean>() {
            @Override
            public void onItemClick(int position, final BluetoothDeviceBean itemData) {

                if (isConnecting) {
                    ToastUtils.showShort("正在开门中...");
                } else {
                    // The tag holds the last clicked device address; clicking the same address
                    // again counts as a retry for tracking.
                    if (btnErrorRetry.getTag() != null) {
                        // 再次点击同一设备尝试开门，埋点
                        if (btnErrorRetry.getTag().equals(itemData.getAddress()))
                            GrowingIOUtils.track(requireContext(), "door_bluetooth_fail_retry", "一键开门", "蓝牙开门", "1", "蓝牙开门失败-再次尝试");
                    }
                    // 记录本次点击的设备地址
                    btnErrorRetry.setTag(itemData.getAddress());
                    // The target is set before checkBluetooth so the connect callbacks see a
                    // device and show the loading dialog, not the page panels.
                    bluetoothManager.setTargetDevice(itemData);
                    checkBluetooth(itemData);
                }
            }
        });
    }


    private void initList() {
        // Two columns; the item decoration below relies on this count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        deviceList.setLayoutManager(gridLayoutManager);
        mAdapter = new DeviceListAdapter(mActivity);
        deviceList.setAdapter(mAdapter);
        deviceList.setNestedScrollingEnabled(false);
        deviceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // Odd positions sit in the right column and get 5 dp on the left, while even
                // positions get 5 dp on the right, giving a 10 dp gap; position 3 is right-hand,
                // for example. Every item gets 12 dp below.
                if (childAdapterPosition % 2 == 1) {
                    outRect.left = SizeUtils.dp2px(5);
                } else {
                    outRect.right = SizeUtils.dp2px(5);
                }
                outRect.bottom = SizeUtils.dp2px(12);
            }
        });

    }

    @Override
    public void showBannerList(List<BannerListResponseDTO> bannerList) {

    }

    /*=============== Net request from presenter ==============*/

    @Override
    public void showBluetoothCardNum(BluetoothBean bluetoothBean) {
        // Keeping the card number means a later retry or settings return skips the network
        // request.
        BluetoothOwnerFragment.this.cardNum = bluetoothBean.getCardNum();
        bluetoothManager.setBluetoothBean(bluetoothBean);
        checkBluetooth(bluetoothManager.getTargetDevice());
    }

    /**
     * Checks run in a fixed order, Bluetooth then GPS then the location permission, and each
     * failure stops before connecting; the device may be null for a page-level scan.
     */
    private void checkBluetooth(final BluetoothDeviceBean deviceBean) {
        if (!bluetoothManager.isOpen()) {
            showStateLayoutVisible(UN_OPEN_STATE);
        } else {
            if (!GpsUtils.isOPen(mActivity)) {
                showGPSPermissionModal();
            } else {
                showStateLayoutVisible(OPEN_STATE);
                RxPermissions rxPermissions = new RxPermissions(mActivity);
                // Tracks a missing permission only on a retry, so the first automatic request is
                // not counted.
                if (!rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) && tryNum > 0) {
                    GrowingIOUtils.track(requireContext(), "door_bluetooth_permission", "一键开门", "蓝牙开门", "2", "APP无蓝牙权限-前往设置");
                }
                rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // Only a granted permission starts the connection; a denial leaves
                                // isConnecting false and shows the error panel.
                                if (aBoolean) {
                                    bluetoothManager.startConnect(deviceBean);
                                } else {
                                    ToastUtils.showShort("位置权限获取失败");
                                    showStateLayoutVisible(ERROR_STATE);
                                }
                            }
                        });
            }
        }
    }


    private void showStateLayoutVisible(int visibilityType) {
        // The full-page panels show only while the adapter has no devices; with devices listed,
        // the grid stays visible and panel changes here are not seen.
        boolean isStateLayoutVisible = mAdapter.getDataList() == null || mAdapter.getDataList().size() <= 0;
        stateLayout.setVisibility(isStateLayoutVisible ? View.VISIBLE : View.GONE);
        contentLayout.setVisibility(isStateLayoutVisible ? View.GONE : View.VISIBLE);

        openStateLayout.setVisibility(visibilityType == OPEN_STATE ? View.VISIBLE : View.GONE);
        unOpenStateLayout.setVisibility(visibilityType == UN_OPEN_STATE ? View.VISIBLE : View.GONE);
        errorStateLayout.setVisibility(visibilityType == ERROR_STATE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void requestCardNumError(String err, boolean isTokenExpired) {
        bluetoothManager.stopSearch();
        showStateLayoutVisible(ERROR_STATE);
        // An expired token replaces the error panel with the permission layout; any other failure
        // shows the server message as a toast.
        if (isTokenExpired) {
            if (stateLayout.isShown()) {
                stateLayout.setVisibility(View.GONE);
            }
            permissionLayout.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showShort(err);
        }
    }

    /**
     * 提示开启GPS定位
     */
    private void showGPSPermissionModal() {
        CommonTipModal commonTipModal = CommonTipModal.newInstance("", "需要先开启GPS定位才能使用蓝牙功能", "我知道了", "前往开启");
        // Submit only shows the error panel, while cancel leads to the location settings screen.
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
        commonTipModal.show(getChildFragmentManager());
    }

    /*=============== LIFE CYCLE ==============*/

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after leaving for a settings screen, and only if the fragment is visible; the
        // flag is cleared first so each trip re-checks once.
        if (toSetting && isVisible()) {
            toSetting = false;
            checkBluetooth(bluetoothManager.getTargetDevice());
        }
    }

    @Override
    public void onDestroy() {
        // Releases the shared manager before the superclass teardown.
        bluetoothManager.release();
        super.onDestroy();
    }

    /*=============== 开门按钮事件操作 ==============*/

    /**
     * 打开蓝牙
     */
    private void toOpenBluetooth() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        // Launched as a new task because the Bluetooth settings screen lives outside this app's
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Set after launching so that onResume re-runs checkBluetooth when the user comes back.
        toSetting = true;
    }

    /**
     * 跳转打开定位模块
     */
    private void toOpenGPS() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
        // Same return path as toOpenBluetooth: onResume re-checks, so enabling GPS continues the
        // flow.
        toSetting = true;
    }

}
