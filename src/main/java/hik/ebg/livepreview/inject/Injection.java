/*
 * Builds the preview data source by handing the local and remote singletons to
 * PreviewRepository.getInstance. Every call after the first gets back that same repository.
 */
package hik.ebg.livepreview.inject;

import hik.ebg.livepreview.repository.IPreviewDataSource;
import hik.ebg.livepreview.repository.PreviewRepository;
import hik.ebg.livepreview.repository.local.PreviewLocalDataSource;
import hik.ebg.livepreview.repository.remote.PreviewRemoteDataSource;

public class Injection {
    public static IPreviewDataSource provideRepository(){
        return PreviewRepository.getInstance(
                PreviewLocalDataSource.getInstance(),
                PreviewRemoteDataSource.getInstance());
    }
}
