/*
 * Fetches the card number and the UUID list as two calls and merges them into one BluetoothBean
 * for the caller's callback. The source itself is a lazily created singleton with a private
 * constructor.
 */
package com.rx.bluetooth.repository.remote;

import com.norbelia.rx_base.http.HttpUtils;
import com.norbelia.rx_base.http.callback.ResultCallback;
import com.norbelia.rx_base.http.utils.TransformUtils;
import com.rx.bluetooth.api.BluetoothApi;
import com.rx.bluetooth.entry.response.BluetoothBean;
import com.rx.bluetooth.entry.response.UUIDResponseDTO;
import com.rx.bluetooth.repository.IBluetoothDataSource;

import java.util.List;

import io.reactivex.Maybe;

/**
 * Fetches the card number and the door UUIDs together; either failing fails the request.
 */
public class BluetoothRemoteDataSource implements IBluetoothDataSource {

    private static IBluetoothDataSource instance;

    private BluetoothRemoteDataSource() {
    }

    public static IBluetoothDataSource getInstance() {
        if (instance == null) {
            instance = new BluetoothRemoteDataSource();
        }
        return instance;
    }

    @Override
    public void requestBluetoothCardNum(String projectId, String accountId, ResultCallback<BluetoothBean> callback) {
        // The service is looked up on every request instead of being kept in a field.
        BluetoothApi api = HttpUtils.getService(BluetoothApi.class);
        // parseResult turns each raw server answer into its data before the two are joined.
        Maybe<String> cardNum = api.requestBlueToothCardNumNew(projectId, accountId).compose(TransformUtils.<String>parseResult());
        Maybe<List<UUIDResponseDTO>> uuidList = api.requestUUIDList().compose(TransformUtils.<List<UUIDResponseDTO>>parseResult());
        // zip emits only when both sources emit, so the bean always has both the card number and
        // the UUID list; an error from either one reaches the callback instead, and if either
        // completes empty, nothing is emitted.
        Maybe.zip(cardNum, uuidList, (num, uuids) -> {
            BluetoothBean bean = new BluetoothBean();
            bean.setCardNum(num);
            bean.setUuidList(uuids);
            return bean;
        }).subscribe(callback);
    }
}
