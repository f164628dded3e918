/*
 * Opens one of a fixed set of pages for a caller holding an SSO token. The first open registers
 * the host synchronously, guarded by a process-wide flag. The token is then exchanged through
 * ssoAuthorize while a non-cancelable loading dialog is shown. On success the auth map is stored
 * through XLHolderApi and the page's route is navigated, with an H5 url parameter for the
 * dashboard and event pages. The listener gets null once the page is reached, or a Throwable for a
 * missing token, a request failure, or a route that is lost or interrupted.
 */
package cn.aldevia.xlholder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import cn.aldevia.restful.ThirdRestfulCallback;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.XLinkRestfulError;
import cn.aldevia.restful.api.app.ThirdAuthApi;
import cn.aldevia.router.BANavigationCallback;
import cn.aldevia.router.BARoute;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class XLHolderApiTimeAdapter {

    public static void open(
            final Activity activity,
            final XLinkPageType pageType,
            final String ssoToken,
            final String refreshToken,
            final String appKey,
            final String serverUrl,
            final OnOpenResultListener listener) {
        final Context applicationContext = activity.getApplicationContext();
        // 首次初始化
        if (initialized.compareAndSet(false, true)) {
            XLHolderApi.getInstance(applicationContext).syncRegisterHost(
                    appKey,
                    serverUrl,
                    new XLHolderApi.OnTokenExpiredCallBack() {
                        @Override
                        public void onTokenExpired() {
                            // Shown for any reauthorize request from the REST layer for the rest
                            // of the process.
                            Toast.makeText(applicationContext, "账户发生了异地登录，请重新连接", Toast.LENGTH_SHORT).show();
                        }
                    }
            );
        }

        // A missing token is reported to the listener, and no dialog is shown or request made.
        if ((ssoToken == null || ssoToken.isEmpty()) && listener != null) {
            listener.onOpenResult(new Throwable("没有提供时代的Token"));
            return;
        }

        // Dismissed in each of the three request outcomes, since the user can't cancel it.
        final ProgressDialog loading = new ProgressDialog(activity);
        loading.setIndeterminate(true);
        loading.setCancelable(false);
        loading.setMessage("加载中");
        loading.show();

        ThirdAuthApi.SSOAuthorizeRequest request = new ThirdAuthApi.SSOAuthorizeRequest();
        request.ssoToken = ssoToken;
        request.refreshToken = refreshToken;

        XLinkRestful.getApplicationApi()
                .ssoAuthorize(request)
                .enqueue(new ThirdRestfulCallback<Map<String, Object>>() {
                    @Override
                    public void onHttpError(Throwable e) {
                        loading.dismiss();
                        if (listener != null) {
                            listener.onOpenResult(e);
                        }
                    }

                    @Override
                    public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
                        loading.dismiss();
                        if (listener != null) {
                            listener.onOpenResult(error);
                        }
                    }

                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        loading.dismiss();
                        // 保存数据
                        XLHolderApi mcApi = XLHolderApi.getInstance(applicationContext);
                        mcApi.syncXLinkAuthInfo(data);
                        Map<String, Object> params = new HashMap<>();
                        // Only these two page types add a url parameter; RUNTIME_RECORD routes to
                        // the same path without one.
                        if (pageType == XLinkPageType.DASHBOARD) {
                            params.put("url", "/estate-h5-apps/#/native-app/dash-board");
                        } else if (pageType == XLinkPageType.EVENT_MANAGEMENT) {
                            params.put("url", "/estate-h5-apps/#/native-app/event-management");
                        }
                        // 路由
                        mcApi.router(pageType.getPath(), params, new BANavigationCallback() {
                            // Finding the route is not reported; the listener hears only on
                            // arrival, loss or interruption.
                            @Override
                            public void onFound(BARoute postcard) {

                            }

                            @Override
                            public void onLost(BARoute postcard) {
                                if (listener != null) {
                                    listener.onOpenResult(new Throwable("找不到指定页面"));
                                }
                            }

                            @Override
                            public void onArrival(BARoute postcard) {
                                if (listener != null) {
                                    listener.onOpenResult(null);
                                }
                            }

                            @Override
                            public void onInterrupt(BARoute postcard) {
                                if (listener != null) {
                                    listener.onOpenResult(new Throwable("找不到指定页面"));
                                }
                            }
                        });
                    }
                });
    }

    /**
     * The path is the route that is navigated to; three types share "/APP/H5" and differ only by
     * the url parameter set in open.
     */
    public enum XLinkPageType {
        ENERGY_COLLECTION("/device_manage/ec_collection/task_list"),
        TASK_MANAGEMENT("/device_manage/task_manage/task_collect_list"),
        DASHBOARD("/APP/H5"),
        LEDGER_DEVICE("/device_manage/ledger_manage/scan_qrcode"),
        APPROVAL_MANAGEMENT("/device_manage/approval_management/scrapped"),
        EVENT_MANAGEMENT("/APP/H5"),
        RUNTIME_RECORD("/APP/H5");

        private String path;

        XLinkPageType(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * Process-wide, so the registration in open happens at most once, even across activities.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    public interface OnOpenResultListener {
        void onOpenResult(Throwable throwable);
    }
}
