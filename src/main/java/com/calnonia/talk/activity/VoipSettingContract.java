/*
 * Pairs each presenter request with its view callbacks: getStatus ends in getStatusSuccess or
 * getStatusError, and changeStatus ends in changeStatuSuccess or changeStatusError.
 */
package com.calnonia.talk.activity;

import com.norbelia.rx_base.base.IBaseContract;
import com.calnonia.talk.bean.VoipSettingBean;

import java.util.List;

public class VoipSettingContract {

    interface IPresenter {

        void getStatus();

        void changeStatus(VoipSettingBean voipSettingBeann);

    }

    interface IView extends IBaseContract.IBaseView {

        void getStatusSuccess(List<VoipSettingBean> dataList);

        void getStatusError(String msg);

        void changeStatuSuccess();

        void changeStatusError(String msg);

    }
}
