/*
 * Checks login input, sends it through HttpManage and routes the result either to LoginActivity's
 * error display or to the H5 page. login clears any shown error and checks in order: empty name,
 * empty password, then a password shorter than six characters. Only after those checks does it
 * call loginRestful. loginRestful shows loading, and each callback dismisses it first. A 200
 * response stores the account, tokens and member id in UserManager, starts push registration,
 * opens H5Activity and finishes this screen. Error results are mapped by their code to a message
 * under a field.
 */
package cn.aldevia.h5container.modules.login;

import android.text.TextUtils;

import cn.aldevia.h5container.R;
import cn.aldevia.h5container.base.presenter.BaseActivityPresenter;
import cn.aldevia.h5container.common.http.request.HttpManage;
import cn.aldevia.h5container.common.manager.UserManager;
import cn.aldevia.h5container.common.utils.LogUtil;
import cn.aldevia.h5container.modules.h5.activity.H5Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.apache.http.Header;

public class LoginActivityPresenter extends BaseActivityPresenter<LoginActivity> implements LoginActivityContract.Presenter {
    public LoginActivityPresenter(LoginActivity activity) {
        super(activity);
    }

    /**
     * Prefills only the username from the stored account and resets the error display; the
     * password field is left untouched.
     */
    public void initUserNameAndPassword() {
        //读取本地已经保存的账号信息
        String name = UserManager.getInstance().getAccount();
        getView().setAccount(name);
        getView().showUserNameOrPasswordError(LoginActivityContract.ERROR_NOT_ERROR, null);
    }

    public void login(String name, String password) {
        // Clears the previous error first, so input that passes every check leaves no stale
        // message on screen.
        getView().showUserNameOrPasswordError(LoginActivityContract.ERROR_NOT_ERROR, null);
        if (TextUtils.isEmpty(name)) {
            getView().showUserNameOrPasswordError(LoginActivityContract.ERROR_USERNAME_ERROR, getString(R.string.hint_username_empty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            getView().showUserNameOrPasswordError(LoginActivityContract.ERROR_PASSWORD_ERROR, getString(R.string.hint_password_empty));
            return;
        }
        // The first failing check wins. For example "abc12" (5 chars) stops here with a password
        // error, while "123456" passes on to the request.
        if (password.length() < 6) {
            getView().showUserNameOrPasswordError(LoginActivityContract.ERROR_PASSWORD_ERROR, getString(R.string.error_username));
            return;
        }
        loginRestful(name, password);
    }

    private void loginRestful(String name, String password) {
        // Paired with the dismissLoading call at the top of each callback, so the dialog is closed
        // before any error is shown or the screen is left.
        showLoading();
        HttpManage.getInstance().login(name, password, new HttpManage.ResultCallback<String>() {

            @Override
            public void onError(Header[] headers, HttpManage.Error error) {
                getView().dismissLoading();
                // A null error closes the dialog but leaves both fields without any message.
                if (error != null) {
                    // Maps the code to a field: 4001007 marks the password, 4041003 marks the
                    // username, and any other code shows the network message under the password.
                    switch (error.getCode()) {
                        case 4001007://账号或者密码错误
                            getView().showUserNameOrPasswordError(LoginActivityContract.ERROR_PASSWORD_ERROR, getString(R.string.error_password));
                            break;
                        case 4041003:// 会员不存在
                            getView().showUserNameOrPasswordError(LoginActivityContract.ERROR_USERNAME_ERROR, getString(R.string.account_not_exit));
                            break;
                        default:
                            getView().showUserNameOrPasswordError(LoginActivityContract.ERROR_PASSWORD_ERROR, getString(R.string.netword_error));
                            break;
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode, String responseString) {
                // 响应体含有令牌，只记录状态码
                LogUtil.d("login->onSuccess() " + statusCode);
                getView().dismissLoading();
                // Only an exact 200 counts as success; any other status that arrives in onSuccess
                // is parsed below as an error body.
                if (statusCode == 200) {//登陆成功
                    Gson gson = new Gson();
                    // The body is read as a generic String-to-Object map, so each value keeps
                    // Gson's default type (string, Double, boolean, nested map or list).
                    Map<String, Object> loginResult = gson.fromJson(responseString, new TypeToken<Map<String, Object>>() {}.getType());
                    // String.valueOf turns a missing key into the text "null", and Gson reads
                    // numbers into Object as Double, so a numeric member_id is stored as a whole
                    // number.
                    Object memberIDValue = loginResult.get("member_id");
                    // Example: a body value 12345 arrives as Double 12345.0 and is stored as
                    // "12345"; a string member_id is stored unchanged.
                    String memberID = memberIDValue instanceof Number
                            ? String.valueOf(((Number) memberIDValue).longValue())
                            : String.valueOf(memberIDValue);
                    String accessToken = String.valueOf(loginResult.get("access_token"));
                    String refreshToken = String.valueOf(loginResult.get("refresh_token"));
                    // All four values are written to UserManager before push registration starts
                    // and before the H5 page is opened.
                    UserManager.getInstance().setAccount(name);
                    UserManager.getInstance().setAccessToken(accessToken);
                    UserManager.getInstance().setRefreshToken(refreshToken);
                    UserManager.getInstance().setMemberID(memberID);
                    //登陆成功后，注册应用即时推送服务
                    HttpManage.getInstance().registerPush(new HttpManage.ResultCallback<String>() {
                        @Override
                        public void onError(Header[] headers, HttpManage.Error error) {
                            LogUtil.d("registerPush->onError()");
                        }

                        @Override
                        public void onSuccess(int i, String s) {
                            LogUtil.d("registerPush->onSuccess()" + s);
                        }
                    });
                    //跳转h5
                    String url = "http://mobile-sit.example/estate-h5-apps/#/native-app/operation-monitoring";
                    // Opens the fixed H5 address, then finishes this screen so that Back does not
                    // return to the login form.
                    H5Activity.open(getContext(), url);
                    finish();
                } else {//响应服务器，服务器返回错误
                    // Stays null if parsing throws, so the switch below is skipped and the catch
                    // block's message is the one shown. Gson also returns null for an empty body,
                    // and then nothing is shown.
                    HttpManage.ErrorEntity error = null;
                    try {
                        error = new Gson().fromJson(responseString, HttpManage.ErrorEntity.class);
                    } catch (JsonSyntaxException e) {
                        LogUtil.e("JsonSyntaxException: " + e.getMessage());
                        getView().showUserNameOrPasswordError(LoginActivityContract.ERROR_PASSWORD_ERROR, getString(R.string.netword_error));
                    }
                    if (error != null) {
                        // Switches on the code inside the parsed body.
                        switch (error.getCode()) {
                            // Every body code here is shown under the password field; only the
                            // message text varies by code.
                            case 4001061://会员名不存在
                                getView().showUserNameOrPasswordError(LoginActivityContract.ERROR_PASSWORD_ERROR, getString(R.string.account_not_exit));
                                break;
                            case 4001007://账号或者密码错误
                                getView().showUserNameOrPasswordError(LoginActivityContract.ERROR_PASSWORD_ERROR, getString(R.string.error_username));
                                break;
                            case 4001008://账号被锁定
                                getView().showUserNameOrPasswordError(LoginActivityContract.ERROR_PASSWORD_ERROR, getString(R.string.error_username));
                                break;
                            case 4041011:// 账号不存在
                                getView().showUserNameOrPasswordError(LoginActivityContract.ERROR_PASSWORD_ERROR, getString(R.string.account_not_exit));
                                break;
                            case 5031001://第三方系统请求超时
                                getView().showUserNameOrPasswordError(LoginActivityContract.ERROR_PASSWORD_ERROR, getString(R.string.netword_error));
                                break;
                            default:
                                getView().showUserNameOrPasswordError(LoginActivityContract.ERROR_PASSWORD_ERROR, getString(R.string.netword_error));
                                break;
                        }
                    }
                }
            }
        });
    }
}
