/*
 * Singleton source that fetches the QR code over HTTP through HttpUtils and converts a project id
 * to a space id through XLHolderApiMCAdapter, turning each outcome into the IQRCodeDataSource
 * callbacks. A QR request error is flagged as a permission problem when its error code matches
 * either of two fixed codes. An id conversion failure carries either a fixed network message or
 * the server's error message.
 */
package com.rx.qrcode.repository.remote;

import cn.aldevia.restful.XLinkCallback;
import cn.aldevia.restful.XLinkRestfulError;
import cn.aldevia.xlholder.XLHolderApiMCAdapter;

import com.norbelia.rx_base.http.HttpUtils;
import com.norbelia.rx_base.utils.StringUtils;
import com.rx.qrcode.api.QRCodeApi;
import com.rx.qrcode.repository.IQRCodeDataSource;
import com.rx.qrcode.response.QRCodeResponseDTO;

import io.reactivex.disposables.Disposable;

public class QRCodeRemoteDataSource implements IQRCodeDataSource {
    private static IQRCodeDataSource instance;

    private QRCodeRemoteDataSource() {
    }

    public static IQRCodeDataSource getInstance() {
        if (instance == null) {
            instance = new QRCodeRemoteDataSource();
        }
        return instance;
    }

    @Override
    public void requestQRCode(String projectId, String spaceId, RequestQRCodeCallback callback) {
        HttpUtils.request(HttpUtils.getService(QRCodeApi.class).requestQRCode(projectId, spaceId),
                new HttpUtils.HttpCallbackImpl<QRCodeResponseDTO>() {
                    @Override
                    public void requestSuccess(QRCodeResponseDTO bean) {
                        callback.requestQRCodeSuccess(bean);
                    }

                    @Override
                    public void requestError(String errCode, String errMsg) {
                        // Example: an errCode equal to PERMISSION_MISS_CODE gives
                        // isPermissionProblem true, while any other code gives false; errMsg is
                        // passed through unchanged.
                        callback.requestQRCodeError(errMsg, StringUtils.equals(errCode, PERMISSION_MISS_CODE) || StringUtils.equals(errCode, PERMISSION_MISS_CODE_OTHER));
                    }

                    @Override
                    public void generateDispose(Disposable disposiable) {

                    }
                });
    }

    /**
     * Error codes that the QR request treats as missing permission.
     */
    private static final String PERMISSION_MISS_CODE = "404511255";
    private static final String PERMISSION_MISS_CODE_OTHER = "404511314";

    @Override
    public void transformProjectId(String projectId, TransformProjectIdCallback callback) {
        XLHolderApiMCAdapter.querySpaceId(projectId, new XLinkCallback<String>() {
            @Override
            public void onHttpError(Throwable e) {
                // Transport failures get a fixed user-facing message asking the user to try again
                // later, instead of the exception text.
                callback.transformError("网络请求出现问题， 请稍后再试");
            }

            @Override
            public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
                // API errors pass the server-supplied message through.
                callback.transformError(error.msg);
            }

            @Override
            public void onSuccess(String s) {
                //空间id， 可用于请求门禁二维码
                callback.transformSuccess(s);
            }
        });
    }
}
