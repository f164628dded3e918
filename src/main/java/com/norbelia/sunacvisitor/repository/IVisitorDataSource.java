/*
 * Declares the visitor operations the app can request: permissions, project-id conversion, room
 * lists, cloud settings, invitations, visitor records and vehicle info. Every method except
 * getCacheProjectId returns nothing and reports its result later through a callback. That callback
 * is either a nested interface with one success and one error method, or the shared ResultCallback
 * type. Error methods receive a message string in place of data. The repository, the local source
 * and the remote source all implement this interface, so callers can hold any of them behind this
 * type.
 */
package com.norbelia.sunacvisitor.repository;

import com.norbelia.rx_base.http.callback.ResultCallback;
import com.norbelia.sunacvisitor.entity.bean.VisitorResp;
import com.norbelia.sunacvisitor.entity.request.AddCarInfoRequestDTO;
import com.norbelia.sunacvisitor.entity.request.AddVisitorRequestDTO;
import com.norbelia.sunacvisitor.entity.request.NewAddVisitorRequestDTO;
import com.norbelia.sunacvisitor.entity.request.QueryCarInfoRequestDTO;
import com.norbelia.sunacvisitor.entity.request.VisitorInvitationRequestDTO;
import com.norbelia.sunacvisitor.entity.request.VisitorListRequestDTO;
import com.norbelia.sunacvisitor.entity.response.AddCarInfoResponseDTO;
import com.norbelia.sunacvisitor.entity.response.DeleteCarInfoRequestDTO;
import com.norbelia.sunacvisitor.entity.response.QueryCarInfoResponseDTO;
import com.norbelia.sunacvisitor.entity.response.RoomInfoResponseDTO;
import com.norbelia.sunacvisitor.entity.response.VisitorDetailResponseDTO;
import com.norbelia.sunacvisitor.entity.response.VisitorInvitationResponseDTO;
import com.norbelia.sunacvisitor.entity.response.VisitorListResponseDTO;
import com.norbelia.sunacvisitor.entity.response.VisitorOrderPermissionReponseDto;

import java.util.List;

public interface IVisitorDataSource {

    /**
     * 权限查询
     *
     * @param projectId 项目id
     * @param roomId    房间id
     * @param callback  回调
     */
    void requestVisitorPermission(String projectId, String roomId, RequestVisitorPermissionCallback callback);

    /**
     * 权限查询回调
     */
    public interface RequestVisitorPermissionCallback {

        /**
         * 权限查询成功
         *
         * @param permission 权限实体类
         */
        public void requestVisitorPermissionSuccess(VisitorOrderPermissionReponseDto permission);

        /**
         * 权限查询失败
         */
        public void requestVisitorPermissionError(String message);
    }

    /**
     * 权限检测
     *
     * @param projectId 项目id
     * @param roomId    房间id
     * @param callback  回调
     */
    void requestCheckPermission(String projectId, String roomId, ResultCallback<Boolean> callback);

    /**
     * CNAC用户项目转换
     *
     * @param identity 用户身份标识
     * @param callback 回调访客项目库id
     */
    void transformProjectId(String identity, ResultCallback<String> callback);

    /**
     * 获取房间列表
     *
     * @param queryCode 编码
     * @param callback  回调
     */
    void requestRoomInfoList(String queryCode, RequestRootInfoCallback callback);

    /**
     * 房间Info回调
     */
    interface RequestRootInfoCallback {

        /**
         * Receives the full room list in one call; the local sample source passes five rooms and
         * marks only the first as the default choice.
         */
        void requestRoomInfoListSuccess(List<RoomInfoResponseDTO> list);

        /**
         * Called instead of the success method, with a message in place of the list.
         */
        void requestRoomInfoError(String error);
    }

    /**
     * 云平台设置
     *
     * @param projectId  认证项目id
     * @param isDownload 是否下载到本地
     * @param callback   回调接口
     */
    void requestCloudSettings(String projectId, boolean isDownload, RequestCloudSettingsCallback callback);

    /**
     * 云平台设置回调接口
     */
    interface RequestCloudSettingsCallback {

        /**
         * Carries no data, so the caller learns only that the settings step finished.
         */
        void requestSettinsSuccess();

        void requestSettingsError(String error);
    }

    /**
     * 访客邀请初始化接口
     *
     * @param projectId
     */
    void initVisitorInvitation(VisitorInvitationRequestDTO projectId, ResultCallback<VisitorInvitationResponseDTO> callback);


    /**
     * 列表查询
     *
     * @param requestDto 查询请求
     * @param callback   回调
     */
    void requestVisitorList(VisitorListRequestDTO requestDto, RequestVisitorListCallback callback);

    /**
     * 查询访客列表回调
     */
    interface RequestVisitorListCallback {

        /**
         * The response wraps the visitor list; the local sample version fills it with four
         * visitors whose status codes run from 0 to 3.
         */
        void requestSuccess(VisitorListResponseDTO visitorListResponseDTO);

        void requestError(String error);
    }

    /**
     * 访客预约
     *
     * @param queryAddVisitor
     * @param callback
     */
    void requestAddVisitorRecord(AddVisitorRequestDTO queryAddVisitor, RequestAddVisitorRecordCallback callback);

    /**
     * 访客预约回调
     */
    public interface RequestAddVisitorRecordCallback {

        /**
         * No payload is returned for the new record.
         */
        void addVisitorRecordSuccess();

        void addVisitorRecordError(String error);
    }

    /**
     * 新增访客接口
     *
     * @param queryAddVisitor
     * @param callback
     */
    void requestAddVisitorPerson(NewAddVisitorRequestDTO queryAddVisitor, RequestAddVisitorPersonCallback callback);

    /**
     * 新增访客回调
     */
    public interface RequestAddVisitorPersonCallback {

        /**
         * The VisitorResp passed here holds the validated value and the visitor id as strings.
         */
        void addVisitorPersonSuccess(VisitorResp visitorResp);

        void addVisitorPersonError(String error);
    }

    /**
     * 访客详情
     *
     * @param visitorId
     * @param callback
     */
    void requestVisitorDetail(String visitorId, RequestVisitorDetailCallback callback);

    /**
     * 访客详情回调
     */
    interface RequestVisitorDetailCallback {
        /**
         * Receives one detail object for the visitor id that was given to requestVisitorDetail.
         */
        void requestVisitorDetailSuccess(VisitorDetailResponseDTO responseDTO);

        void requestVisitorDetailError(String error);
    }

    /**
     * 访客取消
     *
     * @param visitorId
     * @param callback
     */
    void requestCancelVisitor(String visitorId, RequestCancelVisitorCallback callback);

    /**
     * 访客取消回调
     */
    interface RequestCancelVisitorCallback {
        /**
         * Success has no payload; it only reports that the cancel completed.
         */
        void requestCancelVisitorSuccess();

        void requestCancelVisitorError(String error);
    }

    /**
     * 访客车辆信息添加接口
     *
     * @param request 访客车辆信息请求实体类
     * @param callback 回调
     */
    void addVisitorCarInfo(AddCarInfoRequestDTO request,AddVisitorCarInfoResultCallback callback);

    /**
     * Looks up vehicle info for the request and answers through a
     * QueryVisitorCarInfoResultCallback.
     */
    void queryCarInfo(QueryCarInfoRequestDTO requestDTO,QueryVisitorCarInfoResultCallback callback);

    /**
     * Deletes vehicle info; the success callback carries no data.
     */
    void deleteCarInfo(DeleteCarInfoRequestDTO requestDTO,DeleteCarInfoResultCallback callback);

    /**
     * Result of addVisitorCarInfo: success carries the added-car response, and error carries a
     * message.
     */
    interface AddVisitorCarInfoResultCallback{
        void addVisitorCarInfoSuccess(AddCarInfoResponseDTO responseDTO);

        void addVisitorCarInfoError(String errorMsg);
    }

    /**
     * Result of queryCarInfo, carrying either the query response or an error message.
     */
    interface QueryVisitorCarInfoResultCallback{
        void queryVisitorCarInfoSuccess(QueryCarInfoResponseDTO responseDTO);

        void queryVisitorCarInfoError(String errorMsg);
    }

    /**
     * Result of deleteCarInfo; the success method takes no arguments.
     */
    interface DeleteCarInfoResultCallback{
        void deleteCarInfoSuccess();

        void deleteCarInfoError(String errorMsg);
    }

    /**
     * 获取缓存的项目id
     * @param encryptRoomId
     * @return
     */
    String getCacheProjectId(String encryptRoomId);
}
