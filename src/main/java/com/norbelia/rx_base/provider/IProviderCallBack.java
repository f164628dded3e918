package com.norbelia.rx_base.provider;

/** A provider's result, as the Gson JSON of a CallBackBean. */
public interface IProviderCallBack {
    void result(String json);
}
