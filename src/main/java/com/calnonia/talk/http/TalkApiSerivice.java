/*
 * Declares the Retrofit endpoints for saving call settings, reading their switch states, and
 * fetching the SIP account. Each endpoint returns an RxJava Observable of the server's
 * BaseResponseDTO wrapper.
 */
package com.calnonia.talk.http;

import com.norbelia.rx_base.base.BaseResponseDTO;
import com.calnonia.talk.bean.SipBean;
import com.calnonia.talk.bean.VoipSettingBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * talkSet's path has no leading slash, so Retrofit resolves it against the base URL's path, while
 * the two GET paths start at the host root.
 */
public interface TalkApiSerivice {

    /**
     * 保存通话设置
     * @return
     */
    @POST("v1/cloudtalking/guixin/talkSet")
    Observable<BaseResponseDTO<Void>> talkSet(@Body VoipSettingBean settingBean);

    /**
     * 获取呼叫SIP账号信息
     * @return
     */
    @GET("/v1/cloudtalking/guixin/getSipnumberInfo")
    Observable<BaseResponseDTO<SipBean>> getSipnumberInfo();

    /**
     * 获取通话设置的开关状态
     * @return
     */
    @GET("/v1/cloudtalking/guixin/getTalkStatus")
    Observable<BaseResponseDTO<List<VoipSettingBean>>> getTalkStatus();
}
