/*
 * Declares how the camera search screen and its presenter talk: the presenter runs a camera-list
 * or recent-browse search from a request and answers with a page and a has-more flag, or with an
 * error.
 */
package hik.ebg.livepreview.videopreview.search.result;

import com.norbelia.rx_base.base.IBaseContract;

import hik.ebg.livepreview.entry.bean.CameraInfoBean;
import hik.ebg.livepreview.entry.request.CameraInfoRequestDTO;
import hik.ebg.livepreview.entry.request.RecentBrowseCameraRequestDTO;

import java.util.List;

public interface SearchResultContract {
    interface IView extends IBaseContract.IBaseView {
        void showSearchResultList(List<CameraInfoBean> list, boolean hasMore);

        void showSearchError(String errMsg);

    }

    interface IPresenter {
        void startSearch(CameraInfoRequestDTO requestDTO);

        void startSearchBrowse(RecentBrowseCameraRequestDTO cameraRequestDTO);
    }
}
