/*
 * open puts the URL into an extra and starts the screen. initView finds the toolbar and the bridge
 * web view, turns on JavaScript, sends page titles to the toolbar, then loads the URL. The
 * H5Contract.View calls map onto BaseActivity's finish and loading dialog.
 */
package cn.aldevia.h5container.modules.h5.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.aldevia.h5container.R;
import cn.aldevia.h5container.base.activity.BaseActivity;
import cn.aldevia.h5container.base.presenter.BaseActivityPresenter;
import cn.aldevia.h5container.common.utils.IntentUtil;
import cn.aldevia.h5container.common.widgets.CustomerToolBar;
import cn.aldevia.h5container.modules.h5.contract.H5Contract;

import wendu.dsbridge.DWebView;

/**
 * The H5 page: loads the given URL in its web view, the page's title in the toolbar; the
 * toolbar's left item closes it.
 */
public class H5Activity extends BaseActivity<BaseActivityPresenter<H5Activity>> implements H5Contract.View {

    private static final String EXTRA_URL = "url";
    private CustomerToolBar toolbar;
    private DWebView webView;

    public static void open(Context context, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        // From a non-Activity context the intent gets FLAG_ACTIVITY_NEW_TASK before it starts.
        IntentUtil.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dsbrige_activity_h5;
    }

    @Override
    protected BaseActivityPresenter<H5Activity> createPresenter() {
        // BaseActivityPresenter is abstract, so an empty anonymous subclass stands in for a
        // presenter.
        return new BaseActivityPresenter<H5Activity>(this) {
        };
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link loads inside this web view rather than handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A String argument picks the setTitle(String) overload below, so the title goes
                // to the toolbar, not the window.
                setTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected boolean isDarkMode() {
        // The screen is light, so the status bar icons are drawn dark.
        return true;
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public DWebView getWebView() {
        return webView;
    }

    @Override
    public void screenLoadingDialog() {
        showLoading();
    }

    @Override
    public void hideLoadingDialog() {
        dismissLoading();
    }

    @Override
    public void setTitle(String title) {
        // The toolbar is only set once initView has run.
        toolbar.setCenterText(title);
    }
}
