package com.calnonia.talk.impl;

import android.content.Context;

import com.norbelia.rx_base.provider.ICallInitProvider;
import com.calnonia.talk.VoipManager;

/**
 * Stores the context in init; voipInit is a no-op until init has been called with a non-null
 * context.
 */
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
