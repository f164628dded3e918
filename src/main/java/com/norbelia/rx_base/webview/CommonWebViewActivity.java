/*
 * Shows a web page in a screen with a title bar and a progress bar, opened through the router path
 * and given its title and URL as injected intent extras. createView inflates the layout, binds the
 * views and sets the title. init then configures the WebView and loads the URL. initEvent installs
 * two clients: one keeps link navigation inside the view and lets TLS errors through only for one
 * pinned certificate digest, and the other drives the progress bar. The view fields bound in
 * createView are shared by the later steps, so it has to run before init and initEvent.
 */
package com.norbelia.rx_base.webview;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norbelia.rx_base.R;
import com.norbelia.rx_base.base.BaseActivity;
import com.norbelia.rx_base.utils.ScreenBarUtils;
import com.norbelia.rx_base.widget.TitleBarLayout;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

/**
 * 通用 webView页面
 *
 */
@Route(path = "/webview/H5")
public class CommonWebViewActivity extends BaseActivity {
    private static final String TAG = "CommonWebViewActivity";
    private TitleBarLayout mTitleBar;
    private WebView webView;
    private ProgressBar mProgressBar;

    /**
     * Set from the intent extra of the same name by the generated injector, and null when that
     * extra is absent.
     */
    @Autowired(name = "intent_web_title")
    public String title;

    @Autowired(name = "intent_web_url")
    public String url;

    @Override
    public void createView() {
        ScreenBarUtils.setStatusBar(CommonWebViewActivity.this, getResources().getColor(android.R.color.white));
        setContentView(R.layout.rx_activity_web_view);

        // The casts assume the layout holds views of these types under these ids.
        mTitleBar = (TitleBarLayout) $(R.id.title_bar);
        webView = (WebView) $(R.id.web_view);
        mTitleBar.setTitle(title);
        mProgressBar = (ProgressBar) $(R.id.progress_bar);
    }

    @Override
    public void init() {
        initWebView();
        // Needs webView already bound by createView, and url already injected.
        webView.loadUrl(url);
    }

    /**
     * 初始化webview
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();

        //允许webView从文件系统读取
        webSettings.setAllowFileAccess(true);
        //是否阻塞网络图片
        webSettings.setBlockNetworkImage(false);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        //可使用缓存
        webSettings.setAppCacheEnabled(true);
        // 启用DOM 存储 API
        webSettings.setDomStorageEnabled(true);
        // 启用数据库存储 API
        webSettings.setDatabaseEnabled(true);
        // Mixed-content mode exists only from API 21, so older devices keep the platform default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure subresources, as a browser
            // would.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    public void initEvent() {
        webView.setWebViewClient(new WebViewClient() {
            // Loading every requested URL in this same view and returning true keeps navigation
            // out of any external browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;//返回true 表示我这里处理URL
            }

            // A null error cancels just as a digest mismatch does, and the log line runs on both
            // paths.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 只有指定的证书才继续Load页面内容，其他证书错误则取消
                if (error != null && chkMySSLCNCert(error.getCertificate())) {
                    handler.proceed();
                } else {
                    handler.cancel();
                }
                Log.i(TAG, "onReceivedSslError: error");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Load errors are only logged, and the page is left as the view renders it.
                Log.i(TAG, "onReceivedError: error");
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is removed with GONE. Any other value, for example 40, sets the
                // bar's progress, and the bar is made visible first only if it is currently
                // INVISIBLE.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完成的时候隐藏进度条
                } else {
                    if (View.INVISIBLE == mProgressBar.getVisibility()) {
                        mProgressBar.setVisibility(View.VISIBLE);//开始加载的时候显示进度条
                    }
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * 检查证书的SHA-256值是否与指定的值一致
     */
    private boolean chkMySSLCNCert(SslCertificate sslcert) {
        // The expected 32-byte SHA-256 digest of the accepted certificate's encoded form.
        byte[] hashValue = {0x23, 0x4C, 0x6E, (byte) 0x87, (byte) 0xBC, (byte) 0x98, (byte) 0xF4, 0x54, 0x27, 0x77, (byte) 0xC9, 0x65,
                0x5F, (byte) 0xF8, (byte) 0xA6, 0x09, 0x24, (byte) 0x94, 0x05, (byte) 0xC7, 0x4C, (byte) 0x9E, (byte) 0xED, (byte) 0xB7,
                0x5B, (byte) 0xDB, 0x12, 0x40, 0x20, (byte) 0xD7, 0x00, 0x6D};

        byte[] derBytes;
        boolean bEqual = true;
        X509Certificate x509Cert = null;

        // The Bundle's x509-certificate entry carries the certificate bytes, and if that entry is
        // absent the check fails.
        Bundle bundle = SslCertificate.saveState(sslcert);
        derBytes = bundle.getByteArray("x509-certificate");

        if (derBytes != null) {
            try {
                MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
                ByteArrayInputStream bIn = new ByteArrayInputStream(derBytes);
                // Parsing the bytes into an X509Certificate lets getEncoded return its DER
                // encoding for hashing.
                Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(bIn);
                x509Cert = (X509Certificate) cert;
                byte[] pubKey = x509Cert.getEncoded();
                // The digest covers the whole encoded certificate, not only its public key, so a
                // reissued certificate with the same key would not match.
                byte[] hash = sha256.digest(pubKey);
                // Arrays.equals needs equal length and the same bytes in the same order.
                bEqual = Arrays.equals(hash, hashValue);
            } catch (Exception e) {
                // Any parse or digest failure counts as a mismatch, so the caller cancels the
                // load.
                bEqual = false;
            }
        } else {
            bEqual = false;
        }

        return bEqual;
    }
}
