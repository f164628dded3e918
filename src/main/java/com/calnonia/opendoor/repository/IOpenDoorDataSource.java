/*
 * Declares one contract shared by the repository and by the local and remote sources it wraps. It
 * covers loading the device list, sending an open request, checking the remote-open permission,
 * and three overloads that write a list or a single device into the local store.
 */
package com.calnonia.opendoor.repository;

import com.norbelia.rx_base.http.callback.ResultCallback;
import com.calnonia.opendoor.bean.DoorDeviceBean;
import com.calnonia.opendoor.bean.request.DeviceListRequestDTO;
import com.calnonia.opendoor.bean.request.RemoteOpenDoorRequestDTO;
import com.calnonia.opendoor.bean.response.PermissionResponseDTO;

import java.util.List;

/**
 * Results and failures come back through ResultCallback; only the two write overloads without a
 * callback report nothing.
 */
public interface IOpenDoorDataSource {
    /**
     * 请求门列表
     * @param saveLocal 是否保存到本地
     */
    void requestDoorDeviceList(DeviceListRequestDTO requestDTO, boolean saveLocal, ResultCallback<List<DoorDeviceBean>> callback);

    /**
     * 发送开门请求
     */
    void openRemoteDoor(String projectId, RemoteOpenDoorRequestDTO requestDTO, DoorDeviceBean targetDoor, ResultCallback<Object> resultCallback);

    /**
     * 检查物业远程开门权限
     * @param projectId 小区id
     * @param callback 回调
     */
    void checkPermission(String projectId, ResultCallback<PermissionResponseDTO> callback);

    /**
     * 更新门列表
     */
    void updateDoorDeviceList(String projectId, List<DoorDeviceBean> list, ResultCallback<List<DoorDeviceBean>> callback);

    /**
     * 更新门列表
     */
    void updateDoorDeviceList(String projectId, List<DoorDeviceBean> list);

    /**
     * 更新单个数据
     */
    void updateDoorDeviceList(String projectId, DoorDeviceBean targetDoor);
}
