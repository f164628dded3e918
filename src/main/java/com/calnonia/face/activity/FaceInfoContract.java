/*
 * Pairs the face info screen's two presenter requests, fetching a face URL and deleting a face,
 * with their success and error callbacks; both interfaces are visible only within this package.
 */
package com.calnonia.face.activity;

import com.norbelia.rx_base.base.IBaseContract;

public class FaceInfoContract {
    interface View extends IBaseContract.IBaseView {
        void getFaceInfoSuccess(String url);

        void getFaceInfoError(String errorMsg);

        void deleteFacePhotoSuccess();

        void deleteFacePhotoError(String errorMsg);
    }

    interface Presenter {
        void getFaceInfo(String accountId, String personId, int gatherType);

        void deleteFacePhoto(String personId);
    }
}
