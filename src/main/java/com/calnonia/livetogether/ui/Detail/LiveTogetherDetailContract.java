/*
 * Defines the calls between the detail screen and its presenter. The view asks for a co-resident's
 * details and for a face save. The presenter answers each request through a matching success or
 * error callback, carrying either the payload or a message.
 */
package com.calnonia.livetogether.ui.Detail;

import com.norbelia.rx_base.base.IBaseContract;
import com.calnonia.livetogether.bean.ConhabitFaceDto;

/**
 * 录入同住人信息、人脸
 **/
public interface LiveTogetherDetailContract {

    interface IView extends IBaseContract.IBaseView {
        //查询同住人照片详情
        void getConhabitQueryDetailSuccess(ConhabitFaceDto conhabitFaceDto);

        void getConhabitQueryDetailError(String message);

        //上传人脸
        void postConhabitQuerySaveSuccess(Boolean faceStatus);

        void postConhabitQuerySaveError(String message);
    }

    interface IPresenter {
        //查询同住人照片详情
        void getConhabitQueryDetail(String projectId, String roomId, String personId);

        //上传人脸
        void postConhabitQuerySave(String projectId, String roomId, String personId, String liveTogetherImgId, int relationShip);
    }
}
