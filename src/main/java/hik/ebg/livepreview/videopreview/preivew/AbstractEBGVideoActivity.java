/*
 * Hosts a two-page pager that cannot be swiped, with live play on page 0 and playback on page 1,
 * and leaves the content fragments, the start page and a setup hook to subclasses. init runs in a
 * fixed order: the hook, the pager lookup, system bar styling, pager setup, then the start page.
 * The two fragments call back through listeners to switch pages, to resize the pager to a height
 * they report, to open the playback content as an animated overlay, and to signal readiness so the
 * live content can be attached. Public methods switch to playback, refresh the current page's
 * camera, release live play and report the current page.
 */
package hik.ebg.livepreview.videopreview.preivew;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.norbelia.rx_base.base.BaseActivity;

import hik.ebg.livepreview.R;
import hik.ebg.livepreview.entry.bean.CameraInfoBean;
import hik.ebg.livepreview.videopreview.video.adpater.BaseFragmentAdapter;
import hik.ebg.livepreview.videopreview.video.callback.OnFragmentReadyListener;
import hik.ebg.livepreview.videopreview.video.play.RealPlayFragment;
import hik.ebg.livepreview.videopreview.video.playback.PlaybackFragment;
import hik.ebg.livepreview.videopreview.video.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备预览
 */
public abstract class AbstractEBGVideoActivity extends BaseActivity {

    public static final String KEY_CAMERAINFO = "KEY_CAMERAINFO";

    /**
     * 实时播放
     */
    protected RealPlayFragment realplayFragment;
    /**
     * 回放
     */
    protected PlaybackFragment playbackFragment;
    /**
     * 摄像机信息
     */
    protected CameraInfoBean mCameraInfo;

    /**
     * Set only in init, so playback, realplay, release, getCurrentPage and
     * obtainCurrentActiveFragment all need init to have run first.
     */
    protected NoScrollViewPager viewPager;

    @Override
    public void createView() {
        setContentView(getLayoutResource());
    }

    @Override
    public void init() {
        // The subclass hook runs before any view lookup, so it cannot use viewPager or the
        // fragments yet.
        onCreateStart();
        viewPager = findViewById(R.id.viewPager);
        // Black is passed as a color value, not a resource id, and on API 21 and above it colors
        // both the status and navigation bars.
        setTransparentStatusbar(viewPager, ContextCompat.getColor(this, android.R.color.black));
        initViewPager();
        // Must follow setAdapter, and defaultIndex should be 0 or 1 because exactly two pages
        // exist.
        viewPager.setCurrentItem(defaultIndex());
    }

    /**
     * Page order is fixed here, with live play at index 0 and playback at index 1.
     * obtainCurrentActiveFragment, playback, release and the page-switch listeners all rely on
     * that order.
     */
    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>(2);
        realplayFragment = RealPlayFragment.newInstance();
        realplayFragment.setOnReadyListener(onRealPlayFragmentReadyListener);
        realplayFragment.setOnPlayBackListener(new RealPlayFragment.OnPlayBackListener() {
            @Override
            public void showPlayBackView() {
                viewPager.setCurrentItem(1);
            }
        });
        realplayFragment.setOnConfigChangeListener(new RealPlayFragment.OnConfigChangeListener() {
            @Override
            public void onConningChanged(int height) {
                // The pager takes whatever height the live fragment reports, and the playback
                // fragment's listener below repeats the same update.
                ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                layoutParams.height = height;
                viewPager.setLayoutParams(layoutParams);
            }
        });
        fragmentList.add(realplayFragment);
        playbackFragment = PlaybackFragment.newInstance();
        playbackFragment.setOnFragmentReadyCallback(onPlaybackFragmentReadyListener);
        playbackFragment.setOnDateSelectListener(new PlaybackFragment.OnDateSelectListener() {
            @Override
            public void showCalenderView() {
                // The overlay is added over the whole window and put on the back stack, so a back
                // press in portrait removes it. The four animations cover enter and exit for both
                // the push and the pop.
                Fragment contentFragment = createPlaybackContentFragment();
                getSupportFragmentManager()
                        .beginTransaction().setCustomAnimations(com.norbelia.rx_base.R.anim.rx_bottom_dialog_enter,
                        com.norbelia.rx_base.R.anim.rx_bottom_dialog_outside,
                        com.norbelia.rx_base.R.anim.rx_bottom_dialog_enter,
                        com.norbelia.rx_base.R.anim.rx_bottom_dialog_outside)
                        .add(android.R.id.content, contentFragment)
                        .addToBackStack(null).commit();

            }
        });
        playbackFragment.setOnConfigurationChangedListener(new PlaybackFragment.OnConfigurationChangedListener() {
            @Override
            public void conConfigChange(int height) {
                ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                layoutParams.height = height;
                viewPager.setLayoutParams(layoutParams);
            }
        });
        playbackFragment.setOnPreviewViewListener(new PlaybackFragment.OnPreviewViewListener() {
            @Override
            public void showPreviewView() {
                viewPager.setCurrentItem(0);
            }
        });
        fragmentList.add(playbackFragment);
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
    }

    /**
     * 实时播放页就绪后添加内容fragment
     */
    private OnFragmentReadyListener onRealPlayFragmentReadyListener = new OnFragmentReadyListener() {
        @Override
        public void onReady() {
            // Live content is attached only after the live fragment reports ready, and a null
            // result adds nothing. commitAllowingStateLoss keeps the commit from throwing if the
            // callback arrives after the activity state was saved.
            Fragment realplayContentFragment = createRealplayContentFragment();
            if (realplayContentFragment != null) {
                getSupportFragmentManager().beginTransaction().add(R.id.content_container, realplayContentFragment).commitAllowingStateLoss();
            }
        }
    };

    private OnFragmentReadyListener onPlaybackFragmentReadyListener = new OnFragmentReadyListener() {
        @Override
        public void onReady() {

        }
    };

    public void setCaptureClickListener(RealPlayFragment.OnCaptureClickListener captureClickListener) {
        // Works only after init has created realplayFragment; an earlier call is dropped, not
        // queued.
        if (realplayFragment != null) {
            realplayFragment.setCaptureClickListener(captureClickListener);
        }
    }

    /**
     * 设置状态栏样式
     */
    private void setTransparentStatusbar(View view, int resource) {
        // Huawei devices reporting EMUI 3.1 get a translucent status bar and a top padding equal
        // to the status bar height, with the other paddings reset to 0. API 21 and above draw
        // opaque system bars in the given color and clear both translucent flags. API 19 and 20
        // turn translucent and add the bar height to the existing top padding. Below API 19
        // nothing changes.
        if (!TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.toLowerCase().contains("huawei") && (getEMUIVersion() == 3.1F)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (view != null) {
                view.setPadding(0, QMUIDisplayHelper.getStatusBarHeight(getBaseContext()), 0, 0);
            }
        } else if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setStatusBarColor(resource);
            window.setNavigationBarColor(resource);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (view != null) {
                int statusBarHeight = QMUIDisplayHelper.getStatusBarHeight(getBaseContext());
                view.setPadding(view.getPaddingLeft(),
                        statusBarHeight + view.getPaddingTop(),
                        view.getPaddingRight(),
                        view.getPaddingBottom());
            }
        }
    }

    //获取emui版本号
    private float getEMUIVersion() {
        // Reads the system property by reflection on SystemProperties and parses it as a float. It
        // returns 0 when the value is null or when any step throws, including a number that cannot
        // be parsed.
        String emui = "";
        try {
            Class cls = Class.forName("android.os.SystemProperties");
            emui = (String) cls.getDeclaredMethod("get", String.class).invoke(cls, "ro.build.version.emui");
            if (emui == null) {
                return 0;
            }
            // Keeps the text after the first underscore, or all of it when there is none, since
            // indexOf gives -1. For example, 3.1.0 splits into three parts and is rejoined as
            // 3.10, which parses to 3.1, while a two-part 3.1 is parsed unchanged.
            emui = emui.substring(emui.indexOf("_") + 1);
            String[] info = emui.split("\\.", -1);
            if (info.length == 3) {
                emui = info[0] + "." + info[1] + info[2];
            }
            return Float.valueOf(emui);
        } catch (Exception e) {
            Log.e("ScrawlActivity", "getEMUIVersion: emui=" + emui);
            return 0;
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape the first back press only returns to portrait. A later press in portrait
        // reaches the default handling, which pops the overlay or finishes the activity.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * An override must still provide R.id.viewPager, because init looks it up.
     */
    protected int getLayoutResource() {
        return R.layout.activity_live_preview;
    }

    /**
     * Switches to the playback page first, then asks the playback fragment to refresh with both
     * flags set.
     */
    public void playback() {
        viewPager.setCurrentItem(1);
        if (playbackFragment != null) {
            playbackFragment.updateCameraInfo(true, true);
        }
    }

    public void realplay() {
        // Unlike playback, this keeps the current page and refreshes whichever fragment is
        // showing.
        Fragment currentFragment = obtainCurrentActiveFragment();
        if (currentFragment instanceof RealPlayFragment) {
            ((RealPlayFragment) currentFragment).updateCameraInfo();
        } else if (currentFragment instanceof PlaybackFragment) {
            ((PlaybackFragment) currentFragment).updateCameraInfo(true, true);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Returns to the live page, then releases the live fragment.
        viewPager.setCurrentItem(0);
        if (realplayFragment != null) {
            realplayFragment.release();
        }
    }

    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    public Fragment obtainCurrentActiveFragment() {
        // Any index other than 0 is treated as the playback page.
        return viewPager.getCurrentItem() == 0 ? realplayFragment : playbackFragment;
    }

    //初始化界面
    protected void onCreateStart() {

    }


    /**
     * May return null, in which case no live content is added.
     */
    protected abstract Fragment createRealplayContentFragment();

    /**
     * Page shown after init: 0 for live play, 1 for playback.
     */
    protected abstract int defaultIndex();

    /**
     * Called each time the playback fragment asks for its calendar view, and the result is added
     * as a new overlay every time.
     */
    protected abstract Fragment createPlaybackContentFragment();
}
