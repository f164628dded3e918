/*
 * Container hook that keeps the Application in a static field when created and hands non-null
 * account maps to UserInfoManager.getInstance() after the superclass has seen them. The static
 * field stays null until onCreate runs, and a null account map reaches only the superclass.
 */
package com.calnonia.opendoor;

import android.app.Application;

import cn.aldevia.container.BANativeContainer;

import com.norbelia.rx_base.UserInfoManager;

import java.util.Map;

public class OpenDoorManagerContainer extends BANativeContainer {

    public static Application application;

    @Override
    public void onCreate(Application application) {
        OpenDoorManagerContainer.application = application;
    }

    @Override
    public void onAccountInfoUpdate(Map<String, Object> accountInfo) {
        super.onAccountInfoUpdate(accountInfo);
        if (accountInfo!=null){
            updateAccountInfo(accountInfo);
        }
    }

    private void updateAccountInfo(Map<String,Object> accountInfo){
        UserInfoManager.getInstance().updateAccountId(accountInfo);
    }

    @Override
    public void onRouterRegister() {
        super.onRouterRegister();
    }
}
