/*
 * Holds the splash screen for 3000 ms and, when the build enables login, refreshes the stored
 * tokens at the same time; it navigates only once both have finished. autoLogin posts the
 * countdown and starts the refresh. The countdown sets isSplashOver, and each refresh outcome sets
 * loginStatus and isLoginSuccess; both paths then call switchover, so whichever finishes last
 * triggers navigation. With IS_SHOW_LOGIN off, no refresh is made, and the countdown leads
 * straight to the main H5 page.
 */
package cn.aldevia.h5container.modules.splash;

import android.os.Handler;
import android.util.Log;

import cn.aldevia.h5container.BuildConfig;
import cn.aldevia.h5container.base.presenter.BaseActivityPresenter;
import cn.aldevia.h5container.common.http.request.HttpManage;
import cn.aldevia.h5container.common.manager.UserManager;
import cn.aldevia.h5container.modules.h5.activity.H5Activity;
import cn.aldevia.h5container.modules.login.LoginActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.apache.http.Header;

/**
 * @describe SplashActivity Presenter
 */
public class SplashActivityPresenter extends BaseActivityPresenter<SplashActivity> implements SplashActivityContract.Presenter {
    //过程：不登陆->直接进主页
    //过程：先登陆->看登陆成功|失败->进主页||登陆页
    private static final int STATUS_NOT_LOGIN = 0;
    private static final int STATUS_LOGIN_START = 1;
    private static final int STATUS_LOGIN_FINISH = 2;

    //是否已经登录该登录请求是否已经执行完毕 STATUS_NOT_LOGIN 表示未进行自动登陆请求
    private volatile int loginStatus = STATUS_NOT_LOGIN;
    private volatile boolean isLoginSuccess = false;
    private volatile boolean isSplashOver = false;

    /**
     * Created without an explicit Looper, so it is bound to the Looper of the thread that
     * constructs the presenter, and countDown runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            // The splash screen may already have been closed before the delay ran out.
            if (getView() == null || getView().isFinishing()) {
                return;
            }
            isSplashOver = true;
            switchover();
        }
    };

    public SplashActivityPresenter(SplashActivity activity) {
        super(activity);
    }

    @Override
    public void switchover() {
        // With login disabled this always goes to the main page. autoLogin returns before any
        // notify call in that case, so only the countdown reaches this branch.
        if (!BuildConfig.IS_SHOW_LOGIN) {
            goMain();
            return;
        }
        // Both conditions must hold. For example, a refresh finishing at 1 s only records its
        // result, and the countdown at 3 s then navigates. A refresh finishing at 5 s navigates by
        // itself, because isSplashOver is already true.
        if (loginStatus == STATUS_LOGIN_FINISH) {
            if (isSplashOver) {
                if (isLoginSuccess) {
                    goMain();
                } else {
                    goLogin();
                }
            }
        }
    }

    @Override
    public void goMain() {
        H5Activity.open(getView(),"https://iot.example/h5-app");
        finish();
    }

    @Override
    public void goLogin() {
        LoginActivity.open(getView());
        finish();
    }

    @Override
    public void autoLogin() {
        // Posted first, so the countdown runs whichever login branch below is taken.
        handler.postDelayed(countDown, 3000);
        if (!BuildConfig.IS_SHOW_LOGIN) {
            return;
        }
        if (UserManager.getInstance().hasLogin()) {
            // Marks the request as in flight, so a countdown that ends while it runs does not
            // navigate.
            notifyLoginStatusChange(STATUS_LOGIN_START, false);
            String accessToken = UserManager.getInstance().getAccessToken();
            String refreshToken = UserManager.getInstance().getRefreshToken();
            HttpManage.getInstance().refreshToken(accessToken, refreshToken, new HttpManage.ResultCallback<String>() {

                @Override
                public void onError(Header[] headers, HttpManage.Error error) {
                    Log.d(TAG, "onError: " + error.getMsg());
                    notifyLoginStatusChange(STATUS_LOGIN_FINISH, false);
                }

                @Override
                public void onSuccess(int statusCode, String responseString) {
                    // 响应体含有令牌，只记录状态码
                    Log.d(TAG, "onSuccess: " + statusCode);
                    // Only 200 counts as a successful refresh; the new tokens replace the stored
                    // ones before the status is set to success.
                    if (statusCode == 200) {
                        Gson gson = new Gson();

                        Map<String, Object> loginResult = gson.fromJson(responseString, new TypeToken<Map<String, Object>>() {}.getType());

                        String accessToken = String.valueOf(loginResult.get("access_token"));
                        String refreshToken = String.valueOf(loginResult.get("refresh_token"));
                        UserManager.getInstance().setAccessToken(accessToken);
                        UserManager.getInstance().setRefreshToken(refreshToken);
                        notifyLoginStatusChange(STATUS_LOGIN_FINISH, true);
                    } else {
                        notifyLoginStatusChange(STATUS_LOGIN_FINISH, false);
                    }
                }
            });

        } else {
            // With no stored login the attempt finishes at once as failed, so the countdown leads
            // to the login screen.
            notifyLoginStatusChange(STATUS_LOGIN_FINISH, false);
        }
    }

    /**
     * Both fields are written before switchover runs, so it decides on the new state.
     */
    private void notifyLoginStatusChange(int loginStatus, boolean isLoginSuccess) {
        this.loginStatus = loginStatus;
        this.isLoginSuccess = isLoginSuccess;
        switchover();
    }
}
