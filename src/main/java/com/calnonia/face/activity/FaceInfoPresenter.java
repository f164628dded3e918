/*
 * Presenter for the face info screen. Each method picks one FaceApiSerivice call, runs it through
 * HttpUtils.request and reports the outcome to the attached view. Errors reach the view only as
 * the message; the code is dropped.
 */
package com.calnonia.face.activity;

import com.norbelia.rx_base.UserInfoManager;
import com.norbelia.rx_base.base.BaseResponseDTO;
import com.norbelia.rx_base.http.HttpUtils;
import com.norbelia.rx_base.mvp.IMVPPresenter;
import com.calnonia.face.api.FaceApiSerivice;
import com.calnonia.face.bean.FaceScaleRes;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class FaceInfoPresenter extends IMVPPresenter<FaceInfoContract.View> implements FaceInfoContract.Presenter {
    @Override
    public void getFaceInfo(String accountId, String personId, int gatherType) {
        // gatherType chooses the endpoint. 0 uses fetchFaceZhenxin by account id, 2 uses fetchFace
        // by account id, and any other value, such as 1, uses gatOrtherFace by personId.
        Observable<BaseResponseDTO<String>> observable = gatherType == 0 ? HttpUtils.getService(FaceApiSerivice.class).fetchFaceZhenxin(accountId) :
                gatherType == 2 ? HttpUtils.getService(FaceApiSerivice.class).fetchFace(accountId) :
                        HttpUtils.getService(FaceApiSerivice.class).gatOrtherFace(personId);
        HttpUtils.request(observable, new HttpUtils.HttpCallbackImpl<String>() {
            @Override
            public void requestSuccess(String data) {
                // data is the face URL; an empty one is how the view learns that no face exists.
                getView().getFaceInfoSuccess(data);
            }

            @Override
            public void requestError(String code, String msg) {
                getView().getFaceInfoError(msg);
            }

            @Override
            public void generateDispose(Disposable d) {
            }
        });
    }

    @Override
    public void deleteFacePhoto(String personId) {
        // another person's face (gatherType 1 shows it by personId) is deleted by that personId, the caller's own without one
        FaceApiSerivice service = HttpUtils.getService(FaceApiSerivice.class);
        // personId must not be null, because equals is called on it. An id equal to the current
        // account id selects deleteOwnerFacePicture.
        HttpUtils.request(personId.equals(UserInfoManager.getInstance().getAccountId()) ? service.deleteOwnerFacePicture() : service.deleteFacePicture(personId), new HttpUtils.HttpCallbackImpl<FaceScaleRes>() {
            @Override
            public void requestSuccess(FaceScaleRes data) {
                getView().deleteFacePhotoSuccess();
            }

            @Override
            public void generateDispose(Disposable d) {

            }

            @Override
            public void requestError(String code, String message) {
                getView().deleteFacePhotoError(message);
            }
        });
    }
}
