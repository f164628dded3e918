/*
 * Singleton that passes card-number requests to the data source it was built with. Only the first
 * getInstance call creates the instance, so any data source given to later calls is ignored.
 */
package com.rx.bluetooth.repository;

import com.norbelia.rx_base.http.callback.ResultCallback;
import com.rx.bluetooth.entry.response.BluetoothBean;

public class BluetoothRepository implements IBluetoothDataSource {

    /**
     * Created lazily by getInstance and shared by every caller after that.
     */
    private static BluetoothRepository instance;
    private IBluetoothDataSource mRemoteDataSource;

    public BluetoothRepository(IBluetoothDataSource remoteDataSource) {
        this.mRemoteDataSource = remoteDataSource;
    }

    public static IBluetoothDataSource getInstance(IBluetoothDataSource remoteDataSource) {
        if (instance == null) {
            instance = new BluetoothRepository(remoteDataSource);
        }
        return instance;
    }

    @Override
    public void requestBluetoothCardNum(String projectId, String accountId, ResultCallback<BluetoothBean> callback) {
        // Delegates unchanged; the callback is handed straight to the remote source.
        mRemoteDataSource.requestBluetoothCardNum(projectId, accountId, callback);
    }
}
