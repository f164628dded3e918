/*
 * Declares the view and presenter sides of face upload, scaling-logo save and face detection. Each
 * presenter request is answered on the view by a success or an error callback from its matching
 * pair, and the error side carries only a message string.
 */
package com.calnonia.face.activity;

import com.norbelia.rx_base.base.IBaseContract;
import com.calnonia.face.bean.FaceDeteceRes;
import com.calnonia.face.bean.FaceDetectReq;
import com.calnonia.face.bean.FaceScaleReq;
import com.calnonia.face.bean.FaceScaleRes;
import com.calnonia.face.bean.FaceUploadRes;

public class FaceContract {

    public interface View extends IBaseContract.IBaseView {
        void uploadFaceIdSuccess(FaceUploadRes faceUploadRes);

        void uploadFaceIdError(String msg);

        void saveScalingLogoSuccess(FaceScaleRes faceUploadRes);

        void saveScalingLogoError(String msg);

        void detectFaceSuccess(FaceDeteceRes res);

        void detectFaceError(String msg);
    }

    public interface Presenter {
        /**
         * Unlike the other two requests, this one takes the account credentials and face details
         * as separate arguments rather than one request object.
         */
        void uploadFaceId(String accountId, String accountToken, String faceId, int gatherType, String channel, String faceUrl);

        void saveScalingLogo(FaceScaleReq scaleReq);

        void detectFace(FaceDetectReq detectReq);
    }
}
