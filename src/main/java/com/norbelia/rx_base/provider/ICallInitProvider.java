package com.norbelia.rx_base.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Starts the VoIP intercom SDK (route PathConstant.CALL_INIT). */
public interface ICallInitProvider extends IProvider {
    void voipInit();
}
