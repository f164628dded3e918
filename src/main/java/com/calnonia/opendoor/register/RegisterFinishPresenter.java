/*
 * Presenter for the register-finish screen. It forwards the device list and remote open requests
 * to the repository and turns each callback into view calls. Each request shows loading when it
 * starts and dismisses it on success or error before passing the list, the success or the error
 * message to the view.
 */
package com.calnonia.opendoor.register;

import com.norbelia.rx_base.http.callback.EmptyAbleCallback;
import com.norbelia.rx_base.http.callback.ResultCallback;
import com.norbelia.rx_base.mvp.IMVPPresenter;
import com.calnonia.opendoor.bean.DoorDeviceBean;
import com.calnonia.opendoor.bean.request.DeviceListRequestDTO;
import com.calnonia.opendoor.bean.request.RemoteOpenDoorRequestDTO;
import com.calnonia.opendoor.injection.Inject;
import com.calnonia.opendoor.repository.IOpenDoorDataSource;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class RegisterFinishPresenter extends IMVPPresenter<IRegisterFinishContract.IView>
        implements IRegisterFinishContract.IPresenter {

    private IOpenDoorDataSource repository;

    public RegisterFinishPresenter() {
        // The data source is taken from Inject once, when the presenter is built.
        repository = Inject.provideRepository();
    }

    @Override
    public void requestDoorList(DeviceListRequestDTO requestDTO) {
        repository.requestDoorDeviceList(requestDTO, false, new ResultCallback<List<DoorDeviceBean>>() {
            @Override
            public void onStart(Disposable d) {
                // The loading indicator shows as soon as the request starts.
                getView().showLoading();
            }

            @Override
            public void onReqSuccess(List<DoorDeviceBean> list) {
                getView().dismissLoading();
                // Loading is dismissed before the list is shown, so the view never shows both.
                getView().showDoorList(list);
            }

            @Override
            public void onReqError(String code, String msg) {
                getView().dismissLoading();
                // Only the message reaches the view; the error code is dropped.
                getView().requestDoorError(msg);
            }
        });
    }

    //远程开门
    public void openRemoteDoor(String projectId, RemoteOpenDoorRequestDTO remoteOpenDoorRequestDTO, DoorDeviceBean bean) {
        // The device bean is passed along with the request, and an empty reply body counts as
        // success here.
        repository.openRemoteDoor(projectId, remoteOpenDoorRequestDTO, bean, new EmptyAbleCallback<Object>() {
            @Override
            public void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            public void onReqSuccess(Object data) {
                getView().dismissLoading();
                getView().openDoorSuccess();
            }

            @Override
            public void onReqError(String code, String msg) {
                getView().dismissLoading();
                getView().openDoorError(msg);
            }
        });
    }
}
