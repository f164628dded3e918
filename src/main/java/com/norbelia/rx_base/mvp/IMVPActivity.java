package com.norbelia.rx_base.mvp;

import com.norbelia.rx_base.base.BaseActivity;
import com.norbelia.rx_base.base.IBaseContract;

/**
 * Activity with a presenter. init() creates the presenter named as P in the subclass declaration
 * through its no-argument constructor and attaches this activity; subclasses call super.init()
 * first. The presenter is detached in onDestroy.
 */
public abstract class IMVPActivity<V extends IBaseContract.IBaseView, P extends IMVPPresenter<V>> extends BaseActivity {

    protected P mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    public void init() {
        if (mPresenter == null) {
            mPresenter = PresenterFactory.create(getClass(), IMVPActivity.class);
        }
        mPresenter.attachView((V) this);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
