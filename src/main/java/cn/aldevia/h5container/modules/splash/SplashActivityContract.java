/*
 * Declares the splash presenter's steps: start auto-login, go to the main page or to login, and
 * pick between them.
 */
package cn.aldevia.h5container.modules.splash;

/**
 * @describe View、Presenter契约层
 */
public interface SplashActivityContract {
    interface View {

    }

    interface Presenter {
        void autoLogin();

        void goMain();

        void goLogin();

        void switchover();
    }
}
