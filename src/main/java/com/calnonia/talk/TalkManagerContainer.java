/*
 * Connects the talk feature to the container's lifecycle. When the app is created it initialises
 * the call service, and on each account update it logs the call service in or out. Each service is
 * found through an ARouter path at call time and skipped when the lookup returns null. Logout also
 * clears the default preference store.
 */
package com.calnonia.talk;

import android.app.Application;

import cn.aldevia.container.BANativeContainer;
import cn.aldevia.restful.XLinkDataRepo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.norbelia.rx_base.provider.ICallInitProvider;
import com.norbelia.rx_base.provider.ICallLoginProvider;
import com.norbelia.rx_base.provider.ICallLogoutProvider;
import com.norbelia.rx_base.utils.LogUtils;

import java.util.Map;

/**
 * 对讲初始化登录
 */
public class TalkManagerContainer extends BANativeContainer {

    private static final String TAG = "TalkManagerContainer";

    @Override
    public void onCreate(Application context) {
        ICallInitProvider provider = (ICallInitProvider)
                ARouter.getInstance()
                        .build("/call_manager/voip-init")
                        .navigation();
        if (provider != null) {
            provider.voipInit();
        }
    }

    @Override
    public void onAccountInfoUpdate(Map<String,Object> result) {
        super.onAccountInfoUpdate(result);
        // A non-null account map is treated as a login, and null as a logout.
        if (result != null) {
            onLogin(result);
        } else {
            onLogout();
        }
    }

    public void onLogin(Map<String,Object> result) {
        LogUtils.i(TAG, "onLogin");
        // The member id comes from the account's "user_id" entry, when it has one.
        if(result.containsKey("user_id")){
            // The "user_id" value must be a String, since any other type fails the cast.
            XLinkDataRepo.getInstance().setMemberId((String) result.get("user_id"));
        }
        ICallLoginProvider provider = (ICallLoginProvider)
                ARouter.getInstance()
                        .build("/call_manager/call-login")
                        .navigation();
        if (provider != null) {
            // The login result is ignored by this empty callback.
            provider.callLogin(ret -> {
            });
        }
    }

    public void onLogout() {
        LogUtils.i(TAG, "onLogout");
        ICallLogoutProvider provider = (ICallLogoutProvider)
                ARouter.getInstance()
                        .build("/call_manager/call-logout")
                        .navigation();
        // The default preference store is cleared after this, whether or not a logout provider was
        // found.
        if (provider != null) {
            provider.callLogout();
        }
        //清除缓存
        SPUtils.getInstance().clear();
    }

}
