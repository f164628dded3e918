/*
 * Sends face-detect, face-upload and image-scaling requests to the server and reports each outcome
 * to the attached FaceContract.View. Each method builds one Observable from FaceApiSerivice and
 * hands it to HttpUtils.request with an anonymous callback. That callback sends success to the
 * view's matching Success method and failure to its Error method. Only the error message reaches
 * the view, and the code is dropped. uploadFaceId is the one method that picks between endpoints,
 * choosing one of three by appType.
 */
package com.calnonia.face.activity;

import com.norbelia.rx_base.base.BaseResponseDTO;
import com.norbelia.rx_base.http.HttpUtils;
import com.norbelia.rx_base.mvp.IMVPPresenter;
import com.calnonia.face.api.FaceApiSerivice;
import com.calnonia.face.bean.FaceDeteceRes;
import com.calnonia.face.bean.FaceDetectReq;
import com.calnonia.face.bean.FaceScaleReq;
import com.calnonia.face.bean.FaceScaleRes;
import com.calnonia.face.bean.FaceUploadRes;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class FacePresenter extends IMVPPresenter<FaceContract.View> implements FaceContract.Presenter {

    @Override
    public void detectFace(FaceDetectReq faceDetectReq) {
        // The request object goes unchanged into the POST body, so any checks on its fields have
        // to be done before this call.
        HttpUtils.request(HttpUtils.getService(FaceApiSerivice.class).detectFace(faceDetectReq), new HttpUtils.HttpCallbackImpl<FaceDeteceRes>() {
            @Override
            public void requestSuccess(FaceDeteceRes faceDeteceRes) {
                getView().detectFaceSuccess(faceDeteceRes);
            }

            @Override
            public void requestError(String code, String errorMsg) {
                getView().detectFaceError(errorMsg);
            }

            @Override
            public void generateDispose(Disposable d) {

            }
        });
    }

    @Override
    public void uploadFaceId(String faceId,String personId, String projectId, int appType,String accountId,String faceUrl) {

        // Starts as null so that an appType the switch does not handle leaves nothing to send.
        Observable<BaseResponseDTO<FaceUploadRes>> observable = null;
        // 0 selects the zhenxin self endpoint, 1 the zhenxin staff-or-liver endpoint and 2 the
        // guixin self endpoint. accountId and faceUrl are passed in a different order where needed
        // to match each signature.
        switch (appType) {
            case 0:
                observable = HttpUtils.getService(FaceApiSerivice.class).gatherSelfZhenxin(faceId, projectId, accountId, faceUrl);
                break;
            case 1:
                // Only this branch sends personId; for appTypes 0 and 2 the personId argument is
                // ignored.
                observable = HttpUtils.getService(FaceApiSerivice.class).gatherPjtStaffOrLiver(faceId,projectId, personId, faceUrl,accountId);
                break;
            case 2:
                observable = HttpUtils.getService(FaceApiSerivice.class).gatherSelf(faceId, projectId, accountId, faceUrl);
                break;
        }
        // For an appType such as 3 the method returns here, so the view gets neither
        // uploadFaceIdSuccess nor uploadFaceIdError.
        if (observable == null) return;
        HttpUtils.request(observable, new HttpUtils.HttpCallbackImpl<FaceUploadRes>() {
            @Override
            public void requestSuccess(FaceUploadRes faceUploadRes) {
                getView().uploadFaceIdSuccess(faceUploadRes);
            }

            @Override
            public void requestError(String code, String errorMsg) {
                getView().uploadFaceIdError(errorMsg);
            }

            @Override
            public void generateDispose(Disposable d) {

            }

        });
    }

    @Override
    public void saveScalingLogo(FaceScaleReq faceScaleReq) {
        HttpUtils.request(HttpUtils.getService(FaceApiSerivice.class).saveScalingLogo(faceScaleReq), new HttpUtils.HttpCallbackImpl<FaceScaleRes>() {
            @Override
            public void requestSuccess(FaceScaleRes faceScaleRes) {
                getView().saveScalingLogoSuccess(faceScaleRes);
            }

            @Override
            public void requestError(String code, String errorMsg) {
                getView().saveScalingLogoError(errorMsg);

            }

            @Override
            public void generateDispose(Disposable d) {

            }
        });
    }
}
