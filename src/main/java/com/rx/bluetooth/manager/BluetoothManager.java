/*
 * Runs a single Bluetooth LE door-open attempt. startConnect(bean) starts a timed scan, and the
 * scan callback picks a device whose name starts with "SRE": the preset target, or else the first
 * one seen. The device is then connected over GATT, its services discovered, notifications enabled
 * on a read characteristic, and an encrypted command from CommandUtil written to a write
 * characteristic; the reply notification decides success or failure. The service and
 * characteristic UUIDs come from uuidList, so setBluetoothBean must run before connecting or the
 * lookups fail. currentState is shared by the scan callback, the GATT callback and the public
 * methods to gate each step. handleFail ends any attempt by setting state 7, dropping queued
 * handler work, stopping the scan and closing GATT before notifying the one ResultCallback.
 */
package com.rx.bluetooth.manager;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norbelia.rx_base.utils.StringUtils;
import com.rx.bluetooth.R;
import com.rx.bluetooth.entry.bean.BluetoothDeviceBean;
import com.rx.bluetooth.entry.response.BluetoothBean;
import com.rx.bluetooth.entry.response.UUIDResponseDTO;
import com.rx.bluetooth.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/*
 * @Description: 蓝牙控制器
 */
public class BluetoothManager {

    private static final String TAG = "BluetoothManager";
    /**
     * Handed to CommandUtil.setProjectId by the constructor; that method keeps a key only when its
     * bytes number exactly 16, otherwise the previous key stays in force.
     */
    private static final String SECRET_KEY = "YOUR_PROJECT_KEY";

    /**
     * Connection opened by connectDevice; disConnect closes it but leaves the reference set, and
     * only release nulls it.
     */
    private BluetoothGatt bluetoothGatt;

    /**
     * Scan window in milliseconds (10 s) before scanRunnable stops the scan and judges the result.
     */
    private static final int SCAN_TIME = 10000;
    /**
     * Milliseconds (8 s) connectRunnable waits for any connection state change before failing with
     * code 1.
     */
    private static final int CONNECT_TIME = 8000;
    /**
     * Single listener; addResultCallback replaces it and release clears it.
     */
    private ResultCallback mResultCallback;

    /**
     * Either set by the caller or, when null during a scan, filled with the first matching device
     * found.
     */
    private BluetoothDeviceBean targetDevice;
    private UUID SERVICE_UUID = UUID.fromString("f6ecfffa-bda1-46ec-a43a-6d86de88561d");
    private UUID WRITE_UUID = UUID.fromString("af20fbac-2518-4998-9af7-af42540731b3");
    private UUID READ_UUID = UUID.fromString("af20fbac-2518-4998-9af7-af42540731b4");
    private UUID UUID_ARRAY[] = new UUID[]{SERVICE_UUID};
    /**
     * Candidate service, read and write UUID strings from setBluetoothBean; each lookup tries the
     * entries in order and keeps the first that resolves.
     */
    private List<UUIDResponseDTO> uuidList;

    /**
     * Passed to CommandUtil.createCommandRequest, where true writes 0x00 and false writes 0x01
     * into byte 1 of the command.
     */
    private boolean needCheck = true;
    /**
     * 初始状态-1，扫描中1，扫描完成 2，连接中 3， 连接成功4，处理完成5，开门成功6，失败7
     */
    private int currentState = -1;
    /**
     * Card number encrypted into the command; replaced by setBluetoothBean or setCardNum.
     */
    private String cardNum = "0";

    private BluetoothAdapter mAdapter;
    private Context mContext;
    /**
     * Created with no Looper, so it binds to the thread that first builds the instance; failures
     * found inside GATT callbacks are posted here so handleFail runs on that thread.
     */
    private Handler mHandler = new Handler();
    // 搜索到的所有设备（相对于每次重复搜索，可提前预判设备是否搜索到）
    private List<BluetoothDeviceBean> deviceList = new ArrayList<>();
    /**
     * Kept so that a new startSearch can remove the previous scan timeout before posting its own.
     */
    private Runnable scanRunnable;


    private BluetoothAdapter.LeScanCallback callback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int i, byte[] bytes) {

            // Only devices whose advertised name starts with "SRE" are considered; others are
            // ignored entirely, even for deviceList.
            if (device != null && !StringUtils.isEmptyStr(device.getName()) && device.getName().startsWith("SRE")) {
                BluetoothDeviceBean bluetoothDeviceBean = new BluetoothDeviceBean();
                bluetoothDeviceBean.setDevice(device);
                bluetoothDeviceBean.setAddress(device.getAddress());
                bluetoothDeviceBean.setName(NameParseUtils.parseDoorName(device.getName()));
                // The raw scan record goes into the bean; connectDevice later copies the bean's
                // getRandomType() into CommandUtil.ORIGINAL_NUMBER, which feeds the AES key.
                bluetoothDeviceBean.setRandomType(bytes);


                //搜索到指定设备之后连接
                if (currentState == 1) {
                    if (targetDevice != null) {
                        if (targetDevice.equals(bluetoothDeviceBean)) {
                            // Replacing the caller's bean with the freshly scanned one gives
                            // connectDevice a live device and current scan bytes.
                            targetDevice = bluetoothDeviceBean;
                            currentState = 2;
                            Log.i(TAG, "onLeScan: 当前状态" + currentState);
                            // 找到当前指定开门的蓝牙设备，结束搜索，开始连接
                            Log.i(TAG, "onLeScan: 已搜索到目标：" + bluetoothDeviceBean.getName());
                            stopSearch();
                            startConnect();
                        }
                    } else {
                        // With no preset target the first matching device wins; unlike the branch
                        // above the scan keeps running until scanRunnable stops it.
                        targetDevice = bluetoothDeviceBean;
                        Log.i(TAG, "onLeScan: 第一次的设备：" + targetDevice.getName());
                        currentState = 2;
                        Log.i(TAG, "onLeScan: 当前状态" + currentState);
                        startConnect();
                    }
                }

                // Duplicates are skipped through contains, and the listener receives the same list
                // object each time it grows.
                if (!deviceList.contains(bluetoothDeviceBean)) {
                    deviceList.add(bluetoothDeviceBean);
                    if (mResultCallback != null) {
                        mResultCallback.onDeviceResultList(deviceList);
                    }
                }
            }
        }
    };

    /**
     * Posted by connectDevice and removed by any connection state change, so it fires only if the
     * link reports nothing within CONNECT_TIME.
     */
    public Runnable connectRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "run: currentState" + currentState);
            Log.i(TAG, "run: 连接超时");
            handleFail(1);
        }
    };
    private BluetoothGattCallback connectCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            BluetoothDevice device = gatt.getDevice();
            // Any state change, success or not, cancels the connect timeout.
            mHandler.removeCallbacks(connectRunnable);
            Log.i(TAG, "onConnectionStateChange: " + device.getName());
            // States 6 (opened) and 7 (failed) are final, so a disconnect then is expected; in any
            // earlier state it ends the attempt with code 1.
            if (newState == BluetoothProfile.STATE_DISCONNECTED && currentState != 6 && currentState != 7) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleFail(1);
                    }
                });
                return;
            }
            // States 3, 4 and 5 mean the link has already advanced, so repeated state events are
            // ignored.
            if (currentState == 3 || currentState == 5 || currentState == 4) {
                return;
            }
            switch (newState) {
                case BluetoothProfile.STATE_CONNECTING:
                    currentState = 3;
                    Log.i(TAG, "startConnect: 当前状态" + currentState);
                    mResultCallback.connecting();
                    break;
                case BluetoothProfile.STATE_CONNECTED:
                    currentState = 4;
                    Log.i(TAG, "startConnect: 当前状态" + currentState);
                    // Discovery result arrives in onServicesDiscovered, which continues the
                    // sequence.
                    bluetoothGatt.discoverServices();
                    break;
            }
        }


        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            switch (status) {
                case BluetoothGatt.GATT_SUCCESS:
                    // Notifications must be enabled before the command is written so the reply
                    // reaches onCharacteristicChanged.
                    boolean startOpen = setNotify();
                    Log.i(TAG, "onServicesDiscovered: startOpen:" + startOpen);
                    if (startOpen) {
                        currentState = 5;
                        Log.i(TAG, "startConnect: 当前状态" + currentState);
                        // Writes the command; the door's answer comes back through
                        // onCharacteristicChanged.
                        performCommand();
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handleFail(5);
                            }
                        });
                    }
                    break;
                default:
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handleFail(5);
                        }
                    });
                    break;
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
        }


        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            byte[] value = characteristic.getValue();

            StringBuilder builder = new StringBuilder();
            // Builds a hex log of the reply, e.g. bytes {0x24, 0x05} become "2405".
            for (int i = 0; i < value.length; i++) {
                builder.append(byteTo16(value[i]));
            }
            Log.i(TAG, "onCharacteristicChanged: " + builder.toString());

            // Byte 3 of the reply is the result: zero reports success, any other value reports
            // code 5.
            if (value[3] == 0) {
                disConnect();
                currentState = 6;

                Log.i(TAG, "startConnect: 当前状态" + currentState);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mResultCallback.openSuccess();
                    }
                });
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleFail(5);
                    }
                });
            }
        }
    };

    /**
     * Runs once, when BluetoothManagerHolder is first loaded; no listener exists yet, so a missing
     * adapter only sets state 7 and reaches no callback.
     */
    private BluetoothManager() {
        mContext = BluetoothManager.getApplication();
        setProjectId(SECRET_KEY);
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mAdapter == null) {
            handleFail(-1);
        }

    }


    /**
     * The JVM initializes this class on first access, which creates the single instance lazily and
     * once.
     */
    public static class BluetoothManagerHolder {
        public static BluetoothManager instance = new BluetoothManager();
    }

    public interface ResultCallback {

        /**
         * Called by connectDevice just after connectGatt is started.
         */
        void startConnect();

        //搜索到新设备时
        void onDeviceResultList(List<BluetoothDeviceBean> list);

        /**
         * Called when the scan window ends and at least one device was found, even after a failure
         * for not finding the target.
         */
        void scanFinish();

        //开门中
        void connecting();

        //开门成功
        void openSuccess();

        /**
         * Receives the handleFail code with its localized message; codes without a mapped string,
         * such as 4, come with an empty message.
         */
        void onError(int code, String message);
    }

    /**
     * 获取单例对象
     */
    public static BluetoothManager getInstance() {
        return BluetoothManagerHolder.instance;
    }

    /**
     * 蓝牙是否开启
     */
    public boolean isOpen() {
        return mAdapter.isEnabled();
    }


    /**
     * 如果需要其他参数来进行加密，那么在搜索蓝牙设备之前进行调用，否则使用默认密钥
     *
     * @param key 密钥16个字符长度
     */
    public void setProjectId(String key) {
        CommandUtil.setProjectId(key);
    }

    /**
     * 开始搜索，结果为空的话就提示扫描不到设备
     */
    private void startSearch() {
        // Stopping first replaces any scan already running with this callback.
        mAdapter.stopLeScan(callback);
        mAdapter.startLeScan(callback);
        currentState = 1;
        Log.i(TAG, "startConnect: 当前状态" + currentState);

        mHandler.removeCallbacks(scanRunnable);
        mHandler.postDelayed(scanRunnable = new Runnable() {
            @Override
            public void run() {
                stopSearch();
                // After 10 s with no device at all the attempt fails with code 2 (no devices).
                if (deviceList.size() <= 0) {
                    handleFail(2);
                } else {
                    // Devices were seen but state is still 1, so none matched the preset target;
                    // this also fails with code 2.
                    if (currentState == 1) {
                        //状态为1说明没有搜索到指定的设备
                        handleFail(2);
                    }
                    if (mResultCallback != null) {
                        mResultCallback.scanFinish();
                    }

                }
            }
        }, SCAN_TIME);
    }

    public void stopSearch() {
        if (mAdapter != null) {
            mAdapter.stopLeScan(callback);
        }
    }

    /**
     * Returns the caller's target or, after a scan without one, the first matching device found.
     */
    public BluetoothDeviceBean getTargetDevice() {
        return targetDevice;
    }

    public void addResultCallback(ResultCallback callback) {
        mResultCallback = callback;
    }


    public void setSERVICE_UUID(UUID SERVICE_UUID) {
        this.SERVICE_UUID = SERVICE_UUID;
    }

    public void setWRITE_UUID(UUID WRITE_UUID) {
        this.WRITE_UUID = WRITE_UUID;
    }

    public void setREAD_UUID(UUID READ_UUID) {
        this.READ_UUID = READ_UUID;
    }

    /**
     * 如果有需要指定的设备进行开门，那么设置想开门的设备
     */
    public void setTargetDevice(BluetoothDeviceBean targetDevice) {
        if (targetDevice != null) {
            Log.i(TAG, "setTargetDevice: 指定设备:" + targetDevice.getName());
        }
        this.targetDevice = targetDevice;
    }

    /**
     * 根据搜索到的指定设备，直接尝试连接（如果需要指定加密方式，需要在这里对密钥重新设置）
     */
    private void startConnect() {
        if (currentState == 3 || currentState == 5 || currentState == 4) {
            return;
        }
        Log.i(TAG, "startConnect: 当前状态" + currentState);
        connectDevice(targetDevice);
    }

    /**
     * 指定匹配指定设备开门
     */
    public void startConnect(BluetoothDeviceBean bleBean) {
        if (bleBean != null) {
            this.targetDevice = bleBean;
            Log.i(TAG, "startConnect: targetDevice" + bleBean.getName());
        }

        startSearch();
    }


    private void connectDevice(BluetoothDeviceBean bluetoothDeviceBean) {
        if (bluetoothDeviceBean != null && bluetoothDeviceBean.getDevice() != null) {

            // Must be set before performCommand, because generateAesKey reads this static value
            // when the command is built.
            CommandUtil.ORIGINAL_NUMBER = bluetoothDeviceBean.getRandomType();
            Log.i(TAG, "connectDevice: 开始连接");
            // autoConnect is passed as true to connectGatt.
            bluetoothGatt = bluetoothDeviceBean.getDevice().connectGatt(BluetoothManager.this.mContext, true, connectCallback);
            mHandler.postDelayed(connectRunnable, CONNECT_TIME);
            // The high connection priority request is skipped on phones flagged by PhoneUtils.
            if (!PhoneUtils.isHUAWEI() && bluetoothGatt != null) {
                bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
            }

            if (mResultCallback != null) {
                mResultCallback.startConnect();
            }
            // A null GATT means the connection could not be started; the failure is posted after
            // the listener has already heard startConnect.
            if (bluetoothGatt == null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleFail(-1);
                    }
                });
            }

        } else {
            // Without a bean or its device there is nothing to connect, so the attempt fails with
            // code 1.
            handleFail(1);
        }
    }

    /**
     * 请求开门的权限值
     */
    @Deprecated
    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }


    /**
     * Supplies both the card number and the UUID candidates that every service and characteristic
     * lookup depends on.
     */
    public void setBluetoothBean(BluetoothBean bluetoothBean) {
        this.cardNum = bluetoothBean.getCardNum();
        this.uuidList = bluetoothBean.getUuidList();
    }


    /**
     * 执行开门指令
     */
    private void performCommand() {
        byte[] data = CommandUtil.createCommandRequest(CommandUtil.generateAesKey(), cardNum, needCheck);
        performCommand(data);
    }

    /**
     * A missing service returns quietly here because getGattService has already posted code 5 when
     * a listener exists.
     */
    private void performCommand(byte[] data) {

        BluetoothGattService gattService = getGattService();

        if (gattService == null || uuidList == null) {
            Log.i(TAG, "performCommand: openDoor performCommand: null");
            return;
        }
        BluetoothGattCharacteristic gattCharacteristic = null;
        // A malformed UUID string throws inside the try and is only logged, so the next entry is
        // tried.
        for (int i = 0; i < uuidList.size(); i++) {
            UUIDResponseDTO uuidResponseDTO = uuidList.get(i);
            if (uuidResponseDTO != null) {
                try {
                    gattCharacteristic =
                            gattService.getCharacteristic(
                                    UUID.fromString(uuidResponseDTO.getWriteUuid()));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                Log.i(TAG, "setNotify: WriteUuid:" + uuidResponseDTO.getWriteUuid());
                if (gattCharacteristic != null) {
                    break;
                }
            }
        }


        // No write characteristic matched: the link is closed and code 4 is reported, but only
        // when a listener is registered.
        if (gattCharacteristic == null) {
            disConnect();
            if (mResultCallback != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleFail(4);
                    }
                });
            }
            return;
        }

        gattCharacteristic.setValue(data);
        bluetoothGatt.writeCharacteristic(gattCharacteristic);
    }

    /**
     * 获取 GATT 服务
     */
    private BluetoothGattService getGattService() {
        if (bluetoothGatt == null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleFail(-1);
                }
            });
            return null;
        }
        BluetoothGattService gattService = null;

        if (uuidList != null) {
            for (int i = 0; i < uuidList.size(); i++) {
                UUIDResponseDTO uuidResponseDTO = uuidList.get(i);
                if (uuidResponseDTO != null) {
                    try {
                        gattService = bluetoothGatt.getService(
                                UUID.fromString(uuidResponseDTO.getServiceUuid()));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    Log.i(TAG, "setNotify: ReadUuid:" + uuidResponseDTO.getReadUuid());
                    if (gattService != null) {
                        break;
                    }
                }
            }

        }
        // No entry matched a service on the device; code 5 is posted only if a listener exists.
        if (gattService == null) {
            Log.i(TAG, "getGattService: openDoor 没有找到服务UUID=" + SERVICE_UUID);
            if (mResultCallback != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleFail(5);
                    }
                });
            }
        }
        return gattService;
    }

    /**
     * The listener is cleared first so no later failure path reaches it, then scan, connection,
     * target and device list are reset to the initial state -1.
     */
    public void release() {
        mResultCallback = null;
        deviceList.clear();
        currentState = -1;
        disConnect();
        stopSearch();
        targetDevice = null;
        bluetoothGatt = null;
    }


    /**
     * 蓝牙断开连接
     */
    public void disConnect() {
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
        }
    }


    /**
     * Maps codes to messages: -1 adapter unusable, 1 connect error, 2 no devices, 3 scan timeout,
     * 5 open failed; other codes keep an empty message. For example a connect timeout calls
     * handleFail(1) and the listener gets connect_error. removeCallbacksAndMessages(null) drops
     * the scan and connect timeouts and every queued post, so no second failure follows from them.
     */
    public void handleFail(int code) {

        String msg = "";

        switch (code) {
            //蓝牙功能不可用
            case -1:
                msg = mContext.getString(R.string.bluetooth_function_failed);
                break;
            case 2:
                msg = mContext.getString(R.string.no_devices);
                break;
            case 5:
                msg = mContext.getString(R.string.open_faild);
                break;
            case 3:
                msg = mContext.getString(R.string.scan_time_out);
                break;
            case 1:
                msg = mContext.getString(R.string.connect_error);
                break;
        }

        currentState = 7;
        Log.i(TAG, "startConnect: 当前状态" + currentState);

        mHandler.removeCallbacksAndMessages(null);
        stopSearch();
        disConnect();
        if (mResultCallback != null) {
            mResultCallback.onError(code, msg);
        }
    }

    /**
     * Turns a ScanCallback error code into a label; -1 maps to the no-devices string and any
     * unknown code to the internal-error label.
     */
    private String getMsgByCode(int code) {
        String errorMsg = "";
        if (code == ScanCallback.SCAN_FAILED_ALREADY_STARTED) {
            errorMsg = "SCAN_FAILED_ALREADY_STARTED";
        } else if (code == ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
            errorMsg = "SCAN_FAILED_APPLICATION_REGISTRATION_FAILED";
        } else if (code == ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED) {
            errorMsg = "SCAN_FAILED_FEATURE_UNSUPPORTED";
        } else if (code == -1) {
            errorMsg = mContext.getString(R.string.no_devices);
        } else {
            errorMsg = "SCAN_FAILED_INTERNAL_ERROR";
        }
        return errorMsg;
    }

    /**
     * Returns false when no service was found; otherwise returns whether the GATT client accepted
     * notifications on the first read characteristic that resolves from uuidList.
     */
    private boolean setNotify() {
        BluetoothGattService gattService = getGattService();
        //通知开门指令
        if (gattService != null) {

            BluetoothGattCharacteristic characteristic = null;

            if (uuidList != null) {
                for (int i = 0; i < uuidList.size(); i++) {
                    UUIDResponseDTO uuidResponseDTO = uuidList.get(i);
                    if (uuidResponseDTO != null) {
                        try {
                            characteristic =
                                    gattService.getCharacteristic(
                                            UUID.fromString(uuidResponseDTO.getReadUuid()));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        Log.i(TAG, "setNotify: ReadUuid:" + uuidResponseDTO.getReadUuid());
                        if (characteristic != null) {
                            break;
                        }
                    }

                }
            }
            // No read characteristic matched, so code 1 is posted and false goes back to
            // onServicesDiscovered.
            if (characteristic == null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleFail(1);
                    }
                });
                return false;
            }
            return bluetoothGatt.setCharacteristicNotification(characteristic, true);
        }
        return false;
    }


    /**
     * @param b 接收到的数据转为16进制字符串显示
     */
    public static String byteTo16(byte b) {
        String a = "";
        int v = b & 0xFF;
        String hv = Integer.toHexString(v);
        if (hv.length() < 2) {
            a += 0 + hv;
        } else {
            a += hv;
        }
        return a;
    }

    /**
     * 通过反射的方法获取 Application
     */
    public static Application getApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object at =
                    activityThread.getDeclaredMethod("currentActivityThread").invoke(null);
            Object app = activityThread.getDeclaredMethod("currentApplication").invoke(at);
            return (Application) app;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
