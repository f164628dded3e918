/*
 * Module container that plugs into BANativeContainer's lifecycle. onCreate only logs, while
 * account updates are handed to UserInfoManager.updateAccountId.
 */
package com.rx.bluetooth;

import android.app.Application;
import android.util.Log;

import cn.aldevia.container.BANativeContainer;

import com.norbelia.rx_base.UserInfoManager;

import java.util.Map;

/**
 * 蓝牙模块的初始化
 */
public class BluetoothManagerContainer extends BANativeContainer {
    private static final String TAG = "BluetoothManagerContain";

    @Override
    public void onCreate(Application application) {
        Log.i(TAG, "onCreate: onCraete");
    }

    @Override
    public void onAccountInfoUpdate(Map<String, Object> map) {
        super.onAccountInfoUpdate(map);
        Log.i(TAG, "onAccountInfoUpdate: update");
        // super still receives a null map; only the UserInfoManager update is skipped.
        if (map != null) {
            updateAccountInfo(map);
        }
    }

    private void updateAccountInfo(Map<String, Object> map) {
        UserInfoManager.getInstance().updateAccountId(map);
    }

    @Override
    public void onRouterRegister() {
        super.onRouterRegister();
    }

}
