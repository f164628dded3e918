/*
 * Runs one Bluetooth door opening, from a trigger to a status report, through a single shared
 * instance. startOpenDoor checks the keys, Bluetooth and a 2 s throttle, starts a lock scan
 * through scanHandler on the main looper, and schedules tryOpenDoor on a background HandlerThread.
 * The library's scan callback fills scannedDevices. Each tryOpenDoor call drains that queue,
 * matches devices against the keys, and then either opens the strongest match or reschedules
 * itself until maxScanRounds is reached. Results reach the caller only as OpenDoorStatus codes
 * passed to IOpenDoorCallBack.onOpening.
 */
package norrira.com.cn.deling.homepage.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import norrira.com.cn.deling.bean.KeyInfo;
import norrira.com.cn.deling.utils.DelingUtil;
import norrira.com.cn.deling.utils.TimeUtil;

import com.dh.bluelock.imp.BlueLockPubCallBackBase;
import com.dh.bluelock.imp.OneKeyInterface;
import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.pub.BlueLockPub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 开门工具类
 */
public class OpenDoorUtil {

    private static final String TAG = OpenDoorUtil.class.getSimpleName();
    
    /**
     * These values are stored in mOpenType; only TYPE_LIST (3) changes behaviour, by making
     * tryOpenDoor try just selectedKey, and auto opening passes 4, which behaves like shake and
     * click.
     */
    private static final int TYPE_SHAKE = 1;
    private static final int TYPE_CLICK = 2;
    private static final int TYPE_LIST = 3;
    
    /**
     * These are static and replaced each time the constructor runs; openDoorHandler runs on
     * scanThread and scanHandler on the main looper.
     */
    private static OpenDoorHandler openDoorHandler;
    private static ScanHandler scanHandler;

    private static OpenDoorUtil sInstance;

    /**
     * A concurrent queue is used because the scan callback adds devices while tryOpenDoor polls
     * them on the handler thread.
     */
    private static Queue<LEDevice> scannedDevices = new ConcurrentLinkedQueue<>();
    private HandlerThread scanThread = null;
    private BluetoothCallback bleCallback;
    private int scanTimeout = 5000;//扫描周期，毫秒
    private int openDelay = 200;//毫秒
    /**
     * With openDelay at 200 ms, 24 failed rounds end about 24 × 200 = 4800 ms after the start,
     * just inside the 5000 ms scan window.
     */
    private int maxScanRounds = 24;//最大尝试次数
    private int scanRoundCount = 0;
    private List<KeyInfo> myKeys = new ArrayList<>();//传递下来的数据
    private KeyInfo selectedKey;
    private LEDevice matchedDevice;
    /**
     * mRssi and openPid hold the device that was opened or, after a run with no match, the
     * strongest device seen.
     */
    public int mRssi = 0;
    public String openPid = "";
    /**
     * Tracks the strongest RSSI seen in the current run and is reset to -100 by startOpenDoor;
     * scanPid holds that device's id.
     */
    private int scanMaxRssi = -100;
    public String scanPid = "";

    private boolean isScanning = false;
    private boolean isBusy = false;

    public boolean mEnableBT = false;
    public boolean mEnableOpen = true;
    public int mOpenType;

    private boolean hasScanResult = false;//是否发现设备，然后显示不同的信息提示
    /**
     * Holds the time of the last start call that reached the throttle check in startOpenDoor.
     */
    private long lastOpenTime = 0L;
    
    /**
     * 开门状态回调接口
     */
    public interface IOpenDoorCallBack {
        void onOpening(int state);
    }

    private IOpenDoorCallBack callBack;

    private OneKeyInterface bleLock;
    private Context appContext;

    /**
     * The context must implement IOpenDoorCallBack, or the constructor stops before the lock,
     * callback and handlers are set up; callBack holds the given context itself, while appContext
     * holds the application context.
     */
    private OpenDoorUtil(Context context) {
        this.appContext = context.getApplicationContext();
        if (!(context instanceof IOpenDoorCallBack)) {
            DelingUtil.log(TAG, "IOpenDoorCallBack init error ");
            return;
        }
        callBack = (IOpenDoorCallBack) context;
        bleLock = BlueLockPub.bleLockInit(context.getApplicationContext());
        bleCallback = new BluetoothCallback();
        ((BlueLockPub) bleLock).setLockMode(2, null, false);
        ((BlueLockPub) bleLock).addResultCallBack(bleCallback);
        
        // Open attempts run on this thread's looper, which keeps the matching and rescheduling
        // loop off the main thread.
        scanThread = new HandlerThread("ScanBluetoothThread");
        scanThread.start();
        openDoorHandler = new OpenDoorHandler(scanThread.getLooper());
        scanHandler = new ScanHandler(context.getApplicationContext().getMainLooper());
    }

    /**
     * 获取单例
     */
    public static OpenDoorUtil openDoorInit(Context context) {
        // Creation uses double-checked locking; only the first context is used until onDestroy
        // resets sInstance.
        if (sInstance == null) {
            synchronized (OpenDoorUtil.class) {
                if (sInstance == null) {
                    sInstance = new OpenDoorUtil(context);
                }
            }
        }
        return sInstance;
    }

    public int bleInit(Context context) {
        // Returns the library's init code; startOpenDoor treats any nonzero value as Bluetooth
        // being disabled.
        int code = ((BlueLockPub) bleLock).bleInit(context);
        return code;
    }

    public void openTheDoorByShake() {
        DelingUtil.log(TAG, "openTheDoorByShake");
        startOpenDoor(TYPE_SHAKE);
    }

    public void openTheDoorByClick() {
        DelingUtil.log(TAG, "openTheDoorByClick");
        startOpenDoor(TYPE_CLICK);
    }

    /**
     * 列表点击开门
     */
    public void openTheDoorByList(KeyInfo selectKey) {
        DelingUtil.log(TAG, "列表点击开门(3)");
        if (selectKey == null) {
            return;
        }
        // The key is kept in a field because tryOpenDoor reads it later on the handler thread.
        selectedKey = selectKey;
        startOpenDoor(TYPE_LIST);
    }

    /**
     * 自动开门
     */
    public void openTheDoorByAuto() {
        DelingUtil.log(TAG, "启动软件自动开门(4)");
        startOpenDoor(4);
    }

    public void setMyKeys(List<KeyInfo> keyList) {
        if (keyList == null) {
            keyList = new ArrayList<>();
        }
        // This empties the old list object, which may still be held by a caller, unless the same
        // list is passed in again.
        if (myKeys != keyList) {
            myKeys.clear();
        }
        myKeys = keyList;
    }

    /**
     * Unregisters the lock callback, drops pending scan and open messages, stops the background
     * looper and clears the singleton, so the next openDoorInit builds a new instance.
     */
    public void onDestroy() {
        ((BlueLockPub) bleLock).removeResultCallBack(bleCallback);
        scanHandler.removeCallbacksAndMessages(null);
        openDoorHandler.removeCallbacksAndMessages(null);
        scanThread.quit();
        sInstance = null;
    }

    /**
     * 消息处理部分
     */
    private final class ScanHandler extends Handler {

        public ScanHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes 1 and 3 mark the start and end of a scan; codes 5, 6 and 11 turn results from
            // tryOpenDoor into statuses delivered on the main thread.
            switch (msg.what) {
                case 1://开始扫描
                    isScanning = true;
                    ((BlueLockPub) bleLock).scanDevice(scanTimeout);
                    break;
                case 3://停止扫描
                    isScanning = false;
                    break;
                case 5:
                    callBack.onOpening(OpenDoorStatus.SCAN_EMPTY);//提示用户扫描不到设备，请移动手机方向再试
                    break;
                case 6:
                    callBack.onOpening(OpenDoorStatus.KEY_NONE);//提示用户没有配对的设备：
                    break;
                case 11:
                    callBack.onOpening(OpenDoorStatus.SCAN_SIGNALWEAK);//提示靠近门锁
                    break;
                default:
                    break;
            }
        }
    }
    
    private final class OpenDoorHandler extends Handler {

        public OpenDoorHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Code 2 is the only open-attempt message; startOpenDoor removes pending ones so that
            // an earlier run's scheduled attempt does not go on beside the new run.
            if (msg.what == 2) {
                tryOpenDoor(scannedDevices);
            }
        }
    }

    /**
     * 扫描设备
     */
    private void startScan() {
        DelingUtil.log(TAG, "startScanDevice");
        // The start message is sent at once and the stop marker is delayed by scanTimeout;
        // stopScanAndClear can cancel that marker with removeMessages(3).
        Message msgStart = scanHandler.obtainMessage();
        msgStart.what = 1;
        scanHandler.sendMessage(msgStart);
        Message msgStop = scanHandler.obtainMessage();
        //扫描周期结束后标记停止扫描
        msgStop.what = 3;
        scanHandler.sendMessageDelayed(msgStop, scanTimeout);
    }

    /**
     * 停止扫描，达到立即停止的效果
     */
    private void stopScanAndClear() {
        DelingUtil.log(TAG, "reSendStopScanMessage");
        // Removing the delayed stop lets isScanning turn false now instead of at the end of the
        // window, and clearing the queue drops devices left over from this run.
        scanHandler.removeMessages(3);
        Message msgStop = scanHandler.obtainMessage();
        msgStop.what = 3;
        scanHandler.sendMessage(msgStop);
        scannedDevices.clear();
    }


    /**
     * 扫描到一部分设备后，开始对队列进行处理
     */
    private void sendOpenMessage() {
        DelingUtil.log(TAG, "sendOpenDoorMessage()");
        Message msg = openDoorHandler.obtainMessage();
        msg.what = 2;
        // Each attempt waits openDelay ms, which gives the scan callback time to queue more
        // devices.
        openDoorHandler.sendMessageDelayed(msg, openDelay);
    }

    /**
     * 开门业务逻辑
     */
    private void tryOpenDoor(Queue<LEDevice> scannedDevices) {
        DelingUtil.log(TAG, "tryOpenDoor");
        //判断有没有扫描到结果
        ArrayList<LEDevice> deviceList = new ArrayList<>();
        // Only devices already in the queue are taken; any that arrive during processing wait for
        // the next round.
        while (!scannedDevices.isEmpty()) {
            deviceList.add(scannedDevices.poll());
        }
        DelingUtil.log(TAG, "尝试开门；当前扫描到设备" + deviceList.size() + "个。");
        //对RSSI进行排序
        Collections.sort(deviceList, new DeviceRssiComparator(this));
        //强信号判定
        if (deviceList.size() > 0) {
            // After sorting, index 0 is the strongest device; for example, a device at -70 raises
            // scanMaxRssi from -100 to -70, and a later round whose best device is at -75 leaves
            // it unchanged.
            if (scanMaxRssi < deviceList.get(0).getRssi()) {
                scanMaxRssi = deviceList.get(0).getRssi();
                scanPid = deviceList.get(0).getDeviceId();
                DelingUtil.log(TAG, "scanMaxRssi = " + scanMaxRssi + " , scanPid = " + scanPid);
            }
        }
        //1、查看钥匙列表中是否有该设备
        //2、查看扫描设备列表中是否匹配密钥本中的设备id
        List<KeyInfo> keyList = new ArrayList<>();
        // The value 3 is TYPE_LIST, so a list tap tries only the chosen key while the other
        // triggers try every key.
        if (mOpenType == 3) {
            //如果是列表点击开门
            keyList.add(selectedKey);
        } else {
            keyList.addAll(myKeys);
        }
        boolean isMatch = false;
        // Devices are visited strongest first, so the first key match is the strongest matching
        // lock, and the return ends the run without rescheduling.
        for (LEDevice device : deviceList) {
            String deviceId = device.getDeviceId();
            for (KeyInfo key : keyList) {
                DelingUtil.log(TAG, "pid:"+key.getPid()+";deviceId:"+deviceId);
                if (key.getPid().equals(deviceId)) {
                    isMatch = true;
                    matchedDevice = device;
                    openPid = key.getPid();
                    mRssi = device.getRssi();
                    DelingUtil.log(TAG, "找到设备了停止扫描");
                    //停止扫描
                    ((BlueLockPub) bleLock).stopScanDevice();
                    stopScanAndClear();
                    //选取合适的设备
                    if (device.getRssi() < -90){
                        Message msg = scanHandler.obtainMessage(11);
                        scanHandler.sendMessage(msg);
                    }else {
                        bleLock.oneKeyOpenDevice(device, key.getPid(), key.getLock_id());//蓝牙调用开门
                        DelingUtil.log(TAG, "找到设备了一键开门；当前时间：" + TimeUtil.getNowDateTime() + ";pid:" + key.getPid());
                    }
                    return;//说明已经开门了，这里不再做任何处理
                }
            }
        }
        //没有匹配成功才走下面流程
        if (!isMatch) {
            //匹配失败的时候每隔200毫秒发一下Message，继续尝试开门
            scanRoundCount++;
            // The counter rises once per failed round; rounds 1 to 23 reschedule and round 24 ends
            // the run.
            if (scanRoundCount < maxScanRounds) {
                sendOpenMessage();
            } else {
                // Any scanned device sets hasScanResult, matched or not, so seeing only unknown
                // locks reports KEY_NONE with the strongest device's id and RSSI, while seeing
                // nothing reports SCAN_EMPTY.
                if (hasScanResult) {
                    //根据最强信号寻找合适的dialog
                    openPid = scanPid;
                    mRssi = scanMaxRssi;
                    Message msg = scanHandler.obtainMessage(6);
                    scanHandler.sendMessage(msg);
                } else {
                    openPid = "00000000";
                    mRssi = 0;
                    Message msg = scanHandler.obtainMessage(5);
                    scanHandler.sendMessage(msg);
                }
            }
        }
    }


    /*
     **************************************************蓝牙回调*******************************************
     */
    class BluetoothCallback extends BlueLockPubCallBackBase {

        /*
         * 扫描到设备的回调
         */
        @Override
        public void scanDeviceCallBack(LEDevice scannedDevice, int result, int back_type) {
            super.scanDeviceCallBack(scannedDevice, result, back_type);
            DelingUtil.log(TAG, "scanDeviceCallBack:result:" + result + ";ledevice: " + scannedDevice.getDeviceName() + ";" + scannedDevice.getDeviceId() + ";" + scannedDevice.getRssi() + "；当前时间：" + TimeUtil.getNowDateTime());
            //扫描到设备后的回调，这个地方是当前扫描到的设备
            scannedDevices.add(scannedDevice);
            hasScanResult = true;
        }

        /*
         * 扫描结束的回调函数
         */
        @Override
        public void scanDeviceEndCallBack(int result) {
            super.scanDeviceEndCallBack(result);
        }

        /*
         * 连接设备的回调函数
         */
        @Override
        public void connectingDeviceCallBack(int result) {
            super.connectingDeviceCallBack(result);
        }

        @Override
        public void connectDeviceCallBack(int result, int type) {
            DelingUtil.log(TAG, "connectDeviceCallBack,result:" + result + "；当前时间：" + TimeUtil.getNowDateTime());
            //-6：连接门锁超时
            if (result != 0) {
                if (result == -6) {
                    //连接超时
                    callBack.onOpening(OpenDoorStatus.CONNECT_OVERTIME);
                } else {
                    //连接失败
                    callBack.onOpening(OpenDoorStatus.CONNECT_ERROR);
                }
            }
        }

        /*
         * 连接断开的回调
         */
        @Override
        public void disconnectDeviceCallBack(int result, int type) {
            super.disconnectDeviceCallBack(result, type);
            // 蓝牙与锁的连接断开回调
            DelingUtil.log(TAG, "disconnectDeviceCallBack,result:" + result + "；当前时间：" + TimeUtil.getNowDateTime());
        }

        //开门回调
        @Override
        public void openCloseDeviceCallBack(int result, int type, String... args) {
            DelingUtil.log(TAG, "openCloseDeviceCallBack,result:" + result + "；当前时间：" + TimeUtil.getNowDateTime());
            // Result 0 means success and 4 a wrong password; every other value is reported as a
            // failure.
            switch (result) {
                case 0:
                    callBack.onOpening(OpenDoorStatus.OPEN_SUCCESS);
                    break;
                case 4:
                    callBack.onOpening(OpenDoorStatus.OPEN_WRONG_PASSWORD);//密码错误
                    break;
                default:
                    callBack.onOpening(OpenDoorStatus.OPEN_FAILURE);
                    break;
            }
            //成功失败均会调用！
            callBack.onOpening(OpenDoorStatus.OPEN_COMPLETE);
        }

    }

    /**
     * 指令转换；原始数据是蓝牙设备列表。
     */
    private void startOpenDoor(int type) {
        // The key check comes first, so KEY_EMPTY is reported even when the lock library was never
        // set up.
        if (myKeys.size() <= 0) {
            //没有钥匙的处理逻辑
            callBack.onOpening(OpenDoorStatus.KEY_EMPTY);
            return;
        }
        if (bleLock == null) {
            return;
        }
        //初始化
        int initCode = ((BlueLockPub) bleLock).bleInit(appContext);
        if (initCode != 0) {
            //蓝牙未打开或者蓝牙禁用错误提示
            callBack.onOpening(OpenDoorStatus.BLUETOOTH_DISABLE);
            return;
        }
        if (!mEnableOpen) {
            return;
        }
        //两次开门的间隔限制
        long open_last_time = lastOpenTime;
        lastOpenTime = System.currentTimeMillis();
        // lastOpenTime is stored before the check, so a rejected call also restarts the window;
        // calls at 0, 1500 and 3000 ms let only the first through.
        if (open_last_time > 0 && System.currentTimeMillis() - open_last_time < 2000) {
            return;
        }
        // The type is set only after every check passes, so a rejected call keeps the previous
        // run's type.
        mOpenType = type;
        //开始正式扫描
        callBack.onOpening(OpenDoorStatus.SCAN_START);//提示正在扫描
        //重新扫描设备之前先断开门锁
        if (isDeviceOnline()) {
            ((BlueLockPub) bleLock).disconnectDevice(matchedDevice);
        }
        DelingUtil.log(TAG, "开始扫描；当前时间：" + TimeUtil.getNowDateTime());
        // Per-run state starts fresh here, after any lock matched in a previous run has been
        // disconnected.
        hasScanResult = false;
        isBusy = false;
        //扫描开门次数限制
        scanRoundCount = 0;
        scanMaxRssi = -100;

        // Drops a pending attempt from an earlier run; this run's first attempt fires openDelay ms
        // after the scan starts.
        openDoorHandler.removeMessages(2);
        startScan();
        sendOpenMessage();
    }

    private boolean isDeviceOnline() {
        // No device has matched since this instance was created, so there is nothing to
        // disconnect.
        if (matchedDevice == null) {
            return false;
        }
        boolean isOnline = false;
        DelingUtil.log(TAG, "checkDeviceOnLine:" + matchedDevice.getDeviceId()+matchedDevice.getRssi());
        int state = ((BlueLockPub) bleLock).getDeviceStatus(matchedDevice);
        // Only status value 2 from the library counts as online.
        if (state == 2) {
            isOnline = true;
        }
        return isOnline;
    }




}
