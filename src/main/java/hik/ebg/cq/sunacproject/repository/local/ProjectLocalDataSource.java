/*
 * Local counterpart of the project source. It is a lazily created singleton whose three methods
 * have empty bodies, so callbacks passed to it are never invoked.
 */
package hik.ebg.cq.sunacproject.repository.local;

import com.norbelia.rx_base.http.callback.ResultCallback;

import hik.ebg.cq.sunacproject.bean.ProjectBean;
import hik.ebg.cq.sunacproject.repository.IProjectDataSource;

import java.util.List;

public class ProjectLocalDataSource implements IProjectDataSource {

  private static IProjectDataSource instance;

  private ProjectLocalDataSource() {

  }

  public static IProjectDataSource getInstance() {
    if (instance == null) {
      instance = new ProjectLocalDataSource();
    }

    return instance;
  }

  /**
   * Empty body: neither the success method nor the error method of the callback is ever called
   * from here.
   */
  @Override
  public void requestProjectList(RequestProjectListCallback callback) {

  }

  @Override
  public void transformProjectId(String projectCode, ResultCallback<String> callback) {

  }

  @Override
  public void requestProjectListNew(ResultCallback<List<ProjectBean>> callback) {

  }

}
