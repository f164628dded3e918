/*
 * Splash screen that fits its layout to notched displays in full-screen mode and then hands
 * control to SplashActivityPresenter.autoLogin. The presenter decides whether the H5 page or the
 * login screen comes next.
 */
package cn.aldevia.h5container.modules.splash;

import android.os.Bundle;

import cn.aldevia.h5container.R;
import cn.aldevia.h5container.base.activity.BaseActivity;

import com.wcl.notchfit.NotchFit;
import com.wcl.notchfit.args.NotchProperty;
import com.wcl.notchfit.args.NotchScreenType;
import com.wcl.notchfit.core.OnNotchCallBack;

public class SplashActivity extends BaseActivity<SplashActivityPresenter> implements SplashActivityContract.View {
    @Override
    protected int getLayoutId() {
        return R.layout.dsbrige_activity_splash;
    }

    @Override
    protected SplashActivityPresenter createPresenter() {
        return new SplashActivityPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // The notch callback is empty; only the full-screen fit is applied.
        NotchFit.fit(this, NotchScreenType.FULL_SCREEN, new OnNotchCallBack() {
            @Override
            public void onNotchReady(NotchProperty notchProperty) {

            }
        });
        presenter.autoLogin();
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }
}
