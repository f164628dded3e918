/*
 * Declares the Retrofit endpoints for the live-together feature. Each method returns an RxJava
 * Observable whose BaseResponseDTO wraps the payload. The GET calls send their arguments as URL
 * query parameters. The save call posts a map as the JSON request body.
 */
package com.calnonia.livetogether.api;

import com.norbelia.rx_base.base.BaseResponseDTO;
import com.calnonia.livetogether.bean.ConhabitDto;
import com.calnonia.livetogether.bean.ConhabitFaceDto;
import com.calnonia.livetogether.bean.RoomInfoResponseDTO;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * HttpUtils.getService creates instances of this interface in the detail presenter. The save body
 * it posts carries projectId, roomId, personId, imgId and relationShip, keyed exactly as the
 * presenter builds them.
 */
public interface LiveTogetherApi {
    //获取房间信息列表
    @GET("region/v1/guixin/listRooms")
    Observable<BaseResponseDTO<List<RoomInfoResponseDTO>>> requestRoomInfoList(@Query("projectId") String projectId);

    //获取同住人列表
    @GET("face/v1/conhabit/list")
    Observable<BaseResponseDTO<List<ConhabitDto>>> getConhabitList(@Query("projectId") String projectId,
                                                                   @Query("roomId") String roomId);

    //查询同住人照片详情
    @GET("face/v1/conhabit/queryDetail")
    Observable<BaseResponseDTO<ConhabitFaceDto>> getConhabitQueryDetail(@Query("projectId") String projectId,
                                                                        @Query("roomId") String roomId,
                                                                        @Query("personId") String personId);

    //上传人脸照片
    @POST("face/v1/conhabit/save")
    Observable<BaseResponseDTO<Boolean>> postConhabitQuerySave(@Body HashMap<String, Object> body);
}
