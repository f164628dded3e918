/*
 * Pairs the presenter's single request call with the two view callbacks, one receiving the project
 * list and one receiving an error message.
 */
package hik.ebg.cq.sunacproject;

import com.norbelia.rx_base.base.IBaseContract;

import hik.ebg.cq.sunacproject.bean.ProjectBean;

import java.util.List;

public interface ProjectListContract {
    interface IPresnter {
        void requestProjectList();
    }

    interface IView extends IBaseContract.IBaseView {
        void showProjectList(List<ProjectBean> list);
        void requestProjectListError(String message);
    }
}
