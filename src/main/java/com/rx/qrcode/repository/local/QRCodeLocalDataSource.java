/*
 * Singleton source that answers requestQRCode with a fixed response built in code and delivered
 * one second later, and gives transformProjectId no callback at all.
 */
package com.rx.qrcode.repository.local;

import android.os.Handler;

import com.rx.qrcode.repository.IQRCodeDataSource;
import com.rx.qrcode.response.QRCodeResponseDTO;

public class QRCodeLocalDataSource implements IQRCodeDataSource {
    private static IQRCodeDataSource instance;

    private QRCodeLocalDataSource() {
    }

    public static IQRCodeDataSource getInstance() {
        if (instance == null) {
            instance = new QRCodeLocalDataSource();
        }
        return instance;
    }

    @Override
    public void requestQRCode(String projectId, String spaceId, RequestQRCodeCallback callback) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread; the callback then runs on that thread after 1000
        // ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                QRCodeResponseDTO responseDTO = new QRCodeResponseDTO();
                responseDTO.setHelpPhone("13800000000");
                responseDTO.setQrcode("https://tva1.sinaimg.cn/large/0082zybply1gbshl7sixlj30am0akq5j.jpg");
                callback.requestQRCodeSuccess(responseDTO);
            }
        }, 1000);
    }

    @Override
    public void transformProjectId(String projectId, TransformProjectIdCallback callback) {
    }
}
