/*
 * Serves as the open-door provider registered at an ARouter path: showOpenDoorModal turns a space
 * id into a project id, checks that project's open permissions, and shows OpenDoorBottomModal with
 * them. The project id comes from the default preferences when it is cached there. Otherwise it
 * comes from querySpaceId, whose result is cached before the permission check. A loading dialog
 * covers the whole chain and is dismissed in each shown callback. The modal and the loading dialog
 * are kept as fields, and the modal calls hide() on dismiss or cancel to clear them, while
 * parseErrorResult turns request failures into fixed toast texts.
 */
package com.calnonia.opendoor.opendoor.owner;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.net.ParseException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import cn.aldevia.restful.XLinkCallback;
import cn.aldevia.restful.XLinkRestfulError;
import cn.aldevia.xlholder.XLHolderApiMCAdapter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;
import com.norbelia.rx_base.R;
import com.norbelia.rx_base.UserInfoManager;
import com.norbelia.rx_base.http.HttpUtils;
import com.norbelia.rx_base.http.callback.ResultCallback;
import com.norbelia.rx_base.http.callback.ServiceError;
import com.norbelia.rx_base.http.utils.TransformUtils;
import com.norbelia.rx_base.provider.IOpenDoorProvider;
import com.norbelia.rx_base.utils.StringUtils;
import com.rx.bluetooth.api.BluetoothApi;
import com.rx.qrcode.api.QRCodeApi;
import com.calnonia.opendoor.api.OpenDoorApi;
import com.calnonia.opendoor.bean.OpenDoorBean;
import com.calnonia.opendoor.bean.response.PermissionResponseDTO;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

@Route(path = "/open_door_manager/djh/open-door")
public class OpenDoorImpl implements IOpenDoorProvider {

    private static final String TAG = "OpenDoorImpl";
    private static final String QRCODE_PERMISSION_MISS_CODE = "404511255";
    private static final String BLUETOOTH_PERMISSION_MISS_CODE = "404511329";
    /**
     * The modal created last; it is reused only while the project id stays the same and is set to
     * null by hide().
     */
    private OpenDoorBottomModal modal;
    /**
     * The loading dialog; showLoading replaces it, and dismissLoading sets it to null once it has
     * been shown.
     */
    private AlertDialog dialog;
    private AnimationDrawable animationDrawable;


    @Override
    public void init(Context context) {

    }

    @Override
    public void showOpenDoorModal(final FragmentActivity activity, final String spaceId) {
        // A null or destroyed activity gets a toast and no request.
        if (activity == null || activity.isDestroyed()) {
            ToastUtils.showShort("参数传递错误");
            return;
        }
        // While the modal is visible, a repeat call does nothing, so no second request starts.
        if (isShowing()) {
            return;
        }
        // Shown before either lookup path; each success and error callback below dismisses it.
        showLoading(activity);
        // Cached project ids are stored in the default preferences, keyed by space id; an empty
        // value falls through to the remote query.
        String projectId = SPUtils.getInstance().getString(spaceId);
        if (!StringUtils.isEmptyStr(projectId)) {
            startCheckPermission(projectId, activity);
            return;
        }
        // If the space lookup fails, the loading dialog closes and a toast shows either the parsed
        // network error or the API's message.
        XLHolderApiMCAdapter.querySpaceId(spaceId, new XLinkCallback<String>() {
            @Override
            public void onHttpError(Throwable throwable) {
                dismissLoading();
                ToastUtils.showShort(parseErrorResult(throwable));
            }

            @Override
            public void onApiError(XLinkRestfulError.ErrorWrapper.Error e) {
                dismissLoading();
                ToastUtils.showShort(e.msg);
            }

            @Override
            public void onSuccess(String s) {
                // Caching the result lets later calls for this space skip the query.
                SPUtils.getInstance().put(spaceId, s);
                startCheckPermission(s, activity);

            }
        });
    }

    private void startCheckPermission(final String projectId, final FragmentActivity activity) {
        // The response passes through TransformUtils.parseResult before it reaches ResultCallback;
        // onStart ignores the disposable.
        HttpUtils.getService(OpenDoorApi.class).checkPermission(projectId)
                .compose(TransformUtils.parseResult())
                .subscribe(new ResultCallback<PermissionResponseDTO>() {
                    @Override
                    public void onStart(Disposable disposable) {
                    }

                    @Override
                    public void onReqSuccess(PermissionResponseDTO data) {
                        dismissLoading();
                        OpenDoorBean openDoorBean = new OpenDoorBean();
                        openDoorBean.setProjectId(projectId);
                        openDoorBean.setPermissionList(data.getOpenAuths());
                        // A new modal is built when none exists or when the project differs. A
                        // reused modal keeps the arguments it was created with, so this response's
                        // permission list is used only when a new modal is built.
                        if (modal == null) {
                            modal = OpenDoorBottomModal.newInstance(openDoorBean);
                        } else if (!TextUtils.equals(projectId, modal.getProjectId())) {
                            modal = OpenDoorBottomModal.newInstance(openDoorBean);
                        }
                        // The modal is shown only when it is not already visible and the activity
                        // is neither finishing nor destroyed; otherwise the response is dropped
                        // after the loading dialog closes.
                        if (!modal.isVisible() && !activity.isFinishing() && !activity.isDestroyed()) {
                            modal.show(activity.getSupportFragmentManager(), "open-door");
                        }
                    }

                    @Override
                    public void onReqError(String errorCode, String errorMsg) {
                        // On error the server message is shown as a toast and no modal is shown.
                        ToastUtils.showShort(errorMsg);
                        dismissLoading();
                    }
                });
    }

    private Maybe<OpenDoorBean> requestOpenDoorInfo(String projectId, String uniqueCode) {

        String accountId = UserInfoManager.getInstance().getAccountId();

        Maybe<OpenDoorBean> maybe = Maybe.zip(HttpUtils.getService(BluetoothApi.class).requestBlueToothCardNumNew(projectId, accountId)
                        .subscribeOn(Schedulers.io()),
                HttpUtils.getService(QRCodeApi.class).requestQRCodeNew(projectId, accountId)
                        .subscribeOn(Schedulers.io()),
                (bluetoothResult, qrCodeResult) -> {
                    OpenDoorBean openDoorResult = new OpenDoorBean();
                    bluetoothResult.getCode();
                    bluetoothResult.getMsg();
                    qrCodeResult.getCode();
                    qrCodeResult.getMsg();
                    openDoorResult.setProjectId(uniqueCode);
                    return openDoorResult;
                }
        ).observeOn(AndroidSchedulers.mainThread());
        return maybe;
    }

    @Override
    public void hide() {
        // Only clears references and dismisses neither dialog. After this call, isShowing returns
        // false and the next request creates a new modal.
        dialog = null;
        modal = null;
    }

    @Override
    public boolean isShowing() {
        return modal != null && modal.isVisible();
    }

    public void showLoading(Context context) {
        Log.i(TAG, "showLoading: dialog: init ");
        // Dismissing any previous loading dialog first means at most one dialog is tracked.
        dismissLoading();
        View view = LayoutInflater.from(context).inflate(R.layout.rx_loading_layout, null, false);
        ImageView ivLoading = view.findViewById(R.id.iv_loading);

        dialog = new AlertDialog.Builder(context, R.style.dialog_transparent).create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (ivLoading != null) {
                    ivLoading.clearAnimation();
                }
            }
        });
        // With setCancelable(false), the back key and outside taps do not close the dialog, so the
        // cancel listener above runs only on an explicit cancel() call.
        dialog.setCancelable(false);
        dialog.setView(view);
        // The image in rx_loading_layout must be an AnimationDrawable for this cast;
        // dismissLoading stops the animation.
        animationDrawable = (AnimationDrawable) ivLoading.getDrawable();
        animationDrawable.start();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissLoading() {
        // Acts only while the dialog is showing; a second call after dismissal finds dialog null
        // and returns.
        if (dialog != null && dialog.isShowing()) {
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 返回码为 200、0 或 9999 时视为成功
     *
     * @param code
     * @return
     */
    public static boolean isSuccess(String code) {
        return StringUtils.equals(code, "200")
                || StringUtils.equals(code, "0")
                || StringUtils.equals(code, "9999");
    }

    /**
     * Starts from the exception's own message and replaces it according to the exception type; an
     * exception that matches no branch keeps that message, which may be null.
     */
    private String parseErrorResult(Throwable e) {
        String errorMsg = e.getMessage();
        if (e instanceof HttpException) {
            try {
                // For HTTP errors the response body is parsed as a service error first. If parsing
                // yields nothing or throws, an Error is built from the HTTP status message and
                // code, and its msg is used.
                XLinkRestfulError.ErrorWrapper.Error error = XLinkRestfulError.parseError(((HttpException) e).response());
                if (error != null) {
                    errorMsg = error.msg;
                } else {
                    HttpException httpException = (HttpException) e;
                    errorMsg = new XLinkRestfulError.ErrorWrapper.Error(httpException.message(), httpException.code()).msg;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                HttpException httpException = (HttpException) e;
                errorMsg = new XLinkRestfulError.ErrorWrapper.Error(httpException.message(), httpException.code()).msg;
            }

        } else if (e instanceof SocketTimeoutException) {//请求超时
            errorMsg = "当前网络不流畅，请到开阔地带重试";
        } else if (e instanceof UnknownHostException) {//域名无法解析
            errorMsg = "服务器域名不可用，请稍后再试";
        } else if (e instanceof UnknownServiceException) {//未知服务器
            errorMsg = "服务器不可用，请稍后再试";
        } else if (e instanceof SSLHandshakeException) {//SSL证书校验失败
            errorMsg = "证书校验失败，请联系开发人员";
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Gson and org.json parse exceptions, along with android.net.ParseException, all share
            // one text.
            errorMsg = "数据解析失败，请联系开发人员";
        } else if (e instanceof ConnectException) {
            errorMsg = "服务器连接失败，请稍后再试";
        } else if (e instanceof ServiceError) {
            ServiceError serviceError = (ServiceError) e;
            serviceError.getStatus();
            // Service errors carry their own display message, which is used as it is.
            errorMsg = serviceError.getErrorMsg();
        }
        return errorMsg;
    }
}
