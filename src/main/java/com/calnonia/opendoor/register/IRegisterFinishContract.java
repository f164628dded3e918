/*
 * Contract between the register-finish screen and its presenter: the presenter loads doors and
 * opens one remotely, and it reports back through the view's list, error and success methods.
 */
package com.calnonia.opendoor.register;

import com.norbelia.rx_base.base.IBaseContract;
import com.calnonia.opendoor.bean.DoorDeviceBean;
import com.calnonia.opendoor.bean.request.DeviceListRequestDTO;
import com.calnonia.opendoor.bean.request.RemoteOpenDoorRequestDTO;

import java.util.List;

public interface IRegisterFinishContract {

    interface IView extends IBaseContract.IBaseView {

        void showDoorList(List<DoorDeviceBean> list);

        void requestDoorError(String msg);

        /**
         * Called after a remote open request succeeds.
         */
        void openDoorSuccess();

        void openDoorError(String msg);
    }


    interface IPresenter {
        void requestDoorList(DeviceListRequestDTO requestDTO);

        //远程开门
        void openRemoteDoor(String projectId, RemoteOpenDoorRequestDTO remoteOpenDoorRequestDTO, DoorDeviceBean bean);
    }
}
