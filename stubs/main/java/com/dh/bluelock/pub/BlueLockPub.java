// Stand-in for com.dh.bluelock.pub.BlueLockPub of the DH BlueLock SDK (a closed vendor jar on no
// registry). It plays the locks in radio range: a scan reports each placed lock, one-key open
// connects to a lock still in range and opens it when the lock password matches. Bluetooth is on
// when the device's adapter is enabled. Results come on the main looper, as the SDK's do.
package com.dh.bluelock.pub;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dh.bluelock.imp.BlueLockPubCallBackBase;
import com.dh.bluelock.imp.OneKeyInterface;
import com.dh.bluelock.object.LEDevice;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BlueLockPub implements OneKeyInterface {

    /** the locks in radio range, and each one's password */
    private static final Map<LEDevice, String> LOCKS = new ConcurrentHashMap<>();
    /** the ids of the locks opened, in order */
    public static final List<String> OPENED = new CopyOnWriteArrayList<>();

    private final List<BlueLockPubCallBackBase> callBacks = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Object scanToken = new Object();
    private LEDevice connected;
    private int lockMode;

    /** Puts a lock in range, or takes it out with a null password. */
    public static void placeLock(LEDevice device, String password) {
        if (password == null) {
            LOCKS.remove(device);
        } else {
            LOCKS.put(device, password);
        }
    }

    public static void clearLocks() {
        LOCKS.clear();
        OPENED.clear();
    }

    public static OneKeyInterface bleLockInit(Context context) {
        return new BlueLockPub();
    }

    public void setLockMode(int mode, String unused, boolean flag) {
        lockMode = mode;
    }

    public void addResultCallBack(BlueLockPubCallBackBase callBack) {
        callBacks.add(callBack);
    }

    public void removeResultCallBack(BlueLockPubCallBackBase callBack) {
        callBacks.remove(callBack);
    }

    /** 0 when Bluetooth is there and on. */
    public int bleInit(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled() ? 0 : -1;
    }

    public void scanDevice(int timeoutMs) {
        for (LEDevice device : LOCKS.keySet()) {
            main.postAtTime(() -> {
                for (BlueLockPubCallBackBase c : callBacks) c.scanDeviceCallBack(device, 0, lockMode);
            }, scanToken, android.os.SystemClock.uptimeMillis() + 50);
        }
        main.postAtTime(() -> {
            for (BlueLockPubCallBackBase c : callBacks) c.scanDeviceEndCallBack(0);
        }, scanToken, android.os.SystemClock.uptimeMillis() + timeoutMs);
    }

    public void stopScanDevice() {
        main.removeCallbacksAndMessages(scanToken);
    }

    public void disconnectDevice(LEDevice device) {
        if (device == connected) {
            connected = null;
            main.post(() -> {
                for (BlueLockPubCallBackBase c : callBacks) c.disconnectDeviceCallBack(0, lockMode);
            });
        }
    }

    /** 2 when connected. */
    public int getDeviceStatus(LEDevice device) {
        return device != null && device == connected ? 2 : 0;
    }

    @Override
    public void oneKeyOpenDevice(LEDevice device, String pid, String lockId) {
        main.post(() -> {
            String password = LOCKS.get(device);
            if (password == null) {
                for (BlueLockPubCallBackBase c : callBacks) c.connectDeviceCallBack(-6, lockMode);
                return;
            }
            connected = device;
            for (BlueLockPubCallBackBase c : callBacks) c.connectDeviceCallBack(0, lockMode);
            boolean opened = password.equals(lockId);
            if (opened) OPENED.add(device.getDeviceId());
            for (BlueLockPubCallBackBase c : callBacks) c.openCloseDeviceCallBack(opened ? 0 : 4, lockMode);
        });
    }
}
