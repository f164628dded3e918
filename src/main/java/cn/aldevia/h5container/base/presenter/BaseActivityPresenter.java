/*
 * Keeps the screen it was built for and passes context, strings, loading and finish calls on to
 * that screen.
 */
package cn.aldevia.h5container.base.presenter;

import android.content.Context;

import cn.aldevia.h5container.base.activity.BaseActivity;

/**
 * Base of the screens' presenters: holds the screen it works for.
 */
public abstract class BaseActivityPresenter<A extends BaseActivity> {

    /**
     * The simple name of the concrete presenter class, usually an anonymous subclass.
     */
    protected final String TAG = getClass().getSimpleName();
    private final A activity;

    public BaseActivityPresenter(A activity) {
        this.activity = activity;
    }

    public A getView() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public String getString(int resId) {
        return activity.getString(resId);
    }

    public void showLoading() {
        activity.showLoading();
    }

    public void finish() {
        activity.finish();
    }
}
