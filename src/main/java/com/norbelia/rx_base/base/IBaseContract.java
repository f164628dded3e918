/*
 * Pairs a presenter that attaches to and detaches from a view with the loading-dialog view methods
 * that BaseActivity and BaseFragment implement.
 */
package com.norbelia.rx_base.base;

public interface IBaseContract {

    public interface IPresenter<V extends IBaseView> {
        public void attachView(V view);

        public void detachView();
    }

    public interface IBaseView {

        void showLoading();

        void showLoading(String msg);

        void dismissLoading();

        boolean isShowing();
    }
}
