package com.norbelia.rx_base.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Logs the member out of the VoIP intercom (route PathConstant.CALL_LOGOUT). */
public interface ICallLogoutProvider extends IProvider {
    void callLogout();
}
