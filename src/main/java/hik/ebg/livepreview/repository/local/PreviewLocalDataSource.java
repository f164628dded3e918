/*
 * Provides a local implementation of the preview data-source interface that holds no data: every
 * request method returns right away without reading its arguments or calling its callback. One
 * instance is created lazily through getInstance and handed out typed as the interface.
 */
package hik.ebg.livepreview.repository.local;

import com.norbelia.rx_base.http.callback.ResultCallback;

import hik.ebg.livepreview.entry.bean.RegionBean;
import hik.ebg.livepreview.entry.request.CameraInfoRequestDTO;
import hik.ebg.livepreview.entry.request.CreateOrderRequestDTO;
import hik.ebg.livepreview.entry.request.PlayBackUrlRequestDTO;
import hik.ebg.livepreview.entry.request.RecentBrowseCameraRequestDTO;
import hik.ebg.livepreview.entry.request.RegionBeanRequestDTO;
import hik.ebg.livepreview.entry.request.SaveBrowseRecordRequestDTO;
import hik.ebg.livepreview.entry.request.UploadPicRequestDTO;
import hik.ebg.livepreview.entry.request.VideoUrlRequestDTO;
import hik.ebg.livepreview.repository.IPreviewDataSource;

import java.util.List;

import okhttp3.MultipartBody;

public class PreviewLocalDataSource implements IPreviewDataSource {

    /**
     * Private so that instances come only from getInstance.
     */
    private PreviewLocalDataSource() {

    }

    private static PreviewLocalDataSource instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls, typed as
     * the interface rather than this class.
     */
    public static IPreviewDataSource getInstance() {
        if (instance == null) {
            instance = new PreviewLocalDataSource();
        }

        return instance;
    }


    /**
     * Like each override below, leaves the callback uncalled, so a caller that picked this source
     * gets neither a success nor an error notification for the request.
     */
    @Override
    public void requestRegionList(RegionBeanRequestDTO regionBeanRequestDTO, ResultCallback<List<RegionBean>> callback) {

    }

    @Override
    public void requestCameraList(CameraInfoRequestDTO requestDTO, RequestCameraListCallback callback) {

    }

    @Override
    public void requestRecentBrowseCamera(RecentBrowseCameraRequestDTO requestDTO, RequestRecentBrowseCameraCallback callback) {

    }

    @Override
    public void requestVideoUrl(VideoUrlRequestDTO requestDTO, RequestVideoUrlCallback callback) {

    }

    @Override
    public void saveBrowseRecord(SaveBrowseRecordRequestDTO requestDTO, SaveBrowseRecordCallback callback) {

    }

    @Override
    public void requestPlaybackUrl(PlayBackUrlRequestDTO requestDTO, RequestPlaybackCallback callback) {

    }

    @Override
    public void requestCreateOrder(CreateOrderRequestDTO requestDTO, CreateOrderCallback callback) {

    }

    @Override
    public void uploadPic(UploadPicRequestDTO requestDTO, UploadPicCallback callback) {

    }

    @Override
    public void uploadPic(MultipartBody.Part part, UploadPicCallback callback) {

    }

    @Override
    public void requestPlayBackRecordList(PlayBackUrlRequestDTO requestDTO, RequestPlayBackRecordCallback callback) {

    }
}
