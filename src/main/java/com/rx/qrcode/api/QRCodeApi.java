/*
 * Retrofit interface for two GET endpoints, each offered both as an RxJava Observable and as a
 * Maybe. One fetches door-access QR code data for a project and an account, and the other converts
 * a project ID to another ID. Every reply is wrapped in BaseResponseDTO.
 */
package com.rx.qrcode.api;

import com.norbelia.rx_base.base.BaseResponseDTO;
import com.rx.qrcode.response.QRCodeResponseDTO;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QRCodeApi {

    // 获取门禁二维码数据
    @GET("qrcode/v1/qrcode/fetch")
    Observable<BaseResponseDTO<QRCodeResponseDTO>> requestQRCode(@Query("projectId") String projectId,
                                                                 @Query("accountId") String userId);

    // 获取门禁二维码数据
    @GET("qrcode/v1/qrcode/fetch")
    Maybe<BaseResponseDTO<QRCodeResponseDTO>> requestQRCodeNew(@Query("projectId") String projectId,
                                                         @Query("accountId") String userId);

    // 转化项目ID
    @GET("face/v1/change/projectId")
    Observable<BaseResponseDTO<String>> transformProjectId(@Query("projectId") String projectId);

    /**
     * Same conversion request as transformProjectId, emitted through a Maybe.
     */
    @GET("face/v1/change/projectId")
    Maybe<BaseResponseDTO<String>> transformProjectIdNew(@Query("projectId") String projectId);

}
