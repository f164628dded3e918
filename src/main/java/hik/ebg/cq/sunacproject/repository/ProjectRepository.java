/*
 * Repository singleton that holds a local and a remote source and forwards every request unchanged
 * to the remote one. The local source is stored but never called here.
 */
package hik.ebg.cq.sunacproject.repository;

import com.norbelia.rx_base.http.callback.ResultCallback;

import hik.ebg.cq.sunacproject.bean.ProjectBean;

import java.util.List;

public class ProjectRepository implements IProjectDataSource {

  private static IProjectDataSource instance;

  private IProjectDataSource mLocalDataSource;
  private IProjectDataSource mRemoteDataSource;

  private ProjectRepository(IProjectDataSource projectLocalDataSource, IProjectDataSource projectRemoteDataSource) {
    mLocalDataSource = projectLocalDataSource;
    mRemoteDataSource = projectRemoteDataSource;
  }

  /**
   * Created on the first call only. Later calls return that same object and ignore their
   * arguments, so the sources passed first stay in use for the life of the process.
   */
  public static IProjectDataSource getInstance(IProjectDataSource projectLocalDataSource, IProjectDataSource projectRemoteDataSource) {
    if (instance == null) {
      instance = new ProjectRepository(projectLocalDataSource, projectRemoteDataSource);
    }

    return instance;
  }

  @Override
  public void requestProjectList(final RequestProjectListCallback callback) {
    mRemoteDataSource.requestProjectList(callback);
  }

  @Override
  public void transformProjectId(String projectCode, ResultCallback<String> callback) {
    mRemoteDataSource.transformProjectId(projectCode, callback);
  }

  @Override
  public void requestProjectListNew(ResultCallback<List<ProjectBean>>callback) {
    mRemoteDataSource.requestProjectListNew(callback);
  }

}
