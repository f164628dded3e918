/*
 * Defines both sides of the camera list's MVP pair. The view receives camera pages, browse-record
 * results and error messages, and the presenter accepts a camera list request, a recently browsed
 * cameras request, or a request to record a browse.
 */
package hik.ebg.livepreview.videopreview.camear;

import com.norbelia.rx_base.base.IBaseContract;

import hik.ebg.livepreview.entry.bean.CameraInfoBean;
import hik.ebg.livepreview.entry.request.CameraInfoRequestDTO;
import hik.ebg.livepreview.entry.request.RecentBrowseCameraRequestDTO;
import hik.ebg.livepreview.entry.request.SaveBrowseRecordRequestDTO;

import java.util.List;

public interface CameraInfoContract {


    interface IView extends IBaseContract.IBaseView {

        void showCameraInfo(List<CameraInfoBean> pageResultDTO, boolean hasMore);

        void requestCameraInfoError(String msg);

        void saveBrowseRecordSuccess(CameraInfoBean data);

        void saveBrowseRecordError(String msg);
    }

    interface IPresenter {

        void requestCameraInfo(CameraInfoRequestDTO requestDTO);

        void requestRecentBrowseCameraInfo(RecentBrowseCameraRequestDTO requestDTO);

        void saveBrowseRecord(SaveBrowseRecordRequestDTO requestDTO);
    }


}
