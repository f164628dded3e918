/*
 * The MVP contract for the live-preview content screen. The presenter fetches the project list or
 * converts a project id into a real project id, and reports each outcome through the view
 * callbacks.
 */
package hik.ebg.livepreview.videopreview.video.videocontent;

import com.norbelia.rx_base.base.IBaseContract;

import hik.ebg.cq.sunacproject.bean.ProjectBean;

import java.util.List;

public interface RealPlayContentContract {

    interface IView extends IBaseContract.IBaseView{

        void showProjectList(List<ProjectBean> projectList);

        void requestProjectListError(String error);

        void transformSuccess(String projectId, String realProjectId);

        void transformError(String error);
    }

    interface IPresenter{

        void requestProjectList();

        void transformProjectId(String projectId);

    }

}
