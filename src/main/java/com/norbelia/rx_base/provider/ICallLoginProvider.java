package com.norbelia.rx_base.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Logs the member in to the VoIP intercom (route PathConstant.CALL_LOGIN). */
public interface ICallLoginProvider extends IProvider {
    void callLogin(IProviderCallBack callBack);
}
