/*
 * Logs the VoIP client out through the shared VoipManager when routed to. init ignores its context
 * because nothing is stored.
 */
package com.calnonia.talk.impl;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.norbelia.rx_base.provider.ICallLogoutProvider;
import com.calnonia.talk.VoipManager;

@Route(path = "/call_manager/call-logout")
public class CallLogoutImpl implements ICallLogoutProvider {
    @Override
    public void callLogout() {
        VoipManager.getInstance().logout();
    }

    @Override
    public void init(Context context) {

    }
}
