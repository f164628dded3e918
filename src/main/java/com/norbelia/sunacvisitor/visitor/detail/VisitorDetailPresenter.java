/*
 * Takes its repository from Inject when constructed and forwards each request to it with an
 * anonymous callback that reports to the attached view. Loading is shown before the detail, cancel
 * and delete requests, but not before the car query. The detail and delete success paths leave
 * loading for the view to end. Every error path and the cancel success path dismiss it here.
 */
package com.norbelia.sunacvisitor.visitor.detail;

import com.norbelia.rx_base.mvp.IMVPPresenter;
import com.norbelia.sunacvisitor.entity.request.QueryCarInfoRequestDTO;
import com.norbelia.sunacvisitor.entity.response.DeleteCarInfoRequestDTO;
import com.norbelia.sunacvisitor.entity.response.QueryCarInfoResponseDTO;
import com.norbelia.sunacvisitor.entity.response.VisitorDetailResponseDTO;
import com.norbelia.sunacvisitor.injection.Inject;
import com.norbelia.sunacvisitor.repository.IVisitorDataSource;

public class VisitorDetailPresenter extends IMVPPresenter<VisitorDetailContract.IView> implements VisitorDetailContract.IPresenter {

    /**
     * Every request goes through this one data source, which is set in the constructor.
     */
    private IVisitorDataSource repository;

    public VisitorDetailPresenter() {
        repository = Inject.provideRepository();
    }

    @Override
    public void requestVisitorDetail(String id) {
        getView().showLoading();
        repository.requestVisitorDetail(id, new IVisitorDataSource.RequestVisitorDetailCallback() {
            @Override
            public void requestVisitorDetailSuccess(VisitorDetailResponseDTO responseDTO) {
                // Loading is not dismissed here, because showVisitorDetail dismisses it first
                // thing.
                getView().showVisitorDetail(responseDTO);
            }

            @Override
            public void requestVisitorDetailError(String errorMsg) {
                getView().dismissLoading();
                getView().showVisitorDetailError(errorMsg);
            }
        });
    }

    @Override
    public void requestCancelVisitor(String id) {
        getView().showLoading();
        repository.requestCancelVisitor(id, new IVisitorDataSource.RequestCancelVisitorCallback() {
            @Override
            public void requestCancelVisitorSuccess() {
                getView().dismissLoading();
                // Loading is dismissed before cancelSuccess, because the activity finishes inside
                // that call.
                getView().cancelSuccess();
            }

            @Override
            public void requestCancelVisitorError(String errorMsg) {
                getView().dismissLoading();
                getView().cancelError(errorMsg);
            }
        });
    }

    @Override
    public void queryCarInfo(QueryCarInfoRequestDTO requestDTO) {
        // No loading is shown for this request, yet both branches call dismissLoading.
        repository.queryCarInfo(requestDTO, new IVisitorDataSource.QueryVisitorCarInfoResultCallback() {
            @Override
            public void queryVisitorCarInfoSuccess(QueryCarInfoResponseDTO responseDTO) {
                getView().dismissLoading();
                getView().showCarInfo(responseDTO);
            }

            @Override
            public void queryVisitorCarInfoError(String error) {
                getView().showCarInfoError(error);
                getView().dismissLoading();
            }
        });
    }

    @Override
    public void deleteCarInfo(DeleteCarInfoRequestDTO requestDTO) {
        getView().showLoading();
        repository.deleteCarInfo(requestDTO, new IVisitorDataSource.DeleteCarInfoResultCallback() {
            @Override
            public void deleteCarInfoSuccess() {
                // Loading stays on, because the activity's deleteCarInfoSuccess starts a cancel
                // request whose callbacks dismiss it.
                getView().deleteCarInfoSuccess();
            }

            @Override
            public void deleteCarInfoError(String error) {
                getView().dismissLoading();
                getView().deleteCarInfoError(error);
            }
        });
    }
}
