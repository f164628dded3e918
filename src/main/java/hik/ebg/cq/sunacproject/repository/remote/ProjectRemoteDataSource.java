/*
 * Network source for project data: each method obtains the ProjectApi service from HttpUtils and
 * reports results to the caller's callback. requestProjectList adapts the HttpUtils success and
 * error callback to the interface callback. The two ResultCallback methods subscribe the callback
 * directly, after TransformUtils.parseResult unwraps the response.
 */
package hik.ebg.cq.sunacproject.repository.remote;

import com.norbelia.rx_base.http.HttpUtils;
import com.norbelia.rx_base.http.callback.ResultCallback;
import com.norbelia.rx_base.http.utils.TransformUtils;

import hik.ebg.cq.sunacproject.api.ProjectApi;
import hik.ebg.cq.sunacproject.bean.ProjectBean;
import hik.ebg.cq.sunacproject.repository.IProjectDataSource;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ProjectRemoteDataSource implements IProjectDataSource {

  private static IProjectDataSource instance;

  private ProjectRemoteDataSource() {

  }

  public static IProjectDataSource getInstance() {
    if (instance == null)
      instance = new ProjectRemoteDataSource();
    return instance;
  }

  @Override
  public void requestProjectList(final RequestProjectListCallback callback) {
    HttpUtils.request(
        HttpUtils.getService(ProjectApi.class).requestProjectList(),
        new HttpUtils.HttpCallbackImpl<List<ProjectBean>>() {
          @Override
          public void requestSuccess(List<ProjectBean> data) {
            callback.requestProjectListSuccess(data);
          }

          // Only the message is passed on; the code argument is dropped because the interface
          // callback accepts just a string.
          @Override
          public void requestError(String code, String msg) {
            callback.requestProjectListError(msg);
          }

          // The Disposable handed over here is not stored by this source.
          @Override
          public void generateDispose(Disposable disposable) {
          }

        }
    );

  }

  @Override
  public void transformProjectId(String projectCode, final ResultCallback<String> callback) {

    HttpUtils.getService(ProjectApi.class).transformProjectId(
        projectCode
    ).compose(
        TransformUtils.parseResult()
    ).subscribe(callback);
  }

  @Override
  public void requestProjectListNew(final ResultCallback<List<ProjectBean>> callback) {

    // firstElement takes only the first emission of the API stream before parseResult unwraps it,
    // so the callback receives at most one result.
    HttpUtils.getService(ProjectApi.class).requestProjectList().firstElement().compose(
        TransformUtils.parseResult()
    ).subscribe(callback);

  }
}
