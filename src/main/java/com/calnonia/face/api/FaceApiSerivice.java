/*
 * Declares the face service's HTTP endpoints for Retrofit, each returning an RxJava Observable of
 * BaseResponseDTO that wraps its payload. The detect and scaling calls POST a request object as
 * the body. Every other call is a GET whose arguments become query parameters under the names
 * given in each @Query. Gather endpoints come in guixin and zhenxin variants and return
 * FaceUploadRes. Fetch endpoints return a String payload, and both delete endpoints reuse
 * FaceScaleRes as their response type. Paths are relative, so they resolve against the Retrofit
 * base URL.
 */
package com.calnonia.face.api;

import com.norbelia.rx_base.base.BaseResponseDTO;
import com.calnonia.face.bean.FaceDeteceRes;
import com.calnonia.face.bean.FaceDetectReq;
import com.calnonia.face.bean.FaceScaleReq;
import com.calnonia.face.bean.FaceScaleRes;
import com.calnonia.face.bean.FaceUploadRes;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FaceApiSerivice {

    /**
     * 图片上传
     */
    @POST("face/v1/picture/pictureUpload")
    Observable<BaseResponseDTO<FaceDeteceRes>> detectFace(@Body FaceDetectReq faceDetectReq);


    /**
     * 图片缩放
     */
    @POST("face/v1/other/savenScalingLogo")
    Observable<BaseResponseDTO<FaceScaleRes>> saveScalingLogo(@Body FaceScaleReq faceScaleReq);


    /**
     * 桂心项目-采集本人图片
     * @param faceUrl 图片地址
     * @param accountId 申请人accountId
     */
    @GET("face/v1/guixin/gatherSelf")
    Observable<BaseResponseDTO<FaceUploadRes>> gatherSelf(@Query("faceId") String faceId,@Query("projectId") String projectId, @Query("accountId") String accountId, @Query("faceUrl") String faceUrl);

    /**
     * 真心项目-采集本人图片
     * @param faceUrl 图片地址
     * @param accountId 申请人accountId
     */
    @GET("face/v1/zhenxin/gatherSelf")
    Observable<BaseResponseDTO<FaceUploadRes>> gatherSelfZhenxin(@Query("faceId") String faceId,@Query("projectId") String projectId, @Query("accountId") String accountId, @Query("faceUrl") String faceUrl);


    /**
     * 真心项目-获取图片
     * @param accountId 申请人accountId
     */
    @GET("face/v1/zhenxin/fetchFace")
    Observable<BaseResponseDTO<String>> fetchFaceZhenxin(@Query("accountId") String accountId);


    /**
     * 真心项目-采集项目人员或租户图片
     * @param personId 租户或户员id
     * @param faceUrl 图片地址
     * @param accountId 申请人accountId
     */
    @GET("face/v1/zhenxin/gatherPjtStaffOrLiver")
    Observable<BaseResponseDTO<FaceUploadRes>> gatherPjtStaffOrLiver(@Query("faceId") String faceId,@Query("projectId") String projectId,@Query("personId") String personId, @Query("faceUrl") String faceUrl,@Query("accountId") String accountId);


    /**
     * 桂心项目-获取图片
     * @param accountId 申请人accountId
     */
    @GET("face/v1/guixin/fetchFace")
    Observable<BaseResponseDTO<String>> fetchFace(@Query("accountId") String accountId);


    /**
     * 获取他人采集的图片
     */
    @GET("face/v1/other/gatOrtherFace")
    Observable<BaseResponseDTO<String>> gatOrtherFace(@Query("personId") String personId);

    /**
     * Deletes by personId; Retrofit leaves a null personId out of the query string.
     */
    @GET("face/v1/deleteFace")
    Observable<BaseResponseDTO<FaceScaleRes>> deleteFacePicture(@Query("personId") String personId);

    /**
     * Unlike deleteFacePicture this takes no arguments, so the request carries no query string at
     * all.
     */
    @GET("face/v1/deleteOwnFace")
    Observable<BaseResponseDTO<FaceScaleRes>>deleteOwnerFacePicture();

}
