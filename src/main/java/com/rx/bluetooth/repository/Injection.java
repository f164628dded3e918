/*
 * Wires the repository singleton to the remote singleton, so every caller shares one repository.
 */
package com.rx.bluetooth.repository;

import com.rx.bluetooth.repository.remote.BluetoothRemoteDataSource;

public class Injection {

    public static IBluetoothDataSource provideRepository() {
        return BluetoothRepository.getInstance(BluetoothRemoteDataSource.getInstance());
    }
}
