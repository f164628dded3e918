/*
 * Carries out the remote door contract by passing each request to the repository from Inject and
 * turning its callbacks into view calls. Each success or error path first dismisses the loading
 * indicator and then hands the result on. For device lists, the error code is reduced to a
 * permission-limit flag for the view.
 */
package com.calnonia.opendoor.remote;

import com.norbelia.rx_base.http.callback.EmptyAbleCallback;
import com.norbelia.rx_base.http.callback.ResultCallback;
import com.norbelia.rx_base.mvp.IMVPPresenter;
import com.norbelia.rx_base.utils.StringUtils;
import com.calnonia.opendoor.bean.DoorDeviceBean;
import com.calnonia.opendoor.bean.request.DeviceListRequestDTO;
import com.calnonia.opendoor.bean.request.RemoteOpenDoorRequestDTO;
import com.calnonia.opendoor.injection.Inject;
import com.calnonia.opendoor.repository.IOpenDoorDataSource;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class RemoteContentPresenter extends IMVPPresenter<IRemoteContentContract.IView> implements IRemoteContentContract.IPresenter {
    private IOpenDoorDataSource repository;
    //权限不足的错误码
    private static final String PERMISSION_MISS_CODE = "404511317";
    /**
     * A second code that also counts as a permission limit; either value makes the view show its
     * permission layout instead of a toast.
     */
    private static final String PERMISSION_MISS_CODE_NEW = "404511318";

    public RemoteContentPresenter() {
        repository = Inject.provideRepository();
    }

    @Override
    public void requestDeviceList(DeviceListRequestDTO request, boolean isHistoryList) {
        // No loading dialog is shown for this request because onStart is empty, so the list screen
        // relies on its own refresh spinner.
        repository.requestDoorDeviceList(request, isHistoryList, new ResultCallback<List<DoorDeviceBean>>() {

            @Override
            public void onReqSuccess(List<DoorDeviceBean> doorDeviceBeans) {
                getView().dismissLoading();
                getView().showRemoteDeviceList(doorDeviceBeans);
            }

            @Override
            public void onStart(Disposable disposable) {
            }

            @Override
            public void onReqError(String code, String msg) {
                getView().dismissLoading();
                // The view gets the message text rather than the raw code, plus true only when the
                // code matches one of the two permission codes.
                getView().requestDeviceListError(msg, StringUtils.equals(code, PERMISSION_MISS_CODE) || StringUtils.equals(code, PERMISSION_MISS_CODE_NEW));
            }
        });
    }

    @Override
    public void requestOpenDoor(String projectId, RemoteOpenDoorRequestDTO request, DoorDeviceBean deviceBean) {
        repository.openRemoteDoor(projectId, request, deviceBean, new EmptyAbleCallback<Object>() {

            @Override
            public void onStart(Disposable disposable) {
                // The dialog appears when the request starts and is dismissed on either outcome
                // below.
                getView().showLoading("正在开门...");
            }

            @Override
            public void onReqSuccess(Object data) {
                getView().dismissLoading();
                getView().openDoorSuccess(deviceBean);
            }

            @Override
            public void onReqError(String code, String message) {
                getView().dismissLoading();
                getView().openDoorError(deviceBean, message);
            }
        });
    }

    @Override
    public void updateDeviceList(String projectId, List<DoorDeviceBean> doorDeviceBeans) {
        // Only forwards to the repository; no view callback follows.
        repository.updateDoorDeviceList(projectId, doorDeviceBeans);
    }
}
