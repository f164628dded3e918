/*
 * MVP contract for the QR code screens: the presenter makes three requests (QR code data, project
 * ID conversion and the project list), and each one reports back through a matching success or
 * error callback on the view.
 */
package com.rx.qrcode.open;

import com.norbelia.rx_base.base.IBaseContract;
import com.rx.qrcode.response.QRCodeResponseDTO;

import hik.ebg.cq.sunacproject.bean.ProjectBean;

import java.util.List;

public interface QRCodeContract {

    interface IView extends IBaseContract.IBaseView {

        void showQRCodeInfo(QRCodeResponseDTO result);

        /**
         * In the shown views, isPermissionError selects the permission layout instead of a toast.
         */
        void showQRCodeInfoError(String message, boolean isPermissionError);

        void transformSuccess(String temporaryProjectId, String projectId);

        void transformError(String message);

        void showProjectList(List<ProjectBean> data);

        void requestProjectError(String message);

    }

    interface IPresenter {

        void requestQRCodeInfo(String temporaryProjectId, String userId);

        void transformProjectId(String projectId);

        void requestProjectList();

    }

}
