/*
 * Builds the QR code data source by wiring the local and remote singletons into the
 * QRCodeRepository singleton, so every call returns the same repository.
 */
package com.rx.qrcode.repository;

import com.rx.qrcode.repository.local.QRCodeLocalDataSource;
import com.rx.qrcode.repository.remote.QRCodeRemoteDataSource;

public class Injection {

    public static IQRCodeDataSource provideRepository() {
        return QRCodeRepository.getInstance(
                QRCodeLocalDataSource.getInstance(),
                QRCodeRemoteDataSource.getInstance());
    }
}
