// Stand-in for com.dh.bluelock.imp.BlueLockPubCallBackBase of the DH BlueLock SDK (a closed vendor
// jar on no registry): the results of scan, connect and open, each empty until overridden.
package com.dh.bluelock.imp;

import com.dh.bluelock.object.LEDevice;

public abstract class BlueLockPubCallBackBase {

    public void scanDeviceCallBack(LEDevice device, int result, int backType) {
    }

    public void scanDeviceEndCallBack(int result) {
    }

    public void connectingDeviceCallBack(int result) {
    }

    public void connectDeviceCallBack(int result, int type) {
    }

    public void disconnectDeviceCallBack(int result, int type) {
    }

    public void openCloseDeviceCallBack(int result, int type, String... args) {
    }
}
