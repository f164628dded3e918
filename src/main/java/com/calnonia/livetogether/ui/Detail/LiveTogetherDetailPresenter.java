/*
 * Runs the detail query and the face save for the detail screen through HttpUtils. Each method
 * shows the loading indicator before sending. Both the success and error callbacks dismiss it
 * before forwarding the outcome to the view. Error codes are dropped, so only the message reaches
 * the view.
 */
package com.calnonia.livetogether.ui.Detail;

import com.norbelia.rx_base.http.HttpUtils;
import com.norbelia.rx_base.mvp.IMVPPresenter;
import com.calnonia.livetogether.api.LiveTogetherApi;
import com.calnonia.livetogether.bean.ConhabitFaceDto;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class LiveTogetherDetailPresenter extends IMVPPresenter<LiveTogetherDetailContract.IView> implements LiveTogetherDetailContract.IPresenter {

    @Override
    public void getConhabitQueryDetail(String projectId, String roomId, String personId) {
        // Because loading is shown here, every callback branch has to call dismissLoading. A new
        // branch that skips it would leave the indicator on screen.
        this.getView().showLoading();
        HttpUtils.request(HttpUtils.getService(LiveTogetherApi.class)
                .getConhabitQueryDetail(projectId, roomId, personId), new HttpUtils.HttpCallbackImpl<ConhabitFaceDto>() {
            @Override
            public void requestSuccess(ConhabitFaceDto conhabitFaceDto) {
                getView().dismissLoading();
                // The response object is forwarded unchanged; the view reads name, sex,
                // relationship and faceUrl from it.
                getView().getConhabitQueryDetailSuccess(conhabitFaceDto);

            }

            @Override
            public void requestError(String errorCode, String msg) {
                getView().dismissLoading();
                getView().getConhabitQueryDetailError(msg);
            }

            @Override
            public void generateDispose(Disposable disposable) {
            }
        });
    }

    @Override
    public void postConhabitQuerySave(String projectId, String roomId, String personId, String imgId,int relationShip) {
        this.getView().showLoading();
        // The body keys are sent as written, including "relationShip" with a capital S. imgId goes
        // in as passed, null included, since HashMap accepts null values.
        HashMap<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        map.put("roomId", roomId);
        map.put("personId", personId);
        map.put("imgId", imgId);
        // The int relationship is autoboxed to an Integer when it is stored in the map.
        map.put("relationShip", relationShip);
        HttpUtils.request(HttpUtils.getService(LiveTogetherApi.class)
                .postConhabitQuerySave(map), new HttpUtils.HttpCallbackImpl<Boolean>() {
            @Override
            public void requestSuccess(Boolean aBoolean) {
                getView().dismissLoading();
                // The Boolean score result is forwarded as is; the view decides between the pass
                // and fail handling.
                getView().postConhabitQuerySaveSuccess(aBoolean);

            }

            @Override
            public void requestError(String errorCode, String msg) {
                getView().dismissLoading();
                // A failed save reports only msg; the view shows it as a toast and keeps its
                // unsaved picture id.
                getView().postConhabitQuerySaveError(msg);
            }

            @Override
            public void generateDispose(Disposable disposable) {

            }
        });
    }
}
