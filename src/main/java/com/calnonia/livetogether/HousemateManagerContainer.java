/*
 * Forwards account-info updates from the base container to the shared UserInfoManager so the
 * stored account id is refreshed, while onCreate does nothing and router registration is left to
 * the superclass.
 */
package com.calnonia.livetogether;

import android.app.Application;

import cn.aldevia.container.BANativeContainer;

import com.norbelia.rx_base.UserInfoManager;

import java.util.Map;

public class HousemateManagerContainer extends BANativeContainer {

    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void onAccountInfoUpdate(Map<String, Object> map) {
        super.onAccountInfoUpdate(map);
        // The superclass still receives a null map, but the account id is only updated when a map
        // is present.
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
