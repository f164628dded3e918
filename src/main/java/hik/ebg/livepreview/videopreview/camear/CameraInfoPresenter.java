/*
 * Connects the camera list view to the repository supplied by Injection. Each request method hands
 * its DTO to the matching repository call, with a callback that forwards the result to the
 * attached view. Both list requests report into the same view methods, showCameraInfo on success
 * and requestCameraInfoError on failure, so the fragment does not need to know which list
 * answered. The presenter keeps no state besides the repository.
 */
package hik.ebg.livepreview.videopreview.camear;

import com.norbelia.rx_base.mvp.IMVPPresenter;

import hik.ebg.livepreview.entry.bean.CameraInfoBean;
import hik.ebg.livepreview.entry.request.CameraInfoRequestDTO;
import hik.ebg.livepreview.entry.request.RecentBrowseCameraRequestDTO;
import hik.ebg.livepreview.entry.request.SaveBrowseRecordRequestDTO;
import hik.ebg.livepreview.inject.Injection;
import hik.ebg.livepreview.repository.IPreviewDataSource;

import java.util.List;

public class CameraInfoPresenter extends IMVPPresenter<CameraInfoContract.IView> implements CameraInfoContract.IPresenter {


    private IPreviewDataSource repository;

    /**
     * Fetches the repository once, when the presenter is built.
     */
    public CameraInfoPresenter() {
        repository = Injection.provideRepository();
    }

    @Override
    public void requestCameraInfo(CameraInfoRequestDTO requestDTO) {
        repository.requestCameraList(requestDTO, new IPreviewDataSource.RequestCameraListCallback() {
            @Override
            public void requestCameraListSuccess(List<CameraInfoBean> pageResult, boolean isLastPage) {
                // Passes the repository's isLastPage flag unchanged as the view's second argument.
                getView().showCameraInfo(pageResult, isLastPage);
            }

            @Override
            public void requestCameraListError(String msg) {
                getView().requestCameraInfoError(msg);
            }
        });
    }

    @Override
    public void requestRecentBrowseCameraInfo(RecentBrowseCameraRequestDTO requestDTO) {
        // Uses its own repository callback type for the recently browsed list, but reports to the
        // same view methods as the camera list.
        repository.requestRecentBrowseCamera(requestDTO, new IPreviewDataSource.RequestRecentBrowseCameraCallback() {
            @Override
            public void requestRecentBrowseSuccess(List<CameraInfoBean> pageResult, boolean isLastPage) {
                getView().showCameraInfo(pageResult, isLastPage);
            }

            @Override
            public void requestRecentBrowseError(String msg) {
                getView().requestCameraInfoError(msg);
            }
        });
    }

    @Override
    public void saveBrowseRecord(SaveBrowseRecordRequestDTO requestDTO) {
        // Forwards both success and error to the view unchanged.
        repository.saveBrowseRecord(requestDTO, new IPreviewDataSource.SaveBrowseRecordCallback() {
            @Override
            public void saveBrowseRecordSuccess(CameraInfoBean data) {
                getView().saveBrowseRecordSuccess(data);

            }

            @Override
            public void saveBrowseRecordError(String msg) {

                getView().saveBrowseRecordError(msg);
            }
        });
    }
}
