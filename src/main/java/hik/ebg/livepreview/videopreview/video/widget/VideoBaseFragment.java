/*
 * Gives video fragments short-toast helpers that can be called from any thread.
 */
package hik.ebg.livepreview.videopreview.video.widget;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ToastUtils;
import com.norbelia.rx_base.base.BaseFragment;

public abstract  class VideoBaseFragment extends BaseFragment {
    /**
     * Bound to the looper of the thread that constructs the fragment; toastShort posts through it
     * only when called off the main thread.
     */
    private Handler mHandler = new Handler();

    protected void toastShort(final String text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(text);
                }
            });
        } else {
            ToastUtils.showShort(text);
        }
    }

    protected void toastShort(int resId) {
        toastShort(getString(resId));
    }

    protected void toastError(String text) {
        toastShort(text);
    }
}
