/*
 * Runs the result screen's two searches against the preview repository and hands each outcome to
 * the view. Both methods follow one pattern: a success passes the page and has-more flag to
 * showSearchResultList, and a failure passes the message to showSearchError, so the view gets the
 * same calls whichever search answered.
 */
package hik.ebg.livepreview.videopreview.search.result;

import com.norbelia.rx_base.mvp.IMVPPresenter;

import hik.ebg.livepreview.entry.bean.CameraInfoBean;
import hik.ebg.livepreview.entry.request.CameraInfoRequestDTO;
import hik.ebg.livepreview.entry.request.RecentBrowseCameraRequestDTO;
import hik.ebg.livepreview.inject.Injection;
import hik.ebg.livepreview.repository.IPreviewDataSource;

import java.util.List;

public class SearchResultPresenter extends IMVPPresenter<SearchResultContract.IView> implements SearchResultContract.IPresenter {
    /**
     * Obtained once when the presenter is created and shared by both searches.
     */
    private IPreviewDataSource repository = Injection.provideRepository();

    @Override
    public void startSearch(CameraInfoRequestDTO requestDTO) {
        // The request reaches the repository as built; the fragment takes this path for every type
        // but 3.
        repository.requestCameraList(requestDTO, new IPreviewDataSource.RequestCameraListCallback() {
            @Override
            public void requestCameraListSuccess(List<CameraInfoBean> list, boolean hasMore) {
                getView().showSearchResultList(list, hasMore);
            }

            @Override
            public void requestCameraListError(String errMsg) {
                getView().showSearchError(errMsg);
            }
        });
    }

    @Override
    public void startSearchBrowse(RecentBrowseCameraRequestDTO cameraRequestDTO) {
        repository.requestRecentBrowseCamera(cameraRequestDTO, new IPreviewDataSource.RequestRecentBrowseCameraCallback() {
            @Override
            public void requestRecentBrowseSuccess(List<CameraInfoBean> list, boolean hasMore) {
                getView().showSearchResultList(list, hasMore);
            }

            @Override
            public void requestRecentBrowseError(String errMsg) {
                getView().showSearchError(errMsg);
            }
        });
    }
}
