/*
 * Fetches live-preview data from a remote service and turns each response into calls on the
 * caller's callback. Each request method builds a call on the PreviewApi service, always passing
 * the fixed "HIK-SURVEILLANCE" string first, and hands it to HttpUtils.request with an anonymous
 * callback. That callback unwraps the body on success and maps error codes to user-facing text on
 * failure. The region list instead combines two RxJava Maybe requests and puts two fixed entries
 * in front before delivering the list. The class is a lazily created singleton, and the only state
 * its methods share is the service held in api.
 */
package hik.ebg.livepreview.repository.remote;

import com.norbelia.rx_base.http.HttpUtils;
import com.norbelia.rx_base.http.callback.ResultCallback;
import com.norbelia.rx_base.http.utils.TransformUtils;
import com.norbelia.rx_base.utils.StringUtils;

import hik.ebg.livepreview.api.PreviewApi;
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
import hik.ebg.livepreview.repository.IPreviewDataSource;

import io.reactivex.Maybe;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class PreviewRemoteDataSource implements IPreviewDataSource {
    /**
     * Error code meaning the device is offline, checked by the live and playback URL requests;
     * only when the server returns exactly this code is its own message passed on to the caller.
     */
    private static final String MESSAGE_DEVICE_OFFLINE = "400822026";
    /**
     * Error code checked only by the playback record-list request, where it is reported as a
     * missing device.
     */
    private static final String MESSAGE_PLAY_BACK_DEVICE_OFFLINE = "400820000";

    private PreviewApi api;

    private PreviewRemoteDataSource() {
        // Looked up once here but used only by requestRegionList; the other methods ask HttpUtils
        // for the service again on each call.
        api = HttpUtils.getService(PreviewApi.class);
    }


    private static IPreviewDataSource instance;

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static IPreviewDataSource getInstance() {
        if (instance == null) {
            instance = new PreviewRemoteDataSource();
        }

        return instance;
    }

    @Override
    public void requestRegionList(RegionBeanRequestDTO requestDTO, ResultCallback<List<RegionBean>> callback) {
        // Two independent requests, one for regions and one from requestPubUtilList for folders,
        // each converted by TransformUtils.parseResult into a Maybe of its list.
        Maybe<List<RegionBean>> regionList = api.requestRegionList("HIK-SURVEILLANCE", requestDTO)
                .compose(TransformUtils.parseResult());
        Maybe<List<RegionBean>> folderList = api.requestPubUtilList("HIK-SURVEILLANCE")
                .compose(TransformUtils.parseResult());

        // zip waits for both Maybes and runs the combiner once with both results; if either
        // request fails the error goes to the callback, and if either completes empty the combiner
        // is not run.
        Maybe.zip(regionList, folderList, (list, folders) -> {
            // Sized for the two fixed entries plus both lists, e.g. 2 + 5 regions + 3 folders =
            // 10; a null list counts as zero.
            List<RegionBean> dataList = new ArrayList<>(2 +
                    (list != null ? list.size() : 0) + (folders != null ? folders.size() : 0));
            // 增加一项--全部监控点, 写死
            RegionBean allRegion = new RegionBean();
            // The all-cameras entry always comes first, with a fixed id and type -1, and is
            // flagged to wrap like the first item of each server group below.
            allRegion.setSpaceName("全部监控点");
            allRegion.setSpaceId("0x123");
            allRegion.setType(-1);
            allRegion.setShouldWrap(true);
            dataList.add(allRegion);

            // 增加一项--最近浏览..., 写死
            RegionBean recentRegion = new RegionBean();
            // Second fixed entry, for recently browsed cameras, with type 3 and no wrap flag.
            recentRegion.setSpaceName("最近浏览");
            recentRegion.setSpaceId("0x456");
            recentRegion.setType(3);
            dataList.add(recentRegion);

            // The first element of each non-empty server list gets the wrap flag, marking where
            // that group starts; null or empty lists add nothing, so with no server data the
            // result holds only the two fixed entries.
            if (list != null && list.size() > 0) {
                list.get(0).setShouldWrap(true);
                dataList.addAll(list);
            }

            if (folders != null && folders.size() > 0) {
                folders.get(0).setShouldWrap(true);
                dataList.addAll(folders);
            }
            return dataList;

        }).subscribe(callback);
    }

    @Override
    public void requestCameraList(CameraInfoRequestDTO requestDTO, RequestCameraListCallback callback) {
        HttpUtils.request(HttpUtils.getService(PreviewApi.class).requestCameraList("HIK-SURVEILLANCE", requestDTO), new HttpUtils.HttpCallbackImpl<CameraInfoResponseDTO>() {
            @Override
            public void requestSuccess(CameraInfoResponseDTO cameraInfoResponseDTO) {
                // A success with no body is reported as an error with a generic retry message
                // rather than as an empty list.
                if (cameraInfoResponseDTO == null) {
                    callback.requestCameraListError("请求数据异常，请稍后再试");
                    return;
                }

                // More pages exist while the items covered so far are fewer than the total:
                // pageNum 2 with pageSize 20 covers 40, so a total of 45 gives true and a total of
                // 40 gives false.
                boolean hasMore = cameraInfoResponseDTO.getPageNum() * cameraInfoResponseDTO.getPageSize() < cameraInfoResponseDTO.getTotal();

                callback.requestCameraListSuccess(cameraInfoResponseDTO.getList(), hasMore);
            }

            @Override
            public void requestError(String code, String message) {
                // Passes the server message through unchanged; the code is not inspected here.
                callback.requestCameraListError(message);
            }

            @Override
            public void generateDispose(Disposable disposable) {
            }
        });
    }

    @Override
    public void requestRecentBrowseCamera(RecentBrowseCameraRequestDTO requestDTO, RequestRecentBrowseCameraCallback callback) {
        HttpUtils.request(HttpUtils.getService(PreviewApi.class).requestRecentBrowse("HIK-SURVEILLANCE", requestDTO), new HttpUtils.HttpCallbackImpl<CameraInfoResponseDTO>() {
            @Override
            public void requestSuccess(CameraInfoResponseDTO dto) {
                // Same paging rule and null-body handling as the camera list.
                if (dto == null) {
                    callback.requestRecentBrowseError("请求数据异常，请稍后再试");
                    return;
                }
                boolean hasMore = dto.getPageNum() * dto.getPageSize() < dto.getTotal();
                callback.requestRecentBrowseSuccess(dto.getList(), hasMore);
            }

            @Override
            public void requestError(String code, String message) {
                callback.requestRecentBrowseError(message);
            }

            @Override
            public void generateDispose(Disposable disposable) {
            }
        });
    }

    @Override
    public void requestVideoUrl(VideoUrlRequestDTO requestDTO, RequestVideoUrlCallback callback) {
        HttpUtils.request(HttpUtils.getService(PreviewApi.class).requestVideoUrl("HIK-SURVEILLANCE", requestDTO), new HttpUtils.HttpCallbackImpl<VideoUrlResponseDTO>() {
            @Override
            public void requestSuccess(VideoUrlResponseDTO dto) {
                // The response is handed on as received, with no null check.
                callback.requestVideoUrlSuccess(dto);
            }

            @Override
            public void requestError(String code, String message) {
                // Any code other than the offline one replaces the server message with a generic
                // retry text, so the caller sees the server's wording only for an offline device.
                if (!StringUtils.equals(code, MESSAGE_DEVICE_OFFLINE)) {
                    message = "暂时获取不到播放地址, 请重试...";
                }

                callback.requestVideoUrlError(message);
            }

            @Override
            public void generateDispose(Disposable disposable) {

            }
        });
    }

    @Override
    public void saveBrowseRecord(SaveBrowseRecordRequestDTO requestDTO, SaveBrowseRecordCallback callback) {
        HttpUtils.request(HttpUtils.getService(PreviewApi.class).saveBrowseRecord("HIK-SURVEILLANCE", requestDTO), new HttpUtils.HttpCallbackImpl<CameraInfoBean>() {
            @Override
            public void requestSuccess(CameraInfoBean data) {
                callback.saveBrowseRecordSuccess(data);

            }

            @Override
            public void requestError(String code, String message) {
                callback.saveBrowseRecordError(message);

            }

            @Override
            public void generateDispose(Disposable disposable) {

            }
        });
    }

    @Override
    public void requestPlaybackUrl(PlayBackUrlRequestDTO requestDTO, RequestPlaybackCallback callback) {
        HttpUtils.request(HttpUtils.getService(PreviewApi.class).requestPlayBackUrl("HIK-SURVEILLANCE", requestDTO),
                new HttpUtils.HttpCallbackImpl<PlayBackUrlResponseDTO>() {
                    @Override
                    public void requestSuccess(PlayBackUrlResponseDTO dto) {
                        callback.requestPlaybackSuccess(dto);
                    }

                    @Override
                    public void requestError(String code, String message) {
                        // Same mapping as requestVideoUrl: only the offline code keeps the server
                        // message.
                        if (!StringUtils.equals(code, MESSAGE_DEVICE_OFFLINE)) {
                            message = "暂时获取不到播放地址, 请重试...";
                        }

                        callback.requestPlaybackError(message);
                    }

                    @Override
                    public void generateDispose(Disposable disposable) {
                    }
                });
    }

    @Override
    public void requestCreateOrder(CreateOrderRequestDTO requestDTO, CreateOrderCallback callback) {
        HttpUtils.request(HttpUtils.getService(PreviewApi.class).requestCreateOrder("HIK-SURVEILLANCE", requestDTO), new HttpUtils.HttpCallbackImpl<Object>() {
            @Override
            public void requestSuccess(Object dto) {
                // The body is typed as Object and ignored, so success carries no data to the
                // caller.
                callback.requestOrderSuccess();
            }

            @Override
            public void requestError(String code, String message) {
                callback.requestOrderError(message);
            }

            @Override
            public void generateDispose(Disposable disposable) {
            }
        });
    }

    @Override
    public void uploadPic(UploadPicRequestDTO requestDTO, UploadPicCallback callback) {
        // Sends the picture as a request DTO; the overload below sends a multipart part to the
        // same-named API method, and both report through the same upload callback methods.
        HttpUtils.request(HttpUtils.getService(PreviewApi.class).uploadPic("HIK-SURVEILLANCE", requestDTO), new HttpUtils.HttpCallbackImpl<UploadPicResponseDTO>() {
            @Override
            public void requestSuccess(UploadPicResponseDTO uploadPicResponseDTO) {
                callback.uploadSuccess(uploadPicResponseDTO);
            }

            @Override
            public void requestError(String code, String message) {
                callback.uploadError(message);
            }

            @Override
            public void generateDispose(Disposable disposable) {

            }
        });
    }

    @Override
    public void uploadPic(MultipartBody.Part requestDTO, UploadPicCallback callback) {
        HttpUtils.request(HttpUtils.getService(PreviewApi.class).uploadPic("HIK-SURVEILLANCE", requestDTO), new HttpUtils.HttpCallbackImpl<UploadPicResponseDTO>() {
            @Override
            public void requestSuccess(UploadPicResponseDTO uploadPicResponseDTO) {
                callback.uploadSuccess(uploadPicResponseDTO);
            }

            @Override
            public void requestError(String code, String message) {
                callback.uploadError(message);
            }

            @Override
            public void generateDispose(Disposable disposable) {

            }
        });
    }

    @Override
    public void requestPlayBackRecordList(PlayBackUrlRequestDTO requestDTO, RequestPlayBackRecordCallback callback) {
        HttpUtils.request(HttpUtils.getService(PreviewApi.class).requestPlayBackRecordList("HIK-SURVEILLANCE", requestDTO),
                new HttpUtils.HttpCallbackImpl<PlayBackTimeListResposneDTO>() {
                    @Override
                    public void requestSuccess(PlayBackTimeListResposneDTO data) {
                        // A null body reaches the success callback as a null record list, not as
                        // an error.
                        callback.requestRecordListSuccess(data != null ? data.getRecordList() : null);
                    }

                    @Override
                    public void requestError(String code, String message) {
                        // Here the server message is always discarded: the playback offline code
                        // maps to a device-not-found text and every other code to a generic retry
                        // text.
                        if (StringUtils.equals(code, MESSAGE_PLAY_BACK_DEVICE_OFFLINE)) {
                            callback.requestRecordListError("设备不存在！");
                        } else {
                            callback.requestRecordListError("暂无法获取视频播放地址，请稍后重试");
                        }
                    }

                    @Override
                    public void generateDispose(Disposable disposable) {

                    }
                });
    }


}
