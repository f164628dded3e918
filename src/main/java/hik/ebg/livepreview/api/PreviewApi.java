/*
 * Retrofit service definition for the live preview backend. Every call sends a Group header and
 * returns a BaseResponseDTO wrapper: region lookups as an RxJava Maybe, and camera, browse
 * history, playback, order and picture calls as an Observable. Request bodies come from request
 * DTOs, except the multipart upload, which sends a single file part. The pubUtil path starts with
 * a slash, so Retrofit resolves it from the host root instead of appending it to the base URL
 * path.
 */
package hik.ebg.livepreview.api;

import com.norbelia.rx_base.base.BaseResponseDTO;

import hik.ebg.livepreview.entry.bean.CameraInfoBean;
import hik.ebg.livepreview.entry.bean.RegionBean;
import hik.ebg.livepreview.entry.request.CameraInfoRequestDTO;
import hik.ebg.livepreview.entry.request.CreateOrderRequestDTO;
import hik.ebg.livepreview.entry.request.PlayBackUrlRequestDTO;
import hik.ebg.livepreview.entry.request.RecentBrowseCameraRequestDTO;
import hik.ebg.livepreview.entry.request.RegionBeanRequestDTO;
import hik.ebg.livepreview.entry.request.SaveBrowseRecordRequestDTO;
import hik.ebg.livepreview.entry.request.UploadPicRequestDTO;
import hik.ebg.livepreview.entry.request.VideoUrlRequestDTO;
import hik.ebg.livepreview.entry.response.CameraInfoResponseDTO;
import hik.ebg.livepreview.entry.response.PlayBackTimeListResposneDTO;
import hik.ebg.livepreview.entry.response.PlayBackUrlResponseDTO;
import hik.ebg.livepreview.entry.response.UploadPicResponseDTO;
import hik.ebg.livepreview.entry.response.VideoUrlResponseDTO;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface PreviewApi {
    /**
     * 查询区域信息
     *
     * @param token 请求头
     */
    @POST("api/v1/mobile/region/page")
    Maybe<BaseResponseDTO<List<RegionBean>>> requestRegionList(@Header("Group") String token, @Body RegionBeanRequestDTO requestParams);

    /**
     * 查询根区域信息
     *
     * @param token 请求头
     */
    @GET  ("/api/v1/mobile/pubUtil")

    Maybe<BaseResponseDTO<List<RegionBean>>> requestPubUtilList(@Header("Group") String token);

    /**
     * Pages cameras by the criteria in CameraInfoRequestDTO.
     */
    @POST("api/v1/mobile/camera/page")
    Observable<BaseResponseDTO<CameraInfoResponseDTO>> requestCameraList(@Header("Group") String token, @Body CameraInfoRequestDTO requestParams);

    /**
     * Takes its own request DTO but returns the same CameraInfoResponseDTO shape as the camera
     * page, so both results can be handled alike.
     */
    @POST("api/v1/mobile/camera/recentBrowse")
    Observable<BaseResponseDTO<CameraInfoResponseDTO>> requestRecentBrowse(@Header("Group") String token, @Body RecentBrowseCameraRequestDTO requestParams);

    /**
     * Records a camera browse; the server answers with a CameraInfoBean.
     */
    @POST("api/v1/mobile/camera/createBrowse")
    Observable<BaseResponseDTO<CameraInfoBean>> saveBrowseRecord(@Header("Group") String token, @Body SaveBrowseRecordRequestDTO requestParams);

    /**
     * Takes the same PlayBackUrlRequestDTO as requestPlayBackUrl but returns the recorded time
     * list instead of a URL.
     */
    @POST("api/v1/video/camera/recordTimeList")
    Observable<BaseResponseDTO<PlayBackTimeListResposneDTO>> requestPlayBackRecordList(@Header("Group") String token, @Body PlayBackUrlRequestDTO requestParams);

    /**
     * Fetches the preview URL using its own VideoUrlRequestDTO, unlike the playback calls.
     */
    @POST("api/v1/video/camera/previewUrl")
    Observable<BaseResponseDTO<VideoUrlResponseDTO>> requestVideoUrl(@Header("Group") String token, @Body VideoUrlRequestDTO videoUrlRequestDTO);

    /**
     * The parameter is named videoUrlRequestDTO, but its type is PlayBackUrlRequestDTO.
     */
    @POST("api/v1/video/camera/playbackUrl")
    Observable<BaseResponseDTO<PlayBackUrlResponseDTO>> requestPlayBackUrl(@Header("Group") String token,@Body PlayBackUrlRequestDTO videoUrlRequestDTO);


    /**
     * Data is typed as Object, so no specific response bean is bound for this call.
     */
    @POST("api/v1/video/camera/genOrder")
    Observable<BaseResponseDTO<Object>> requestCreateOrder(@Header("Group") String token,@Body CreateOrderRequestDTO param);


    /*---------- 图片 ----------*/
    /**
     * 图片上传
     */
    @Multipart
    @POST("api/v1/reference/picture/upload")
    Observable<BaseResponseDTO<UploadPicResponseDTO>> uploadPic(@Header("Group") String group, @Part MultipartBody.Part file);

    /**
     * Overload of uploadPic: posts to the upload path plus /data, sending a request DTO body
     * instead of a multipart file part.
     */
    @POST("api/v1/reference/picture/upload/data")
    Observable<BaseResponseDTO<UploadPicResponseDTO>> uploadPic(@Header("Group") String group, @Body UploadPicRequestDTO requestParams);

}
