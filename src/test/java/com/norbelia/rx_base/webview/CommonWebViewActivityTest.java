/*
 * Opens CommonWebViewActivity through the /webview/H5 route with a title and a URL served by the
 * example backend. It checks the title bar text and the URL the WebView last loaded. The loading
 * test shows the loading dialog with a custom message, dismisses it, then shows it again without a
 * message and expects the default text.
 */
package com.norbelia.rx_base.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.norbelia.rx_base.R;
import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    private CommonWebViewActivity open() {
        String url = ExampleHost.start().url() + "agreement.html";
        Map<String, Object> params = new HashMap<>();
        params.put("intent_web_title", "用户协议");
        params.put("intent_web_url", url);
        return (CommonWebViewActivity) ExampleHost.open("/webview/H5", params);
    }

    @Test
    public void showsTheGivenTitleAndLoadsTheGivenUrl() {
        CommonWebViewActivity activity = open();

        TextView title = activity.findViewById(R.id.title_bar).findViewById(R.id.tv_title);
        assertEquals("用户协议", title.getText().toString());
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals(ExampleHost.start().url() + "agreement.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void loadingShowsItsMessageThenTheDefaultText() {
        CommonWebViewActivity activity = open();
        activity.showLoading("正在开门...");
        // The dialog is fetched only once. The later default text is read from this same instance,
        // so the test relies on showLoading reusing its dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(activity.isShowing());
        assertEquals("正在开门...", ((TextView) dialog.findViewById(R.id.tv_loading)).getText().toString());

        activity.dismissLoading();
        activity.showLoading();
        assertEquals("加载中...", ((TextView) dialog.findViewById(R.id.tv_loading)).getText().toString());
    }
}
