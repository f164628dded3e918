package com.norbelia.sunacvisitor.visitor.detail;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A share listener that does nothing by itself; callers override the outcomes they handle.
 */
public class ShareResultCallback implements UMShareListener {

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
    }

    /**
     * An error that is not overridden is dropped without a trace, so override this to report share
     * failures.
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
