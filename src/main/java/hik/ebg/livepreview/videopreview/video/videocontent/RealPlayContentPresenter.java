/*
 * Runs the two remote calls behind the content screen and reports their results to the view. The
 * repository fetches the project list, and querySpaceId converts a project id into a space id.
 * Each call shows the loading indicator first, and each callback, success or error, hides it after
 * forwarding the result.
 */
package hik.ebg.livepreview.videopreview.video.videocontent;

import cn.aldevia.restful.XLinkCallback;
import cn.aldevia.restful.XLinkRestfulError;
import cn.aldevia.xlholder.XLHolderApiMCAdapter;

import com.norbelia.rx_base.mvp.IMVPPresenter;

import hik.ebg.cq.sunacproject.bean.ProjectBean;
import hik.ebg.cq.sunacproject.repository.IProjectDataSource;
import hik.ebg.cq.sunacproject.repository.inject.Injection;

import java.util.List;

public class RealPlayContentPresenter extends IMVPPresenter<RealPlayContentContract.IView> implements RealPlayContentContract.IPresenter {

    /**
     * The repository is obtained from the injection helper once, when the presenter is
     * constructed.
     */
    private IProjectDataSource repository = Injection.provideProjectRepository();

    @Override
    public void requestProjectList() {
        getView().showLoading();
        repository.requestProjectList(new IProjectDataSource.RequestProjectListCallback() {
            @Override
            public void requestProjectListSuccess(List<ProjectBean> list) {
                getView().showProjectList(list);
                getView().dismissLoading();
            }

            @Override
            public void requestProjectListError(String error) {
                getView().requestProjectListError(error);
                getView().dismissLoading();
            }
        });

    }

    @Override
    public void transformProjectId(final String projectId) {
        getView().showLoading();
        // The returned space id becomes the view's realProjectId; projectId is final so the
        // callback can pass it back alongside, letting the view cache the pair.
        XLHolderApiMCAdapter.querySpaceId(projectId, new XLinkCallback<String>() {

            @Override
            public void onHttpError(Throwable tr) {
                // HTTP failures get a fixed message, while API errors pass the server's message
                // through unchanged.
                getView().transformError("网络请求失败了");
                getView().dismissLoading();
            }

            @Override
            public void onSuccess(String spaceId) {
                getView().transformSuccess(projectId, spaceId);
                getView().dismissLoading();
            }

            @Override
            public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
                getView().transformError(error.msg);
                getView().dismissLoading();
            }
        });
    }
}
