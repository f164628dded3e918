/*
 * Base of the container's screens. UserManager is set up before anything else runs, and the status
 * bar icons turn dark when the subclass asks. Each screen gets one loading dialog, built on first
 * use and reused afterwards.
 */
package cn.aldevia.h5container.base.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.aldevia.h5container.base.presenter.BaseActivityPresenter;
import cn.aldevia.h5container.common.manager.UserManager;

/**
 * Base of the container's screens: sets the layout, creates the presenter, then calls initView.
 */
public abstract class BaseActivity<P extends BaseActivityPresenter> extends AppCompatActivity {

    protected P presenter;
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    public abstract void initView();

    /**
     * True for dark status bar icons on a light screen.
     */
    protected abstract boolean isDarkMode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before createPresenter and initView, so both can call
        // UserManager.getInstance() and get the instance.
        UserManager.init(this);
        if (isDarkMode()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(getLayoutId());
        // The layout is already set, so the presenter and initView can look up views with
        // findViewById.
        presenter = createPresenter();
        initView();
    }

    public void showLoading() {
        // Built on the first call only; later calls show the same dialog again, and the user
        // cannot cancel it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中");
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Does nothing if showLoading never ran or the dialog is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
