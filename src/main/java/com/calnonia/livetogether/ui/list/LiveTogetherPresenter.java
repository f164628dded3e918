package com.calnonia.livetogether.ui.list;

import cn.aldevia.restful.XLinkCallback;
import cn.aldevia.restful.XLinkRestfulError;
import cn.aldevia.xlholder.XLHolderApiMCAdapter;

import com.norbelia.rx_base.http.HttpUtils;
import com.norbelia.rx_base.mvp.IMVPPresenter;
import com.calnonia.livetogether.api.LiveTogetherApi;
import com.calnonia.livetogether.bean.ConhabitDto;
import com.calnonia.livetogether.bean.RoomInfoResponseDTO;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @Description: p层
 * @ClassName: LiveTogetherPresenter
 * @PackageName: com.calnonia.livetogether.ui.list
 */
public class LiveTogetherPresenter extends IMVPPresenter<LiveTogetherListContract.IView> implements LiveTogetherListContract.IPresenter {


    @Override
    public void transformProjectId(String authCode) {
        // The returned space id is what the screen then uses as its project id.
        XLHolderApiMCAdapter.querySpaceId(authCode, new XLinkCallback<String>() {
            @Override
            public void onHttpError(Throwable throwable) {
                // A network failure reports the throwable's message, which can be null under the
                // standard Throwable contract.
                getView().transformProjectIdFail(throwable.getMessage());
            }

            @Override
            public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
                // A server-side error reports the msg field of the API's error object.
                getView().transformProjectIdFail(error.msg);
            }

            @Override
            public void onSuccess(String spaceId) {
                getView().transformProjectIdSuccess(spaceId);
            }
        });
    }

    @Override
    public void requestRoomInfoList(String projectId) {
        // Each showLoading here is matched by a dismissLoading in both callbacks, so the indicator
        // closes on either outcome.
        getView().showLoading();
        LiveTogetherApi liveTogetherApi = HttpUtils.getService(LiveTogetherApi.class);
        HttpUtils.request(liveTogetherApi.requestRoomInfoList(projectId), new HttpUtils.HttpCallbackImpl<List<RoomInfoResponseDTO>>() {
            @Override
            public void requestSuccess(List<RoomInfoResponseDTO> responseDtoList) {
                getView().dismissLoading();
                // The list is passed on as received; the screen copes with a null or empty list
                // when choosing the default room.
                getView().requestRoomInfoListSuccess(responseDtoList);
            }

            @Override
            public void requestError(String errorCode, String error) {
                getView().dismissLoading();
                getView().requestRoomInfoError(error);
            }

            @Override
            public void generateDispose(Disposable disposable) {

            }
        });

    }

    @Override
    public void getConhabitList(String projectId, String roomId) {
        getView().showLoading();
        LiveTogetherApi liveTogetherApi = HttpUtils.getService(LiveTogetherApi.class);
        // projectId and roomId are sent exactly as the screen passes them; the screen only sends
        // this request once roomId is non-empty.
        HttpUtils.request(liveTogetherApi.getConhabitList(projectId, roomId), new HttpUtils.HttpCallbackImpl<List<ConhabitDto>>() {
            @Override
            public void requestSuccess(List<ConhabitDto> responseDtoList) {
                getView().dismissLoading();
                getView().getConhabitListSuccess(responseDtoList);
            }

            @Override
            public void requestError(String errorCode, String error) {
                getView().dismissLoading();
                // Only the message text goes to the view; the error code is dropped.
                getView().getConhabitListDError(error);
            }

            @Override
            public void generateDispose(Disposable disposable) {

            }
        });

    }
}
