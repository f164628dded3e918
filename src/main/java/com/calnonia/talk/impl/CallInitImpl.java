/*
 * Keeps the context passed to init and later uses it to start VoipManager. voipInit does nothing
 * unless init was first called with a non-null context.
 */
package com.calnonia.talk.impl;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.norbelia.rx_base.provider.ICallInitProvider;
import com.calnonia.talk.VoipManager;

@Route(path = "/call_manager/voip-init")
public class CallInitImpl implements ICallInitProvider {

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void voipInit() {
        if (mContext != null) {
            VoipManager.getInstance().init(mContext);
        }
    }
}
