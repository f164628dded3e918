/*
 * Sends door requests to the server through an API service interface that HttpUtils supplies once,
 * in the private constructor, and that the single shared instance keeps. Each request method
 * builds its call and passes it through TransformUtils.parseResult(). It then subscribes the
 * caller's ResultCallback, so that callback receives the parsed result or the failure. The three
 * update overloads have empty bodies here.
 */
package com.calnonia.opendoor.repository.remote;

import com.norbelia.rx_base.http.HttpUtils;
import com.norbelia.rx_base.http.callback.ResultCallback;
import com.norbelia.rx_base.http.utils.TransformUtils;
import com.calnonia.opendoor.api.OpenDoorApi;
import com.calnonia.opendoor.bean.DoorDeviceBean;
import com.calnonia.opendoor.bean.request.DeviceListRequestDTO;
import com.calnonia.opendoor.bean.request.RemoteOpenDoorRequestDTO;
import com.calnonia.opendoor.bean.response.PermissionResponseDTO;
import com.calnonia.opendoor.repository.IOpenDoorDataSource;

import java.util.List;

public class OpenDoorRemoteRepository implements IOpenDoorDataSource {

    private static IOpenDoorDataSource instance;
    private OpenDoorApi api;
    private OpenDoorRemoteRepository(){
// The service is built once per instance, and getInstance reuses the instance, so every request
// goes through this one service object.
api = HttpUtils.getService(OpenDoorApi.class);
    }
    public static IOpenDoorDataSource getInstance(){
        if (instance == null){
            instance = new OpenDoorRemoteRepository();
        }
        return instance;
    }



    @Override
    public void requestDoorDeviceList(DeviceListRequestDTO requestBody,boolean isLocalLoad, ResultCallback<List<DoorDeviceBean>> callback) {

        // The request body is sent as given. The callback is the subscriber, so the device list
        // reaches the caller only through its callback methods.
        api.requestDoorDeviceList(requestBody)
                .compose(TransformUtils.parseResult())
                .subscribe(callback);
    }

    @Override
    public void openRemoteDoor(String devId, RemoteOpenDoorRequestDTO requestBody, final DoorDeviceBean dataBean,ResultCallback<Object> callback) {

        api.remoteOpenDoor(requestBody)
                .compose(TransformUtils.parseResult())
                .subscribe(callback);
    }

    @Override
    public void checkPermission(String communityId, ResultCallback<PermissionResponseDTO> callback) {

       // Only the community id goes to the server, and the reply is parsed into
       // PermissionResponseDTO for the callback.
       api.checkPermission(communityId)
               .compose(TransformUtils.parseResult())
               .subscribe(callback);
    }

    @Override
    public void updateDoorDeviceList(String communityId, List<DoorDeviceBean> doorDeviceList, ResultCallback<List<DoorDeviceBean>> callback) {

    }

    @Override
    public void updateDoorDeviceList(String communityId, List<DoorDeviceBean> doorDeviceList) {

    }

    @Override
    public void updateDoorDeviceList(String communityId, DoorDeviceBean doorDevice) {

    }


}
