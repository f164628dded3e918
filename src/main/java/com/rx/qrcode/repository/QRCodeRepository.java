/*
 * Repository singleton that forwards both QR code calls to the remote source; the local source is
 * stored, but these methods do not consult it.
 */
package com.rx.qrcode.repository;

public class QRCodeRepository implements IQRCodeDataSource {
    private static QRCodeRepository instance;

    private IQRCodeDataSource mLocalDataSource;
    private IQRCodeDataSource mRemoteDataSource;

    public QRCodeRepository(IQRCodeDataSource localDataSource, IQRCodeDataSource remoteDataSource) {
        this.mLocalDataSource = localDataSource;
        this.mRemoteDataSource = remoteDataSource;
    }

    /**
     * The sources passed on the first call fix the instance; later calls return that instance and
     * ignore their arguments.
     */
    public static IQRCodeDataSource getInstance(IQRCodeDataSource localDataSource
            , IQRCodeDataSource remoteDataSource) {

        if (instance == null) {
            instance = new QRCodeRepository(localDataSource, remoteDataSource);
        }
        return instance;
    }

    @Override
    public void requestQRCode(String projectId, String spaceId, RequestQRCodeCallback callback) {
        mRemoteDataSource.requestQRCode(projectId, spaceId, callback);
    }

    @Override
    public void transformProjectId(String projectId, TransformProjectIdCallback callback) {
        mRemoteDataSource.transformProjectId(projectId, callback);
    }
}
