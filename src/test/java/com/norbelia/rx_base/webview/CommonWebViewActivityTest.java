package com.norbelia.rx_base.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norbelia.rx_base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    private CommonWebViewActivity open() {
        ARouter.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra("intent_web_title", "用户协议")
                .putExtra("intent_web_url", "http://127.0.0.1:8080/agreement.html");
        return Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheGivenTitleAndLoadsTheGivenUrl() {
        CommonWebViewActivity activity = open();

        TextView title = activity.findViewById(R.id.title_bar).findViewById(R.id.tv_title);
        assertEquals("用户协议", title.getText().toString());
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1:8080/agreement.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void loadingShowsItsMessageThenTheDefaultText() {
        CommonWebViewActivity activity = open();
        activity.showLoading("正在开门...");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(activity.isShowing());
        assertEquals("正在开门...", ((TextView) dialog.findViewById(R.id.tv_loading)).getText().toString());

        activity.dismissLoading();
        activity.showLoading();
        assertEquals("加载中...", ((TextView) dialog.findViewById(R.id.tv_loading)).getText().toString());
    }
}
