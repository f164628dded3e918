/*
 * Declares the MVP contract for the visitor detail screen. The presenter side has four requests:
 * detail, cancel, car query and car delete. The view side has a success and an error callback for
 * each, and the presenter calls them when the repository answers.
 */
package com.norbelia.sunacvisitor.visitor.detail;

import com.norbelia.rx_base.base.IBaseContract;
import com.norbelia.sunacvisitor.entity.request.QueryCarInfoRequestDTO;
import com.norbelia.sunacvisitor.entity.response.DeleteCarInfoRequestDTO;
import com.norbelia.sunacvisitor.entity.response.QueryCarInfoResponseDTO;
import com.norbelia.sunacvisitor.entity.response.VisitorDetailResponseDTO;

public interface VisitorDetailContract {
    /**
     * showLoading and dismissLoading, which the presenter calls, are not declared here and come
     * through IBaseContract.IBaseView.
     */
    interface IView extends IBaseContract.IBaseView {

        void showVisitorDetail(VisitorDetailResponseDTO responseDTO);

        void showVisitorDetailError(String errorMsg);

        void cancelSuccess();

        void cancelError(String errorMsg);

        void showCarInfo(QueryCarInfoResponseDTO responseDTO);

        void showCarInfoError(String error);

        void deleteCarInfoError(String error);

        void deleteCarInfoSuccess();
    }

    interface IPresenter {
        void requestVisitorDetail(String id);

        void requestCancelVisitor(String id);

        void queryCarInfo(QueryCarInfoRequestDTO requestDTO);

        void deleteCarInfo(DeleteCarInfoRequestDTO requestDTO);
    }
}
