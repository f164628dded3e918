/*
 * Declares the MVP pair for the region screen: the view receives either the loaded region list or
 * an error message, and the presenter starts a region list request.
 */
package hik.ebg.livepreview.videopreview.region;

import com.norbelia.rx_base.base.IBaseContract;

import hik.ebg.livepreview.entry.bean.RegionBean;
import hik.ebg.livepreview.entry.request.RegionBeanRequestDTO;

import java.util.List;

public interface RegionContract {
    interface IView extends IBaseContract.IBaseView {
        void showRegionList(List<RegionBean> dataList);
        void requestRegionListError(String errorMsg);
    }

    interface IPresenter {
        void requestRegionList(RegionBeanRequestDTO requestDTO);
    }
}
