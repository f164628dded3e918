/*
 * Links the history screen and its presenter. The presenter takes project, date range, page size
 * and page number, then reports back through one success or error callback.
 */
package com.calnonia.opendoor.history;

import com.norbelia.rx_base.base.IBaseContract;
import com.calnonia.opendoor.bean.OpenDoorHistoryItemBean;

import java.util.List;

/**
 * @description：开门记录契约
 */
public interface OpenDoorHistoryContract {

    interface IView extends IBaseContract.IBaseView {

        void getPageCurtUserPassRecordsSuccess(List<OpenDoorHistoryItemBean> data);
        void getPageCurtUserPassRecordsError(String errorMsg);
    }

    interface IPresenter {
        void getPageCurtUserPassRecords(String projectId,String startDate,String endDate,int pageSize,int pageNo);
    }
}
