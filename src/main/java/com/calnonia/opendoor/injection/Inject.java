/*
 * Supplies an IOpenDoorDataSource by passing the local and remote repository instances to
 * OpenDoorRepository.getInstance, so callers obtain the data source from this single static
 * method.
 */
package com.calnonia.opendoor.injection;

import com.calnonia.opendoor.repository.IOpenDoorDataSource;
import com.calnonia.opendoor.repository.OpenDoorRepository;
import com.calnonia.opendoor.repository.local.OpenDoorLocalRepository;
import com.calnonia.opendoor.repository.remote.OpenDoorRemoteRepository;

public class Inject {

    public static IOpenDoorDataSource provideRepository(){
        return OpenDoorRepository.getInstance(OpenDoorLocalRepository.getInstance(), OpenDoorRemoteRepository.getInstance());
    }
}
