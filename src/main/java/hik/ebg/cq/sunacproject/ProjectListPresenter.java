/*
 * Connects the list view to the project repository. It fetches the data source once, at
 * construction. For each request it forwards the success or error result straight to the view.
 */
package hik.ebg.cq.sunacproject;

import com.norbelia.rx_base.mvp.IMVPPresenter;

import hik.ebg.cq.sunacproject.bean.ProjectBean;
import hik.ebg.cq.sunacproject.repository.IProjectDataSource;
import hik.ebg.cq.sunacproject.repository.inject.Injection;

import java.util.List;

public class ProjectListPresenter extends IMVPPresenter<ProjectListContract.IView> implements ProjectListContract.IPresnter {

    private IProjectDataSource repository;

    public ProjectListPresenter() {
        repository = Injection.provideProjectRepository();
    }

    /**
     * 请求项目列表
     */
    @Override
    public void requestProjectList() {
        // Each call passes a fresh callback whose two branches map one-to-one onto the view's
        // showProjectList and requestProjectListError.
        repository.requestProjectList(new IProjectDataSource.RequestProjectListCallback() {
            @Override
            public void requestProjectListSuccess(List<ProjectBean> list) {
                getView().showProjectList(list);
            }

            @Override
            public void requestProjectListError(String message) {
                getView().requestProjectListError(message);
            }
        });
    }
}
