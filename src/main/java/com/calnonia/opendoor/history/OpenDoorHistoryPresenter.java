/*
 * Turns a history page request into a POST body map and sends it through the shared HTTP helper.
 * It then hands the reply's record list, or the error message, back to the attached view.
 */
package com.calnonia.opendoor.history;

import com.norbelia.rx_base.base.BaseResponseDTO;
import com.norbelia.rx_base.http.HttpUtils;
import com.norbelia.rx_base.mvp.IMVPPresenter;
import com.calnonia.opendoor.api.OpenDoorApi;
import com.calnonia.opendoor.bean.OpenHistoryRes;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * @description：开门记录 Presenter
 */
public class OpenDoorHistoryPresenter extends IMVPPresenter<OpenDoorHistoryContract.IView>
        implements OpenDoorHistoryContract.IPresenter {


    @Override
    public void getPageCurtUserPassRecords(String projectId, String startDate, String endDate, int pageSize, int pageNo) {
        // All five entries go in on every call. startDate and endDate are stored even when null,
        // before any range has been chosen.
        final HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("projectId",projectId);
        hashMap.put("startDate",startDate);
        hashMap.put("endDate",endDate);
        hashMap.put("pageSize",pageSize);
        hashMap.put("pageNo",pageNo);
        final Observable<BaseResponseDTO<OpenHistoryRes>> service = HttpUtils.getService(OpenDoorApi.class).getPageCurtUserPassRecords(hashMap);
        HttpUtils.request(service, new HttpUtils.HttpCallbackImpl<OpenHistoryRes>() {
            @Override
            public void requestSuccess(OpenHistoryRes res) {
                // Only the record list goes on to the view. Other fields of the reply are not used
                // here.
                getView().getPageCurtUserPassRecordsSuccess(res.getList());
            }

            @Override
            public void requestError(String code, String msg) {
                // The error code is dropped; the view gets only the message.
                getView().getPageCurtUserPassRecordsError(msg);
            }

            @Override
            public void generateDispose(Disposable disposable) {

            }
        });
    }
}
