package com.calnonia.talk.impl;

import android.content.Context;

import com.norbelia.rx_base.provider.ICallLogoutProvider;
import com.calnonia.talk.VoipManager;

/**
 * Logout goes straight to the VoipManager singleton; init ignores its context.
 */
public class CallLogoutImpl implements ICallLogoutProvider {
    @Override
    public void callLogout() {
        VoipManager.getInstance().logout();
    }

    @Override
    public void init(Context context) {

    }
}
