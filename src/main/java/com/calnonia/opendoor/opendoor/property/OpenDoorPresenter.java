/*
 * Connects the open-door view to two repositories. It loads the project list and, when the view
 * asks, checks the chosen project's door permissions and wraps them in an OpenDoorBean. The
 * loading indicator shown when the list request starts stays up through the permission request.
 * showProjectList does not dismiss it on success, and checkPermission shows it only when it is not
 * already showing. Each permission callback dismisses it.
 */
package com.calnonia.opendoor.opendoor.property;

import com.norbelia.rx_base.http.callback.ResultCallback;
import com.norbelia.rx_base.mvp.IMVPPresenter;
import com.calnonia.opendoor.bean.OpenDoorBean;
import com.calnonia.opendoor.bean.response.PermissionResponseDTO;
import com.calnonia.opendoor.injection.Inject;
import com.calnonia.opendoor.repository.IOpenDoorDataSource;

import hik.ebg.cq.sunacproject.bean.ProjectBean;
import hik.ebg.cq.sunacproject.repository.IProjectDataSource;
import hik.ebg.cq.sunacproject.repository.inject.Injection;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class OpenDoorPresenter extends IMVPPresenter<IOpenDoorContract.IView> implements IOpenDoorContract.IPresenter {

    private IOpenDoorDataSource openDoorRepository;

    private IProjectDataSource projectRepository;

    public OpenDoorPresenter() {
        openDoorRepository = Inject.provideRepository();
        projectRepository = Injection.provideProjectRepository();
    }

    /**
     * 请求项目列表
     */
    @Override
    public void requestProjectList() {
        projectRepository.requestProjectListNew(new ResultCallback<List<ProjectBean>>() {
            @Override
            public void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            public void onReqSuccess(List<ProjectBean> data) {
                // Loading is not dismissed here; the view either dismisses it or hands over to
                // checkPermission.
                getView().showProjectList(data);
            }

            @Override
            public void onReqError(String errorCode, String errorMsg) {
                getView().dismissLoading();
                getView().requestProjectListError(errorMsg);
            }
        });
    }

    /**
     * 检查权限
     */
    @Override
    public void checkPermission(String projectId) {
        openDoorRepository.checkPermission(projectId, new ResultCallback<PermissionResponseDTO>() {
            @Override
            public void onStart(Disposable d) {
                // Avoids showing a second loading indicator when one is still up from the project
                // list request.
                if (!getView().isShowing()) {
                    getView().showLoading();
                }
            }

            @Override
            public void onReqSuccess(PermissionResponseDTO permissionResponseDTO) {
                getView().dismissLoading();
                OpenDoorBean openDoorBean = new OpenDoorBean();
                // The project id comes from the call argument, not from the response, so the built
                // pages belong to the requested project.
                openDoorBean.setProjectId(projectId);
                openDoorBean.setPermissionList(permissionResponseDTO.getOpenAuths());
                getView().showPermission(openDoorBean);
            }

            @Override
            public void onReqError(String errorCode, String errorMsg) {
                getView().dismissLoading();
                getView().checkPermissionError(errorMsg);
            }
        });
    }
}
