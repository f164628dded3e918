package com.calnonia.opendoor.api;

import com.norbelia.rx_base.base.BaseResponseDTO;
import com.calnonia.opendoor.bean.DoorDeviceBean;
import com.calnonia.opendoor.bean.OpenHistoryRes;
import com.calnonia.opendoor.bean.request.DeviceListRequestDTO;
import com.calnonia.opendoor.bean.request.RemoteOpenDoorRequestDTO;
import com.calnonia.opendoor.bean.response.PermissionResponseDTO;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @description 门禁API
 */

public interface OpenDoorApi {

    /**
     * 检查权限
     *
     * @param projectId 项目ID
     * @return 返回该项目的权限
     */
    @GET("auth/v1/pjtPerson/queryStatue")
    Maybe<BaseResponseDTO<PermissionResponseDTO>> checkPermission(@Query("projectId") String projectId);

    /**
     * @功能描述: 远程开门
     */
    @POST("auth/v1/remoteOpen")
    Maybe<BaseResponseDTO<Object>> remoteOpenDoor(@Body RemoteOpenDoorRequestDTO remoteOpenDoorRequestDTO);

    /**
     * 获取门禁设备列表
     *
     * @param deviceListRequestDTO
     * @return {@link BaseResponseDTO< List<DoorDeviceBean> >}
     */
    @POST("v1/acsDevice/getDevices")
    Maybe<BaseResponseDTO<List<DoorDeviceBean>>> requestDoorDeviceList(@Body DeviceListRequestDTO deviceListRequestDTO);


    /**
     * 获取开门记录
     * @param hashMap
     */
    @POST("pass/v1/pageCurtUserPassRecords")
    Observable<BaseResponseDTO<OpenHistoryRes>> getPageCurtUserPassRecords(@Body HashMap<String, Object> hashMap);

}
