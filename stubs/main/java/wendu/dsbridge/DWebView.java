// Stand-in for DSBridge's DWebView (wendu.dsbridge, JitPack only): the WebView with a JS bridge that
// the H5 page hosts. Only what the callers use: a WebView that layouts inflate.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DWebView extends WebView {

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
