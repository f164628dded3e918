/*
 * Retrofit service contract for the visitor feature, covering room lists, project id translation,
 * visitor creation and records, invitations, permission checks and parking plate orders. Each call
 * wraps its payload in BaseResponseDTO, so callers unwrap the response object before reading data.
 * GET parameters travel as URL query strings and POST bodies go through whatever converter the
 * Retrofit instance is built with. Observable and Maybe returns each make one HTTP request per
 * subscription; a Maybe emits the single response or an error.
 */
package com.norbelia.sunacvisitor.api;

import com.norbelia.rx_base.base.BaseResponseDTO;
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

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths without a leading slash resolve relative to the base URL, but the visitor check/before
 * path starts with a slash, so Retrofit resolves it against the host root and drops any path
 * segments in the base URL. transProjectId and transformProjectId hit the same endpoint and differ
 * only in their Rx return type. The three plate-order calls send the caller's value in a Group
 * header as well as the JSON body. For the query-parameter calls, Retrofit leaves a null argument
 * out of the URL instead of sending an empty value.
 */
public interface VisitorApi {


    /**
     * 多房屋情况调用此接口
     *
     * @param projectId 项目ID
     * @return 房屋信息
     *
     */
    @GET("region/v1/guixin/listRooms")
    Observable<BaseResponseDTO<List<RoomInfoResponseDTO>>> requestRoomInfoList(@Query("projectId") String projectId);


    /**
     * 房屋绑定列表查询，带访客权限
     *
     * @param projectId 项目ID
     * @return 房屋信息
     *
     */
    @GET("region/v1/listRoomsWithVisitorAuth")
    Observable<BaseResponseDTO<List<RoomInfoResponseDTO>>> requestRoomInfoListWithAuth(@Query("projectId") String projectId);


    /**
     * 转换项目Id
     *
     * @param projectId 桂信项目Id
     * @return 返回结果
     */
    @GET("face/v1/change/projectId")
    Observable<BaseResponseDTO<String>> transProjectId(@Query("projectId") String projectId);

    /**
     * 转换项目Id
     *
     * @param projectId 桂信项目Id
     * @return 返回结果
     */
    @GET("face/v1/change/projectId")
    Maybe<BaseResponseDTO<String>> transformProjectId(@Query("projectId") String projectId);

    /**
     * 增加访客
     *
     * @param addVisitorRequest 访客资料
     * @return 结果
     *
     */
    @POST("visitor/v1/visitor/add")
    Observable<BaseResponseDTO<Object>> requestAddVisitorRecord(@Body AddVisitorRequestDTO addVisitorRequest);


    /**
     * 增加访客个人信息（生成访客id）
     *
     * @param addVisitorRequest 访客资料
     * @return 结果
     *
     */
    @POST("visitor/v1/visitor/person/add")
    Observable<BaseResponseDTO<String>> requestAddVisitorPerson(@Body AddVisitorRequestDTO addVisitorRequest);

    /**
     * 新的增加访客接口
     */
    @POST("visitor/v1/add")
    Observable<BaseResponseDTO<VisitorResp>> requestNewAddVisitorPerson(@Body NewAddVisitorRequestDTO addVisitorRequest);

    /**
     * 查询访客记录信息
     *
     * @param request 查询访客入参
     * @return 返回访客记录列表
     *
     */
    @POST("visitor/v1/visitor/record/page")
    Observable<BaseResponseDTO<VisitorListResponseDTO>> requestVisitorRecordList(@Body VisitorListRequestDTO request);


    /**
     * 访客详情接口
     *
     * @param visitorId 访客id
     */
    @GET("visitor/v1/visitor/detail")
    Observable<BaseResponseDTO<VisitorDetailResponseDTO>> requestVisitorDetail(@Query("visitorId") String visitorId);


    /**
     * 发起访客邀请
     *
     * @param invitationRequestDTO request
     * @return 邀请id
     */
    @POST("visitor/v1/initiateVisitorInvitation")
    Maybe<BaseResponseDTO<String>> invitation(@Body VisitorInvitationRequestDTO invitationRequestDTO);

    /**
     * 查询访客邀请界面展示内容
     *
     * @param invitationId 邀请id
     * @return 请求结果
     */
    @GET("visitor/v1/getVisitorInvitationPrompt")
    Maybe<BaseResponseDTO<VisitorInvitationResponseDTO>> requestInvitationInfo(@Query("invitationId") String invitationId);


    /**
     * 取消访客
     *
     * @param visitorId 访客Id
     * @return 请求结果
     */
    @GET("visitor/v1/visitor/cancel")
    Observable<BaseResponseDTO<Object>> requestCancelVisitor(@Query("visitorId") String visitorId);


    /**
     * 查询访客权限
     *
     * @param key       房屋ID
     * @param projectId 项目ID
     * @return 返回值
     *
     */
    @GET("/visitor/v1/visitor/check/before")
    Observable<BaseResponseDTO<VisitorOrderPermissionReponseDto>> getVisitorPermission(@Query("roomId") String key,
                                                                                       @Query("projectId") String projectId);

    /**
     * 校验访客预约权限
     *
     * @param projectId 项目ID
     * @param accountId 用户accountId
     * @return 鉴权结果
     *
     */
    @GET("visitor/v1/visitor/check/auth")
    Maybe<BaseResponseDTO<Boolean>> checkVisitorPermission(@Query("projectId") String projectId,
                                                           @Query("accountId") String accountId);


    /**
     * 添加车辆信息
     *
     * @param addCarInfoRequestDTO DTO
     * @return DTO
     *
     */
    @POST("sunac/openapi/v1/parking/plateOrder/add")
    Observable<BaseResponseDTO<AddCarInfoResponseDTO>> addVisitorCarInfo(@Header("Group") String group, @Body AddCarInfoRequestDTO addCarInfoRequestDTO);

    /**
     * 查询车辆信息
     *
     * @param queryCarInfoRequestDTO DTO
     * @return DTO
     *
     */
    @POST("sunac/openapi/v1/parking/plateOrder/query")
    Observable<BaseResponseDTO<QueryCarInfoResponseDTO>> queryCarInfo(@Header("Group") String group, @Body QueryCarInfoRequestDTO queryCarInfoRequestDTO);




    /**
     * 删除车辆信息
     *
     * @param deleteCarInfo    DTO
     * @return DTO
     *
     */
    @POST("sunac/openapi/v1/parking/plateOrder/delete")
    Observable<BaseResponseDTO<Object>> deleteCarInfo(@Header("Group") String group,@Body DeleteCarInfoRequestDTO deleteCarInfo);

}
