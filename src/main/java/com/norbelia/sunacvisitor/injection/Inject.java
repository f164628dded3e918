/*
 * Builds the visitor data source by handing the local and remote singletons to the repository;
 * only the first call's arguments take effect, so every call returns the same repository.
 */
package com.norbelia.sunacvisitor.injection;

import com.norbelia.sunacvisitor.repository.IVisitorDataSource;
import com.norbelia.sunacvisitor.repository.VisitorRepository;
import com.norbelia.sunacvisitor.repository.local.VisitorLocalDataSource;
import com.norbelia.sunacvisitor.repository.remote.VisitorRemoteDataSource;

public class Inject {

    public static IVisitorDataSource provideRepository() {
        return VisitorRepository.getInstance(VisitorLocalDataSource.getInstance(), VisitorRemoteDataSource.getInstance());
    }
}
