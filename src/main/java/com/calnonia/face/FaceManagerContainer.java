/*
 * Container hooks for the face module: creation does nothing, and each account update with a
 * non-null map is forwarded to the shared UserInfoManager to refresh the account id.
 */
package com.calnonia.face;

import android.app.Application;

import cn.aldevia.container.BANativeContainer;

import com.norbelia.rx_base.UserInfoManager;

import java.util.Map;

public class FaceManagerContainer extends BANativeContainer {

    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void onAccountInfoUpdate(Map<String, Object> accountInfo) {
        super.onAccountInfoUpdate(accountInfo);
        // A null map still reaches the superclass but is not passed on to UserInfoManager.
        if(null != accountInfo){
            updateAccountInfo(accountInfo);
        }
    }

    private void updateAccountInfo(Map<String, Object> accountInfo) {
        UserInfoManager.getInstance().updateAccountId(accountInfo);
    }


    @Override
    public void onRouterRegister() {
        super.onRouterRegister();
    }
}
