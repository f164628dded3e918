/*
 * Wires the repository singleton to the local and remote source singletons, so every call to
 * provideProjectRepository returns the one shared repository instance.
 */
package hik.ebg.cq.sunacproject.repository.inject;

import hik.ebg.cq.sunacproject.repository.IProjectDataSource;
import hik.ebg.cq.sunacproject.repository.ProjectRepository;
import hik.ebg.cq.sunacproject.repository.local.ProjectLocalDataSource;
import hik.ebg.cq.sunacproject.repository.remote.ProjectRemoteDataSource;

public class Injection {

  public static IProjectDataSource provideProjectRepository(){
    return ProjectRepository.getInstance(
        ProjectLocalDataSource.getInstance(),
        ProjectRemoteDataSource.getInstance());
  }

}
