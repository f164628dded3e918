/*
 * Defines what the remote door-opening screen and its presenter expect from each other. The
 * presenter fetches device lists and sends open-door requests, and the view gets each result or
 * error through the matching callback.
 */
package com.calnonia.opendoor.remote;

import com.norbelia.rx_base.base.IBaseContract;
import com.calnonia.opendoor.bean.DoorDeviceBean;
import com.calnonia.opendoor.bean.request.DeviceListRequestDTO;
import com.calnonia.opendoor.bean.request.RemoteOpenDoorRequestDTO;

import java.util.List;

public interface IRemoteContentContract {
    interface IView extends IBaseContract.IBaseView {
        void showRemoteDeviceList(List<DoorDeviceBean> data);

        void requestDeviceListError(String code, boolean isPermissionLimit);

        void openDoorSuccess(DoorDeviceBean bean);

        void openDoorError(DoorDeviceBean bean, String code);
    }

    interface IPresenter {
        void requestDeviceList(DeviceListRequestDTO request, boolean isHistoryList);

        /**
         * The device bean is handed back unchanged to openDoorSuccess or openDoorError, so the
         * view knows which door a result belongs to.
         */
        void requestOpenDoor(String projectId, RemoteOpenDoorRequestDTO request, DoorDeviceBean deviceBean);

        void updateDeviceList(String projectId, List<DoorDeviceBean> doorDeviceBeans);
    }
}
