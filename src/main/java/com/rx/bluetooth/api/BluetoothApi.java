/*
 * Declares the Retrofit GET calls for the Bluetooth card feature. Two calls hit the same path to
 * fetch a card number string for a project and account, one as an Observable and one as a Maybe.
 */
package com.rx.bluetooth.api;

import com.norbelia.rx_base.base.BaseResponseDTO;
import com.rx.bluetooth.entry.response.UUIDResponseDTO;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 描述: 蓝牙
 */
public interface BluetoothApi {

    //旧接口，获取蓝牙卡号
    @GET("v1/card/bt/fetchWithPjt")
    Observable<BaseResponseDTO<String>> requestBlueToothCardNum(@Query("projectId") String projectId, @Query("accountId") String accountId);

    //新接口，获取蓝牙卡号
    @GET("v1/card/bt/fetchWithPjt")
    Maybe<BaseResponseDTO<String>> requestBlueToothCardNumNew(@Query("projectId") String projectId, @Query("accountId") String accountId);

    /**
     * Takes no query parameters and returns every UUID set wrapped in the base response.
     */
    @GET("v1/card/bt/queryUuid")
    Maybe<BaseResponseDTO<List<UUIDResponseDTO>>> requestUUIDList();


}
