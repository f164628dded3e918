/*
 * A singleton that routes each call to one of two sources. List loading, door opening and
 * permission checks go to the remote source, and every write goes to the local source. When the
 * list is loaded with saving enabled, the fetched list is passed to the local update, and that
 * update's callback answers the caller. The caller therefore receives whatever the local source
 * delivers, not the raw network result.
 */
package com.calnonia.opendoor.repository;

import com.norbelia.rx_base.http.callback.EmptyAbleCallback;
import com.norbelia.rx_base.http.callback.ResultCallback;
import com.calnonia.opendoor.bean.DoorDeviceBean;
import com.calnonia.opendoor.bean.request.DeviceListRequestDTO;
import com.calnonia.opendoor.bean.request.RemoteOpenDoorRequestDTO;
import com.calnonia.opendoor.bean.response.PermissionResponseDTO;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class OpenDoorRepository implements IOpenDoorDataSource {
    /**
     * These are static and set only by the constructor. getInstance uses its arguments on the
     * first call alone; later calls ignore them and return the first instance.
     */
    private static IOpenDoorDataSource mLocalDataSource;
    private static IOpenDoorDataSource mRemoteDataSource;
    private static IOpenDoorDataSource instance;

    private OpenDoorRepository(IOpenDoorDataSource mLocalDataSource, IOpenDoorDataSource mRemoteDataSource) {
        OpenDoorRepository.mLocalDataSource = mLocalDataSource;
        OpenDoorRepository.mRemoteDataSource = mRemoteDataSource;
    }

    public static IOpenDoorDataSource getInstance(IOpenDoorDataSource mLocalDataSource, IOpenDoorDataSource mRemoteDataSource) {
        if (instance == null) {
            instance = new OpenDoorRepository(mLocalDataSource, mRemoteDataSource);
        }
        return instance;
    }

    @Override
    public void requestDoorDeviceList(DeviceListRequestDTO requestDTO, boolean saveLocal, ResultCallback<List<DoorDeviceBean>> callback) {
        // Without saving, the caller's callback goes to the remote source unchanged, so the local
        // store never sees this result.
        if (!saveLocal) {
            mRemoteDataSource.requestDoorDeviceList(requestDTO, saveLocal, callback);
            return;
        }
        mRemoteDataSource.requestDoorDeviceList(requestDTO, saveLocal, new ResultCallback<List<DoorDeviceBean>>() {
            @Override
            public void onStart(Disposable d) {
                callback.onStart(d);
            }

            @Override
            public void onReqSuccess(List<DoorDeviceBean> result) {
                // Success is not forwarded here. The local source receives the caller's callback
                // and is the one that reports success, so a failure while storing surfaces through
                // that callback.
                updateDoorDeviceList(requestDTO.getProjectId(), result, callback);
            }

            @Override
            public void onReqError(String code, String msg) {
                // Network errors skip the local store and go straight to the caller.
                callback.onReqError(code, msg);
            }
        });
    }

    @Override
    public void openRemoteDoor(String projectId, RemoteOpenDoorRequestDTO requestDTO, DoorDeviceBean targetDoor,
                               ResultCallback<Object> resultCallback) {
        // Each of the three events is relayed unchanged to resultCallback; nothing about an open
        // request is written locally here.
        mRemoteDataSource.openRemoteDoor(projectId, requestDTO, targetDoor, new EmptyAbleCallback<Object>() {
            @Override
            public void onStart(Disposable d) {
                resultCallback.onStart(d);
            }

            @Override
            public void onReqSuccess(Object result) {
                resultCallback.onReqSuccess(result);
            }

            @Override
            public void onReqError(String code, String msg) {
                resultCallback.onReqError(code, msg);
            }
        });
    }

    @Override
    public void checkPermission(String projectId, ResultCallback<PermissionResponseDTO> callback) {
        // Passed straight to the remote source with the caller's own callback.
        mRemoteDataSource.checkPermission(projectId, callback);
    }

    @Override
    public void updateDoorDeviceList(String projectId, List<DoorDeviceBean> list, ResultCallback<List<DoorDeviceBean>> callback) {
        // All three update overloads act only on the local source and never touch the network.
        mLocalDataSource.updateDoorDeviceList(projectId, list, callback);
    }

    @Override
    public void updateDoorDeviceList(String projectId, List<DoorDeviceBean> list) {
        mLocalDataSource.updateDoorDeviceList(projectId, list);
    }

    @Override
    public void updateDoorDeviceList(String projectId, DoorDeviceBean targetDoor) {
        mLocalDataSource.updateDoorDeviceList(projectId, targetDoor);
    }
}
