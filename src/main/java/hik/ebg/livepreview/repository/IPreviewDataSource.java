/*
 * Declares the asynchronous operations of the live-preview module: fetching regions, cameras,
 * recently browsed cameras, live and playback URLs and playback record lists, saving browse
 * records, creating orders and uploading pictures. Every method returns void and reports its
 * outcome through a callback. Each nested callback interface pairs one success method with one
 * error method that receives a message string. Region loading alone uses the generic
 * ResultCallback instead of a nested interface.
 */
package hik.ebg.livepreview.repository;

import com.norbelia.rx_base.http.callback.ResultCallback;

import hik.ebg.livepreview.entry.bean.CameraInfoBean;
import hik.ebg.livepreview.entry.bean.RegionBean;
import hik.ebg.livepreview.entry.bean.TimeBean;
import hik.ebg.livepreview.entry.request.CameraInfoRequestDTO;
import hik.ebg.livepreview.entry.request.CreateOrderRequestDTO;
import hik.ebg.livepreview.entry.request.PlayBackUrlRequestDTO;
import hik.ebg.livepreview.entry.request.RecentBrowseCameraRequestDTO;
import hik.ebg.livepreview.entry.request.RegionBeanRequestDTO;
import hik.ebg.livepreview.entry.request.SaveBrowseRecordRequestDTO;
import hik.ebg.livepreview.entry.request.UploadPicRequestDTO;
import hik.ebg.livepreview.entry.request.VideoUrlRequestDTO;
import hik.ebg.livepreview.entry.response.PlayBackUrlResponseDTO;
import hik.ebg.livepreview.entry.response.UploadPicResponseDTO;
import hik.ebg.livepreview.entry.response.VideoUrlResponseDTO;

import java.util.List;

import okhttp3.MultipartBody;

public interface IPreviewDataSource {
    void requestRegionList(RegionBeanRequestDTO requestDTO, ResultCallback<List<RegionBean>> resultCallback);

    void requestCameraList(CameraInfoRequestDTO cameraInfoRequestDTO, RequestCameraListCallback respCallback);

    void requestRecentBrowseCamera(RecentBrowseCameraRequestDTO recentBrowseCameraRequestDTO, RequestRecentBrowseCameraCallback callCallback);

    void saveBrowseRecord(SaveBrowseRecordRequestDTO saveBrowseRecordRequestDTO,SaveBrowseRecordCallback callback);

    void requestVideoUrl(VideoUrlRequestDTO videoUrlRequest,RequestVideoUrlCallback callback);

    void requestPlaybackUrl(PlayBackUrlRequestDTO playBackUrlRequest,RequestPlaybackCallback callback);

    void requestCreateOrder(CreateOrderRequestDTO createOrderRequestDTO,CreateOrderCallback callback);

    /**
     * There are two upload overloads. This one takes the picture inside a DTO, the next takes a
     * multipart form part, and both report through the same UploadPicCallback.
     */
    void uploadPic(UploadPicRequestDTO uploadPicRequestDTO,UploadPicCallback callback);

    void uploadPic(MultipartBody.Part body, UploadPicCallback callback);

    /**
     * Takes the same request type as requestPlaybackUrl, but reports a list of TimeBean entries
     * rather than a URL response.
     */
    void requestPlayBackRecordList(PlayBackUrlRequestDTO playBackUrlRequestDTO, RequestPlayBackRecordCallback callback);

    interface RequestCameraListCallback {
        /**
         * The needRequestPic boolean travels with the camera list.
         * RequestRecentBrowseCameraCallback delivers the same pair for recently browsed cameras.
         */
        void requestCameraListSuccess(List<CameraInfoBean> cameraInfoList,boolean needRequestPic);

        void requestCameraListError(String errorMsg);
    }

    interface RequestRecentBrowseCameraCallback{
        void requestRecentBrowseSuccess(List<CameraInfoBean> recentBrowseCameraList,boolean needRequestPic);

        void requestRecentBrowseError(String errorMsg);
    }

    interface SaveBrowseRecordCallback {
        /**
         * Success hands back a CameraInfoBean rather than a bare acknowledgement.
         */
        void saveBrowseRecordSuccess(CameraInfoBean cameraInfoBean);

        void saveBrowseRecordError(String errorMsg);
    }

    interface RequestVideoUrlCallback{
        void requestVideoUrlSuccess(VideoUrlResponseDTO videoUrlResponseDTO);

        void requestVideoUrlError(String errorMsg);
    }

    interface RequestPlaybackCallback{
        void requestPlaybackSuccess(PlayBackUrlResponseDTO playBackUrlResponseDTO);

        void requestPlaybackError(String errorMsg);
    }

    interface CreateOrderCallback{
        /**
         * Order success carries no payload; only the error path carries data.
         */
        void requestOrderSuccess();

        void requestOrderError(String errorMsg);
    }

    interface UploadPicCallback{
        void uploadSuccess(UploadPicResponseDTO uploadPicResponseDTO);

        void uploadError(String errorMsg);
    }

    interface RequestPlayBackRecordCallback{
        /**
         * Despite its name, this parameter receives the list of TimeBean records.
         */
        void requestRecordListSuccess(List<TimeBean> videoUrlResponseDTO);

        void requestRecordListError(String msg);
    }
}
