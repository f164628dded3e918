/*
 * Module entry point that the host container notifies. Its account-update hook first lets the base
 * class handle the map, then passes non-null account data to the user-info singleton.
 */
package com.norbelia.sunacvisitor;

import android.app.Application;

import cn.aldevia.container.BANativeContainer;

import com.norbelia.rx_base.UserInfoManager;

import java.util.Map;

/**
 * <pre>
 * desc:访客管理模块入口
 * </pre>
 */
public class VisitorManagerContainer extends BANativeContainer {

    @Override
    public void onCreate(Application application) {
    }


    /**
     * 用户账户信息更新
     * @param accountInfo 账户信息
     */
    @Override
    public void onAccountInfoUpdate(Map<String, Object> accountInfo) {
        super.onAccountInfoUpdate(accountInfo);
        // A null map reaches only the base class, leaving the stored account id unchanged.
        if (accountInfo != null) {
            updateAccountInfo(accountInfo);
        }
    }

    private void updateAccountInfo(Map<String, Object> data) {
        UserInfoManager.getInstance().updateAccountId(data);
    }
}
