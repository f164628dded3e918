/*
 * Serves as the single entry point for visitor data by forwarding each call to one of two backing
 * sources, chosen per method. Cloud settings and the cached project id go to the local source, and
 * every other request goes to the remote source. Callbacks are passed through untouched, so
 * results reach the caller directly from whichever source ran.
 */
package com.norbelia.sunacvisitor.repository;

import com.norbelia.rx_base.http.callback.ResultCallback;
import com.norbelia.sunacvisitor.entity.request.AddCarInfoRequestDTO;
import com.norbelia.sunacvisitor.entity.request.AddVisitorRequestDTO;
import com.norbelia.sunacvisitor.entity.request.NewAddVisitorRequestDTO;
import com.norbelia.sunacvisitor.entity.request.QueryCarInfoRequestDTO;
import com.norbelia.sunacvisitor.entity.request.VisitorInvitationRequestDTO;
import com.norbelia.sunacvisitor.entity.request.VisitorListRequestDTO;
import com.norbelia.sunacvisitor.entity.response.DeleteCarInfoRequestDTO;
import com.norbelia.sunacvisitor.entity.response.VisitorInvitationResponseDTO;

public class VisitorRepository implements IVisitorDataSource {

    /**
     * Backs requestCloudSettings and getCacheProjectId.
     */
    private IVisitorDataSource mLocalDataSource;

    /**
     * Backs every other operation, including all visitor and vehicle requests.
     */
    private IVisitorDataSource mRemoteDataSource;

    /**
     * Shared repository, created on the first getInstance call.
     */
    private static VisitorRepository instance;

    private VisitorRepository(IVisitorDataSource localDataSource, IVisitorDataSource remoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }

    /**
     * Creates the singleton lazily; arguments passed after the first call are ignored, so the
     * sources cannot be swapped once an instance exists.
     */
    public static VisitorRepository getInstance(IVisitorDataSource localDataSource, IVisitorDataSource remoteDataSource) {
        if (null == instance) {
            instance = new VisitorRepository(localDataSource, remoteDataSource);
        }
        return instance;
    }

    @Override
    public void requestVisitorPermission(String projectId, String roomId, RequestVisitorPermissionCallback callback) {
        // Forwarded unchanged; the remote source, not this class, invokes the callback.
        mRemoteDataSource.requestVisitorPermission(projectId, roomId, callback);
    }

    @Override
    public void requestVisitorList(VisitorListRequestDTO requestDto, RequestVisitorListCallback callback) {
        mRemoteDataSource.requestVisitorList(requestDto, callback);
    }

    @Override
    public void requestVisitorDetail(String visitorId, RequestVisitorDetailCallback callback) {
        mRemoteDataSource.requestVisitorDetail(visitorId, callback);
    }

    @Override
    public void requestCancelVisitor(String visitorId, RequestCancelVisitorCallback callback) {
        mRemoteDataSource.requestCancelVisitor(visitorId, callback);
    }

    @Override
    public void requestAddVisitorRecord(AddVisitorRequestDTO queryAddVisitor, RequestAddVisitorRecordCallback callback) {
        mRemoteDataSource.requestAddVisitorRecord(queryAddVisitor, callback);
    }

    @Override
    public void requestAddVisitorPerson(NewAddVisitorRequestDTO queryAddVisitor, RequestAddVisitorPersonCallback callback) {
        mRemoteDataSource.requestAddVisitorPerson(queryAddVisitor, callback);
    }

    @Override
    public void requestRoomInfoList(String queryCode, RequestRootInfoCallback callback) {
        mRemoteDataSource.requestRoomInfoList(queryCode, callback);
    }

    @Override
    public void requestCloudSettings(String projectId, boolean isDownload, RequestCloudSettingsCallback callback) {
        // Routed to the local source, which reports success after a one-second delay whatever the
        // arguments are.
        mLocalDataSource.requestCloudSettings(projectId, isDownload, callback);
    }

    @Override
    public void requestCheckPermission(String projectId, String roomId, ResultCallback<Boolean> callback) {
        mRemoteDataSource.requestCheckPermission(projectId, roomId, callback);
    }

    @Override
    public void addVisitorCarInfo(AddCarInfoRequestDTO request, AddVisitorCarInfoResultCallback callback) {
        mRemoteDataSource.addVisitorCarInfo(request, callback);
    }

    @Override
    public void queryCarInfo(QueryCarInfoRequestDTO requestDTO, QueryVisitorCarInfoResultCallback callback) {
        mRemoteDataSource.queryCarInfo(requestDTO, callback);
    }

    @Override
    public void deleteCarInfo(DeleteCarInfoRequestDTO requestDTO, DeleteCarInfoResultCallback callback) {
        mRemoteDataSource.deleteCarInfo(requestDTO, callback);
    }

    @Override
    public String getCacheProjectId(String encryptRoomId) {
        // Returns synchronously from the local source, which reads the value stored under the
        // encrypted room id used as the preference key.
        return mLocalDataSource.getCacheProjectId(encryptRoomId);
    }

    @Override
    public void initVisitorInvitation(VisitorInvitationRequestDTO projectId, ResultCallback<VisitorInvitationResponseDTO> callback) {
        // The whole invitation request is passed on, and the result arrives through the
        // ResultCallback.
        mRemoteDataSource.initVisitorInvitation(projectId, callback);
    }

    @Override
    public void transformProjectId(String identity, ResultCallback<String> callback) {
        // Converts a user identity to a project id on the remote side; the string arrives through
        // the callback.
        mRemoteDataSource.transformProjectId(identity, callback);
    }
}
