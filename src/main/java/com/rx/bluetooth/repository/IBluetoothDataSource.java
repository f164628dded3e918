/*
 * Data source contract for the card-number request, whose result arrives through a callback
 * instead of a return value.
 */
package com.rx.bluetooth.repository;

import com.norbelia.rx_base.http.callback.ResultCallback;
import com.rx.bluetooth.entry.response.BluetoothBean;

/**
 * 蓝牙开门数据源：卡号与门禁的 UUID 一并返回
 */
public interface IBluetoothDataSource {

    void requestBluetoothCardNum(String projectId, String accountId, ResultCallback<BluetoothBean> callback);
}
