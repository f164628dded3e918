package com.norbelia.rx_base.mvp;

import com.norbelia.rx_base.base.BaseFragment;
import com.norbelia.rx_base.base.IBaseContract;

/**
 * Fragment with a presenter. init() (run from onActivityCreated) creates the presenter named as P
 * in the subclass declaration once and attaches this fragment; subclasses call super.init() first.
 * The presenter is detached in onDestroy.
 */
public abstract class IMVPFragment<V extends IBaseContract.IBaseView, P extends IMVPPresenter<V>> extends BaseFragment {

    protected P mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    public void init() {
        if (mPresenter == null) {
            mPresenter = PresenterFactory.create(getClass(), IMVPFragment.class);
        }
        mPresenter.attachView((V) this);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
