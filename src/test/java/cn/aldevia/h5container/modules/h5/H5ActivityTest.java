/*
 * Checks that H5Activity loads the URL it was opened with, shows a page title reported by the web
 * view in its window, and finishes when the left toolbar item is clicked.
 */
package cn.aldevia.h5container.modules.h5;

import static com.zalteren.gxsdk.example.ExampleHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import cn.aldevia.h5container.R;
import cn.aldevia.h5container.modules.h5.activity.H5Activity;

import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    @Test
    public void theGivenUrlLoadsWithThePageTitleAndTheLeftItemCloses() {
        // The page URL is the example host's base URL plus the H5 app path.
        String url = ExampleHost.start().url() + "estate-h5-apps/";
        H5Activity.open(app(), url);
        // The activity is built from the intent that open started, so it receives the same extras
        // a real caller sends.
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, shadowOf(app()).getNextStartedActivity()).setup().get();

        WebView webView = activity.getWebView();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // Calls the chrome client's title callback as the web view would when a page reports its
        // title.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "运营监控");
        assertTrue(ExampleHost.visibleTexts(activity.getWindow().getDecorView()).contains("运营监控"));

        activity.findViewById(R.id.toolbar_left_item).performClick();
        assertTrue(activity.isFinishing());
    }
}
