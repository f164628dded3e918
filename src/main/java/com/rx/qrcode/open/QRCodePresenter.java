/*
 * Presenter for the access QR code screen: it converts a project id into a space id, fetches the
 * QR code for a project and space, and loads the project list, forwarding each result to the view.
 * Each request shows loading when it starts. When the id conversion or the project list succeeds,
 * loading is left showing; every error, and both outcomes of the QR request, dismiss it. The
 * repositories come from the two Injection classes.
 */
package com.rx.qrcode.open;

import com.norbelia.rx_base.mvp.IMVPPresenter;
import com.rx.qrcode.repository.IQRCodeDataSource;
import com.rx.qrcode.response.QRCodeResponseDTO;

import hik.ebg.cq.sunacproject.bean.ProjectBean;
import hik.ebg.cq.sunacproject.repository.IProjectDataSource;
import hik.ebg.cq.sunacproject.repository.inject.Injection;

import java.util.List;

public class QRCodePresenter extends IMVPPresenter<QRCodeContract.IView> implements QRCodeContract.IPresenter {

    /**
     * Project list source from the project package's Injection; the repository field below serves
     * the QR code and id conversion calls.
     */
    private IProjectDataSource projectRepository = Injection.provideProjectRepository();
    private IQRCodeDataSource repository = com.rx.qrcode.repository.Injection.provideRepository();

    @Override
    public void transformProjectId(String projectId) {
        getView().showLoading();
        repository.transformProjectId(projectId, new IQRCodeDataSource.TransformProjectIdCallback() {
            @Override
            public void transformSuccess(String spaceId) {
                // Loading is not dismissed here. The view receives both ids, and requestQRCodeInfo
                // skips a second showLoading while the indicator is still showing.
                getView().transformSuccess(projectId, spaceId);
            }

            @Override
            public void transformError(String errMsg) {
                getView().transformError(errMsg);
                getView().dismissLoading();
            }
        });
    }

    @Override
    public void requestQRCodeInfo(String projectId, String spaceId) {
        if (!getView().isShowing()) {//查询项目二维码时如果在加载框中就不需要在进行加载框调用了
            getView().showLoading();
        }
        repository.requestQRCode(projectId, spaceId, new IQRCodeDataSource.RequestQRCodeCallback() {
            @Override
            public void requestQRCodeSuccess(QRCodeResponseDTO bean) {
                getView().dismissLoading();
                getView().showQRCodeInfo(bean);
            }

            @Override
            public void requestQRCodeError(String errMsg, boolean isPermissionProblem) {
                getView().dismissLoading();
                getView().showQRCodeInfoError(errMsg, isPermissionProblem);
            }
        });
    }

    @Override
    public void requestProjectList() {
        getView().showLoading();
        projectRepository.requestProjectList(new IProjectDataSource.RequestProjectListCallback() {
            @Override
            public void requestProjectListSuccess(List<ProjectBean> list) {
                // As with the id conversion, success leaves loading shown; only the error path
                // dismisses it.
                getView().showProjectList(list);
            }

            @Override
            public void requestProjectListError(String errMsg) {
                getView().requestProjectError(errMsg);
                getView().dismissLoading();
            }
        });
    }
}
