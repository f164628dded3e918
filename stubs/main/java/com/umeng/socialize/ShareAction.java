// Stand-in for the Umeng share SDK's ShareAction (com.umeng.umsdk share-core), which no registry
// serves here. It shares nothing: share() records what would have been shared, so a test can see
// it, and tells the listener that the share started; the outcome is left to the test.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShareAction {

    /** every share asked for in this process, oldest first */
    public static final List<ShareAction> SHARED = new CopyOnWriteArrayList<>();

    public final Activity activity;
    public SHARE_MEDIA platform;
    public UMImage media;
    public UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        SHARED.add(this);
        if (listener != null) {
            listener.onStart(platform);
        }
    }
}
