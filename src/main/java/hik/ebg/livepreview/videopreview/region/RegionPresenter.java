/*
 * Fetches the region list from the repository supplied by Injection and passes the outcome to the
 * attached view. The loading indicator is shown when the request is made and again when the
 * callback starts. It is dismissed after either the list or the error message has been handed
 * over.
 */
package hik.ebg.livepreview.videopreview.region;

import com.norbelia.rx_base.http.callback.ResultCallback;
import com.norbelia.rx_base.mvp.IMVPPresenter;

import hik.ebg.livepreview.entry.bean.RegionBean;
import hik.ebg.livepreview.entry.request.RegionBeanRequestDTO;
import hik.ebg.livepreview.inject.Injection;
import hik.ebg.livepreview.repository.IPreviewDataSource;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class RegionPresenter extends IMVPPresenter<RegionContract.IView> implements RegionContract.IPresenter {
    private IPreviewDataSource repository;

    public RegionPresenter(){
        // The repository is resolved once, when the presenter is constructed.
        repository = Injection.provideRepository();
    }

    @Override
    public void requestRegionList(RegionBeanRequestDTO requestDTO) {
        // getView() must return an attached view here and in every callback, since its result is
        // used without a null check.
        getView().showLoading();
        repository.requestRegionList(requestDTO,new ResultCallback<List<RegionBean>>() {
            @Override
            public void onStart(Disposable disposable) {
                getView().showLoading();
            }

            @Override
            public void onReqSuccess(List<RegionBean> regionBeans) {
                getView().showRegionList(regionBeans);
                getView().dismissLoading();
            }

            @Override
            public void onReqError(String code, String errorMsg) {
                getView().requestRegionListError(errorMsg);
                getView().dismissLoading();
            }
        });
    }

}
