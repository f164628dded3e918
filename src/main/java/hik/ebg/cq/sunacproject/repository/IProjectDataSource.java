/*
 * Contract for loading the project list, either through the dedicated two-method callback below or
 * a ResultCallback, and for mapping a project code to a string result.
 */
package hik.ebg.cq.sunacproject.repository;

import com.norbelia.rx_base.http.callback.ResultCallback;

import hik.ebg.cq.sunacproject.bean.ProjectBean;

import java.util.List;

public interface IProjectDataSource {

  void requestProjectList(RequestProjectListCallback callback);

  interface RequestProjectListCallback {
    void requestProjectListSuccess(List<ProjectBean> projectList);

    void requestProjectListError(String errorMsg);
  }

  void transformProjectId(String projectCode, final ResultCallback<String> callback);
  void requestProjectListNew(final ResultCallback<List<ProjectBean>> callback);
}
