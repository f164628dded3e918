/*
 * Asynchronous contract for QR code data. requestQRCode reports either a QR response or an error
 * with a permission flag. transformProjectId reports either the space id for a project or an error
 * message. Results arrive through the nested callback interfaces.
 */
package com.rx.qrcode.repository;

import com.rx.qrcode.response.QRCodeResponseDTO;

public interface IQRCodeDataSource {

    interface RequestQRCodeCallback {
        /**
         * 门禁二维码获取成功
         *
         */
        void requestQRCodeSuccess(QRCodeResponseDTO responseDTO);

        /**
         * 门禁二维码获取失败
         *
         * @param errMsg
         */
        void requestQRCodeError(String errMsg, boolean isPermissionProblem);
    }

    void requestQRCode(String projectId, String spaceId, RequestQRCodeCallback callback);

    interface TransformProjectIdCallback {
        /**
         * 转换成功
         *
         * @param spaceId code
         */
        void transformSuccess(String spaceId);

        /**
         * 转换失败
         *
         * @param errMsg
         */
        void transformError(String errMsg);
    }

    void transformProjectId(String projectId, TransformProjectIdCallback callback);
}
