/*
 * Error codes the login presenter passes to the view, choosing which field's error label and red
 * underline are shown.
 */
package cn.aldevia.h5container.modules.login;

public interface LoginActivityContract {
    int ERROR_NOT_ERROR = 0;
    int ERROR_USERNAME_ERROR = 1;
    int ERROR_PASSWORD_ERROR = 2;
    int ERROR_USERNAME_AND_PASSWORD_ERROR = 3;

    interface View {
        void showUserNameOrPasswordError(int errorType, String errorMsg);
    }

    interface Presenter {

    }
}
