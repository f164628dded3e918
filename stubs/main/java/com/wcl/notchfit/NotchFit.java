// Stand-in for NotchFit (com.wcl.notchfit, JitPack only): fits an activity to a notched screen.
// FULL_SCREEN lays the window out full screen; the callback gets the screen's notch, none here.
package com.wcl.notchfit;

import android.app.Activity;
import android.view.WindowManager;

import com.wcl.notchfit.args.NotchProperty;
import com.wcl.notchfit.args.NotchScreenType;
import com.wcl.notchfit.core.OnNotchCallBack;

public class NotchFit {

    public static void fit(Activity activity, NotchScreenType type, OnNotchCallBack callBack) {
        if (type == NotchScreenType.FULL_SCREEN) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (callBack != null) {
            callBack.onNotchReady(new NotchProperty());
        }
    }
}
