/*
 * Sends the talk settings requests through HttpUtils and passes each outcome back to the view.
 * getStatus fetches the list of spaces; changeStatus sends one updated bean. On failure, only the
 * message reaches the view and the error code is dropped.
 */
package com.calnonia.talk.activity;

import com.norbelia.rx_base.http.HttpUtils;
import com.norbelia.rx_base.mvp.IMVPPresenter;
import com.calnonia.talk.bean.VoipSettingBean;
import com.calnonia.talk.http.TalkApiSerivice;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class VoipSettingPresenter extends IMVPPresenter<VoipSettingContract.IView> implements VoipSettingContract.IPresenter {

    @Override
    public void getStatus() {
        TalkApiSerivice talkApiSerivice = HttpUtils.getService(TalkApiSerivice.class);
        HttpUtils.request(talkApiSerivice.getTalkStatus(), new HttpUtils.HttpCallbackImpl<List<VoipSettingBean>>() {
            @Override
            public void requestSuccess(List<VoipSettingBean> data) {
                // The data goes through unchanged, null included; the view treats null or empty as
                // having no spaces.
                getView().getStatusSuccess(data);
            }

            @Override
            public void requestError(String code, String msg) {

                getView().getStatusError(msg);
            }

            @Override
            public void generateDispose(Disposable disposable) {

            }
        });

    }


    @Override
    public void changeStatus(VoipSettingBean voipSettingBeann) {
        TalkApiSerivice talkApiSerivice = HttpUtils.getService(TalkApiSerivice.class);
        // The response carries no data, so success only tells the view to apply its own pending
        // change.
        HttpUtils.request(talkApiSerivice.talkSet(voipSettingBeann), new HttpUtils.HttpCallbackImpl<Void>() {
            @Override
            public void requestSuccess(Void data) {
                getView().changeStatuSuccess();
            }

            @Override
            public void requestError(String code, String msg) {
                getView().changeStatusError(msg);

            }

            @Override
            public void generateDispose(Disposable disposable) {

            }
        });

    }
}
