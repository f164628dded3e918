/*
 * Passes the view's requests to the repository supplied by Inject and turns each asynchronous
 * callback into a single view call. A translation started from the button shows a loading dialog,
 * which is not closed on success. The permission check that follows sees it already showing and
 * dismisses it when it finishes. List responses are reduced to a row list plus a hasMore flag
 * computed from the paging numbers.
 */
package com.norbelia.sunacvisitor.visitor.list;

import com.norbelia.rx_base.http.callback.ResultCallback;
import com.norbelia.rx_base.mvp.IMVPPresenter;
import com.norbelia.sunacvisitor.entity.request.VisitorListRequestDTO;
import com.norbelia.sunacvisitor.entity.response.VisitorListResponseDTO;
import com.norbelia.sunacvisitor.injection.Inject;
import com.norbelia.sunacvisitor.repository.IVisitorDataSource;

import io.reactivex.disposables.Disposable;

public class VisitorListPresenter extends IMVPPresenter<VisitorListContract.IView>
        implements VisitorListContract.IPresenter {

    private static final String TAG = "VisitorListPresenter";

    private IVisitorDataSource repository;

    public VisitorListPresenter() {
        super();
        // The repository is taken once here and used by every request.
        this.repository = Inject.provideRepository();
    }

    @Override
    public void transformProjectId(final String projectId, final boolean fromList) {
        repository.transformProjectId(projectId, new ResultCallback<String>() {
            @Override
            public void onStart(Disposable d) {
                // A list-driven translation already shows the swipe spinner, so the dialog is only
                // shown for button taps.
                if(!fromList){
                    getView().showLoading();
                }
            }

            @Override
            public void onReqSuccess(String response) {
                // Returns the original projectId along with the translated one so the view can
                // cache the pair.
                getView().saveProjectId(projectId,response,fromList);
            }

            @Override
            public void onReqError(String errorCode, String errorMsg) {
                // Called on every failure, including list-driven ones where no dialog was shown.
                getView().dismissLoading();
                getView().transformProjectIdError(errorMsg);
            }
        });
    }

    @Override
    public void requestVisitorList(VisitorListRequestDTO request) {
        repository.requestVisitorList(request, new IVisitorDataSource.RequestVisitorListCallback() {

            @Override
            public void requestSuccess(VisitorListResponseDTO data) {
                if (data == null){
                    getView().showVisitorList(null,false);
                    return;
                }
                // For example, pageNo 2 with pageSize 20 covers 40 rows: a total of 45 gives true,
                // and a total of 40 gives false.
                boolean hasMore = data.getPageNo() * data.getPageSize() < data.getTotal();
                getView().showVisitorList(data.getList(),hasMore);
            }

            @Override
            public void requestError(String errorMsg) {
                getView().showVisitorListError(errorMsg);
            }
        });
    }

    @Override
    public void requestCheckPermission(String userId, String projectId) {
        repository.requestCheckPermission(userId, projectId, new ResultCallback<Boolean>() {
            @Override
            public void onStart(Disposable d) {
                // Skips showing a second dialog when isShowing reports true, as it does after a
                // button-initiated translation; either outcome below dismisses it.
                if(!getView().isShowing()){
                    getView().showLoading();
                }
            }

            @Override
            public void onReqSuccess(Boolean response) {
                getView().dismissLoading();
                getView().showPermissionResult(response);
            }

            @Override
            public void onReqError(String errorCode, String errorMsg) {
                getView().dismissLoading();
                getView().showPermissionResultError(errorMsg);
            }
        });
    }
}
