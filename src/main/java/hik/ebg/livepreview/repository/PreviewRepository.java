/*
 * Presents the IPreviewDataSource operations through one shared object that holds a local source
 * and a remote source. Every method forwards its request and its callback unchanged to the remote
 * source. Results, errors and threading therefore come entirely from the remote implementation.
 * Callers get the object through getInstance.
 */
package hik.ebg.livepreview.repository;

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

import java.util.List;

import okhttp3.MultipartBody;

public class PreviewRepository implements IPreviewDataSource {

    /**
     * A static field shared by the whole process. It is typed as the interface, so callers depend
     * only on IPreviewDataSource.
     */
    private static IPreviewDataSource instance;
    private IPreviewDataSource remoteDataSource;
    private IPreviewDataSource localDataSource;

    /**
     * Private, so instances can only come from getInstance.
     */
    private PreviewRepository(IPreviewDataSource localDataSource,
                              IPreviewDataSource remoteDataSource) {
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
    }

    public static IPreviewDataSource getInstance(IPreviewDataSource localDataSource,
                                                 IPreviewDataSource remoteDataSource) {
        // Creation is lazy: only the first call builds the repository. Sources passed on any later
        // call are ignored, so the first caller fixes which local and remote sources are used.
        if (instance == null) {
            instance = new PreviewRepository(localDataSource, remoteDataSource);
        }
        return instance;
    }

    @Override
    public void requestRegionList(RegionBeanRequestDTO requestDTO, ResultCallback<List<RegionBean>> resultCallback) {
        // The same callback object is passed along, so the remote source invokes the caller's
        // ResultCallback directly.
        remoteDataSource.requestRegionList(requestDTO,resultCallback);
    }

    @Override
    public void requestCameraList(CameraInfoRequestDTO cameraInfoRequestDTO, RequestCameraListCallback respCallback) {
        remoteDataSource.requestCameraList(cameraInfoRequestDTO,respCallback);
    }

    @Override
    public void requestRecentBrowseCamera(RecentBrowseCameraRequestDTO recentBrowseCameraRequestDTO, RequestRecentBrowseCameraCallback callCallback) {
        remoteDataSource.requestRecentBrowseCamera(recentBrowseCameraRequestDTO,callCallback);
    }

    @Override
    public void requestVideoUrl(VideoUrlRequestDTO videoUrlRequest, RequestVideoUrlCallback callback) {
        remoteDataSource.requestVideoUrl(videoUrlRequest,callback);
    }

    @Override
    public void saveBrowseRecord(SaveBrowseRecordRequestDTO saveBrowseRecordRequestDTO, SaveBrowseRecordCallback callback) {
        remoteDataSource.saveBrowseRecord(saveBrowseRecordRequestDTO,callback);
    }

    @Override
    public void requestPlaybackUrl(PlayBackUrlRequestDTO playBackUrlRequest, RequestPlaybackCallback callback) {
        remoteDataSource.requestPlaybackUrl(playBackUrlRequest,callback);
    }

    @Override
    public void requestCreateOrder(CreateOrderRequestDTO createOrderRequestDTO, CreateOrderCallback callback) {
        remoteDataSource.requestCreateOrder(createOrderRequestDTO,callback);
    }

    @Override
    public void uploadPic(UploadPicRequestDTO uploadPicRequestDTO, UploadPicCallback callback) {
        remoteDataSource.uploadPic(uploadPicRequestDTO,callback);
    }

    /**
     * The multipart overload, forwarded the same way as the DTO variant above.
     */
    @Override
    public void uploadPic(MultipartBody.Part body, UploadPicCallback callback) {
        remoteDataSource.uploadPic(body,callback);
    }

    @Override
    public void requestPlayBackRecordList(PlayBackUrlRequestDTO playBackUrlRequestDTO, RequestPlayBackRecordCallback callback) {
        remoteDataSource.requestPlayBackRecordList(playBackUrlRequestDTO,callback);
    }
}
