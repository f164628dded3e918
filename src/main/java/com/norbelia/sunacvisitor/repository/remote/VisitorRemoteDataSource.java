/*
 * Sends the visitor, room, permission, invitation and car-info requests to the remote VisitorApi
 * and passes each outcome back to the caller. Most methods hand a service call to
 * HttpUtils.request with an anonymous HttpCallbackImpl. That callback forwards the parsed entity
 * on success, and only the error message on failure, since the error code is discarded. The
 * permission check, project-id conversion and invitation methods instead compose
 * TransformUtils.parseResult onto the API's Maybe. They then either subscribe a ResultCallback or
 * return the Maybe to the caller. The callback-style project-id conversion goes through
 * XLHolderApiMCAdapter rather than VisitorApi.
 */
package com.norbelia.sunacvisitor.repository.remote;

import cn.aldevia.restful.XLinkCallback;
import cn.aldevia.restful.XLinkRestfulError;
import cn.aldevia.xlholder.XLHolderApiMCAdapter;

import com.norbelia.rx_base.http.HttpUtils;
import com.norbelia.rx_base.http.callback.ResultCallback;
import com.norbelia.rx_base.http.utils.TransformUtils;
import com.norbelia.sunacvisitor.api.VisitorApi;
import com.norbelia.sunacvisitor.entity.bean.VisitorResp;
import com.norbelia.sunacvisitor.entity.request.AddCarInfoRequestDTO;
import com.norbelia.sunacvisitor.entity.request.AddVisitorRequestDTO;
import com.norbelia.sunacvisitor.entity.request.NewAddVisitorRequestDTO;
import com.norbelia.sunacvisitor.entity.request.QueryCarInfoRequestDTO;
import com.norbelia.sunacvisitor.entity.request.VisitorInvitationRequestDTO;
import com.norbelia.sunacvisitor.entity.request.VisitorListRequestDTO;
import com.norbelia.sunacvisitor.entity.response.AddCarInfoResponseDTO;
import com.norbelia.sunacvisitor.entity.response.DeleteCarInfoRequestDTO;
import com.norbelia.sunacvisitor.entity.response.QueryCarInfoResponseDTO;
import com.norbelia.sunacvisitor.entity.response.RoomInfoResponseDTO;
import com.norbelia.sunacvisitor.entity.response.VisitorDetailResponseDTO;
import com.norbelia.sunacvisitor.entity.response.VisitorInvitationResponseDTO;
import com.norbelia.sunacvisitor.entity.response.VisitorListResponseDTO;
import com.norbelia.sunacvisitor.entity.response.VisitorOrderPermissionReponseDto;
import com.norbelia.sunacvisitor.repository.IVisitorDataSource;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

public class VisitorRemoteDataSource implements IVisitorDataSource {

    private static final String TAG = "VisitorRemoteDataSource";
    /**
     * Created lazily by getInstance on its first call and reused after that; the constructor is
     * private, so getInstance is the only way to obtain one.
     */
    private static VisitorRemoteDataSource instance;
    /**
     * Created once, when the singleton is built, and used by the Maybe-based methods; the
     * HttpUtils.request methods instead fetch a service from HttpUtils.getService on every call.
     */
    final VisitorApi serviceApi = HttpUtils.getService(VisitorApi.class);

    private VisitorRemoteDataSource() {
    }

    public static VisitorRemoteDataSource getInstance() {
        if (instance == null) {
            instance = new VisitorRemoteDataSource();
        }
        return instance;
    }


    @Override
    public void requestVisitorPermission(String projectId, String userHouseId, final RequestVisitorPermissionCallback callback) {
        // The HttpCallbackImpl splits the call's outcome into requestSuccess and requestError;
        // each method below repeats this shape and maps both onto the matching methods of its own
        // callback interface.
        HttpUtils.request(HttpUtils.getService(VisitorApi.class).getVisitorPermission(projectId, userHouseId),
                new HttpUtils.HttpCallbackImpl<VisitorOrderPermissionReponseDto>() {
                    @Override
                    public void requestSuccess(VisitorOrderPermissionReponseDto entity) {
                        callback.requestVisitorPermissionSuccess(entity);
                    }

                    @Override
                    public void requestError(String code, String message) {
                        callback.requestVisitorPermissionError(message);
                    }

                    @Override
                    public void generateDispose(Disposable disposable) {

                    }
                });
    }

    @Override
    public void requestVisitorList(VisitorListRequestDTO dto, final RequestVisitorListCallback callback) {
        // The DTO is sent as it is, since this method adds nothing to it, and the response entity
        // reaches the callback unchanged.
        HttpUtils.request(HttpUtils.getService(VisitorApi.class).requestVisitorRecordList(dto),
                new HttpUtils.HttpCallbackImpl<VisitorListResponseDTO>() {
                    @Override
                    public void requestSuccess(VisitorListResponseDTO entity) {
                        callback.requestSuccess(entity);
                    }

                    @Override
                    public void requestError(String code, String message) {
                        callback.requestError(message);
                    }

                    @Override
                    public void generateDispose(Disposable disposable) {

                    }
                });
    }

    @Override
    public void requestVisitorDetail(String visitorId, final RequestVisitorDetailCallback callback) {
        HttpUtils.request(HttpUtils.getService(VisitorApi.class).requestVisitorDetail(visitorId),
                new HttpUtils.HttpCallbackImpl<VisitorDetailResponseDTO>() {
                    @Override
                    public void requestSuccess(VisitorDetailResponseDTO visitorDetailResponse) {
                        callback.requestVisitorDetailSuccess(visitorDetailResponse);
                    }

                    @Override
                    public void requestError(String code, String message) {
                        callback.requestVisitorDetailError(message);
                    }

                    @Override
                    public void generateDispose(Disposable disposable) {

                    }
                });
    }

    @Override
    public void requestCancelVisitor(String visitorId, final RequestCancelVisitorCallback callback) {
        HttpUtils.request(HttpUtils.getService(VisitorApi.class).requestCancelVisitor(visitorId),
                new HttpUtils.HttpCallbackImpl<Object>() {
                    @Override
                    public void requestSuccess(Object o) {
                        callback.requestCancelVisitorSuccess();
                    }

                    @Override
                    public void requestError(String code, String message) {
                        callback.requestCancelVisitorError(message);
                    }

                    @Override
                    public void generateDispose(Disposable disposable) {

                    }
                });
    }

    @Override
    public void requestAddVisitorRecord(AddVisitorRequestDTO dto, final RequestAddVisitorRecordCallback callback) {
        HttpUtils.request(HttpUtils.getService(VisitorApi.class).requestAddVisitorRecord(dto),
                new HttpUtils.HttpCallbackImpl<Object>() {
                    @Override
                    public void requestSuccess(Object o) {
                        callback.addVisitorRecordSuccess();
                    }

                    @Override
                    public void requestError(String code, String message) {
                        callback.addVisitorRecordError(message);
                    }

                    @Override
                    public void generateDispose(Disposable disposable) {

                    }
                });
    }

    @Override
    public void requestAddVisitorPerson(NewAddVisitorRequestDTO requestDTO, final RequestAddVisitorPersonCallback callback) {
        // Here success carries a VisitorResp to the callback, unlike requestAddVisitorRecord,
        // whose response body is discarded.
        HttpUtils.request(HttpUtils.getService(VisitorApi.class).requestNewAddVisitorPerson(requestDTO),
                new HttpUtils.HttpCallbackImpl<VisitorResp>() {
                    @Override
                    public void requestSuccess(VisitorResp visitorResp) {
                        callback.addVisitorPersonSuccess(visitorResp);
                    }

                    @Override
                    public void requestError(String code, String message) {
                        callback.addVisitorPersonError(message);
                    }

                    @Override
                    public void generateDispose(Disposable disposable) {

                    }
                });
    }

    @Override
    public void requestRoomInfoList(String projectId, final RequestRootInfoCallback callback) {
        // Calls requestRoomInfoListWithAuth and passes the returned list through unchanged, so an
        // empty list is still reported as a success.
        HttpUtils.request(HttpUtils.getService(VisitorApi.class).requestRoomInfoListWithAuth(projectId),
                new HttpUtils.HttpCallbackImpl<List<RoomInfoResponseDTO>>() {
                    @Override
                    public void requestSuccess(List<RoomInfoResponseDTO> result) {
                        callback.requestRoomInfoListSuccess(result);
                    }

                    @Override
                    public void requestError(String code, String message) {
                        callback.requestRoomInfoError(message);
                    }

                    @Override
                    public void generateDispose(Disposable disposable) {

                    }
                });
    }

    @Override
    public void requestCheckPermission(String projectId, String userHouseId, ResultCallback<Boolean> callback) {
        // This uses the shared serviceApi and subscribes the caller's ResultCallback directly, so
        // the callback receives whatever value or error comes out of parseResult.
        serviceApi.checkVisitorPermission(userHouseId, projectId).compose(TransformUtils.parseResult()).subscribe(callback);
    }

    /**
     * The returned Maybe is already run through parseResult; subscribing, threading and error
     * handling are left to the caller. The callback overload further down converts the id through
     * XLHolderApiMCAdapter instead.
     */
    public Maybe<String> transformProjectId(String projectId) {
        return serviceApi.transformProjectId(projectId)
                .compose(TransformUtils.parseResult());
    }

    /**
     * As with transformProjectId above, the caller must subscribe to the returned Maybe to get the
     * result.
     */
    public Maybe<Boolean> checkPermission(String projectId, String houseId) {
        return serviceApi.checkVisitorPermission(projectId, houseId)
                .compose(TransformUtils.parseResult());
    }

    @Override
    public void addVisitorCarInfo(AddCarInfoRequestDTO request, final AddVisitorCarInfoResultCallback callback) {
        // Each of the three car-info methods passes the same fixed string as the first argument to
        // its VisitorApi method, ahead of the request body.
        HttpUtils.request(HttpUtils.getService(VisitorApi.class).addVisitorCarInfo("BANGDAO-PARKING-OPENAPI", request),
                new HttpUtils.HttpCallbackImpl<AddCarInfoResponseDTO>() {
                    @Override
                    public void requestSuccess(AddCarInfoResponseDTO addCarInfoResponseDTO) {
                        callback.addVisitorCarInfoSuccess(addCarInfoResponseDTO);
                    }

                    @Override
                    public void requestError(String code, String message) {
                        callback.addVisitorCarInfoError(message);
                    }

                    @Override
                    public void generateDispose(Disposable disposable) {

                    }
                });
    }

    @Override
    public void queryCarInfo(QueryCarInfoRequestDTO request, final QueryVisitorCarInfoResultCallback callback) {
        HttpUtils.request(HttpUtils.getService(VisitorApi.class).queryCarInfo("BANGDAO-PARKING-OPENAPI", request),
                new HttpUtils.HttpCallbackImpl<QueryCarInfoResponseDTO>() {
                    @Override
                    public void requestSuccess(QueryCarInfoResponseDTO response) {
                        callback.queryVisitorCarInfoSuccess(response);
                    }

                    @Override
                    public void requestError(String code, String message) {
                        callback.queryVisitorCarInfoError(message);
                    }

                    @Override
                    public void generateDispose(Disposable disposable) {

                    }
                });

    }

    @Override
    public void deleteCarInfo(DeleteCarInfoRequestDTO request, final DeleteCarInfoResultCallback callback) {
        HttpUtils.request(
                HttpUtils.getService(VisitorApi.class).deleteCarInfo("BANGDAO-PARKING-OPENAPI", request),
                new HttpUtils.HttpCallbackImpl<Object>() {
                    @Override
                    public void requestSuccess(Object o) {
                        callback.deleteCarInfoSuccess();
                    }

                    @Override
                    public void requestError(String code, String message) {
                        callback.deleteCarInfoError(message);
                    }

                    @Override
                    public void generateDispose(Disposable disposable) {

                    }
                }
        );
    }

    @Override
    public void initVisitorInvitation(VisitorInvitationRequestDTO requestDTO, ResultCallback<VisitorInvitationResponseDTO> callback) {
        // Two requests run in sequence: the invitation call yields an invitation id, which is then
        // used to fetch the invitation details. If the first Maybe errors or completes empty,
        // flatMap does not run and the details request is never sent; the callback then receives
        // that error or completion.
        serviceApi.invitation(requestDTO)
                .compose(TransformUtils.parseResult())
                .flatMap(new Function<String, MaybeSource<VisitorInvitationResponseDTO>>() {
                    @Override
                    public MaybeSource<VisitorInvitationResponseDTO> apply(final String invitationId) throws Exception {
                        return serviceApi.requestInvitationInfo(invitationId)
                                .compose(TransformUtils.parseResult())
                                .flatMap(new Function<VisitorInvitationResponseDTO, MaybeSource<VisitorInvitationResponseDTO>>() {
                                    @Override
                                    public MaybeSource<VisitorInvitationResponseDTO> apply(VisitorInvitationResponseDTO responseDTO) throws Exception {
                                        // The id from the first request is copied onto the details
                                        // DTO so the callback receives both in one object; it is
                                        // read from the enclosing apply parameter, which is why
                                        // that parameter is final.
                                        responseDTO.setInvitationId(invitationId);
                                        return Maybe.just(responseDTO);
                                    }
                                });
                    }
                })
                .subscribe(callback);
    }

    @Override
    public void transformProjectId(String projectId, final ResultCallback<String> resultCallback) {
        // Maps the three XLinkCallback outcomes onto ResultCallback: transport failures go to
        // onError with the original Throwable, API errors go to onReqError, and the returned
        // string goes to onSuccess.
        XLHolderApiMCAdapter.querySpaceId(projectId, new XLinkCallback<String>() {
            @Override
            public void onHttpError(Throwable throwable) {
                resultCallback.onError(throwable);
            }

            @Override
            public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
                // The ResultCallback code is fixed as "-1" here; only the API error's msg text is
                // passed on.
                resultCallback.onReqError("-1", error.msg);
            }

            @Override
            public void onSuccess(String s) {
                resultCallback.onSuccess(s);
            }
        });
    }

    @Override
    public String getCacheProjectId(String projectId) {
        return null;
    }

    @Override
    public void requestCloudSettings(String projectId, boolean forceRefresh, RequestCloudSettingsCallback callback) {
    }

}
