/*
 * Bottom quality picker: radio buttons for stream types that report the user's choice through
 * OnQualityChangeListener. setSupportStreamType and check work as in the side variant: hide
 * everything, reveal supported types, then select the current one with the listener detached.
 * showAboveAnchor places the popup so that its bottom edge touches the anchor's top. When the
 * content has not been laid out yet, it measures the content first to learn the height. A tap then
 * dismisses the popup and maps the button id to a StreamType.
 */
package hik.ebg.livepreview.videopreview.video.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;

import com.blankj.utilcode.util.ScreenUtils;

import hik.ebg.livepreview.R;
import hik.ebg.livepreview.videopreview.video.bean.StreamType;

/**
 * @Description :播放器底部弹窗清晰度选择
 */
public class QualityPopVertical extends PopupWindow implements RadioGroup.OnCheckedChangeListener {

    /**
     * May be null; a selection then only dismisses the popup.
     */
    private OnQualityChangeListener onQualityChangeListener;

    private RadioGroup rg_quality_vertical;

    private RadioButton rb_fluent;
    private RadioButton rb_standard;
    private RadioButton rb_high;
    private RadioButton rb_super_high;

    /**
     * Kept so that showAboveAnchor can read or measure the content's height.
     */
    private final View mContentView;

    public QualityPopVertical(Context context, OnQualityChangeListener onQualityChangeListener) {
        super(context);
        this.onQualityChangeListener = onQualityChangeListener;
        mContentView = LayoutInflater.from(context).inflate(R.layout.rx_video_popup_video_quality, null);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.rx_video_anim_popup_bibo);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A transparent background lets outside touches dismiss the popup on Android versions that
        // require a background, without drawing anything.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        rg_quality_vertical = mContentView.findViewById(R.id.rg_quality_vertical);
        rb_fluent = mContentView.findViewById(R.id.rb_fluent);
        rb_standard = mContentView.findViewById(R.id.rb_standard);
        rb_high = mContentView.findViewById(R.id.rb_high);
        rb_super_high = mContentView.findViewById(R.id.rb_super_high);
    }

    public void check(StreamType type) {
        // Detached so that selecting the current quality in code does not dismiss the popup or
        // re-report it.
        rg_quality_vertical.setOnCheckedChangeListener(null);
        if (type == StreamType.SUB_STREAM_LOW) {
            rb_fluent.setChecked(true);
        } else if (type == StreamType.SUB_STREAM_STANDARD) {
            rb_standard.setChecked(true);
        } else if (type == StreamType.MAIN_STREAM_HIGH) {
            rb_high.setChecked(true);
        }
        // Reattached so that user taps are reported again.
        rg_quality_vertical.setOnCheckedChangeListener(this);
    }

    /**
     * @param support 支持的清晰度
     */
    public void setSupportStreamType(StreamType[] support) {
        // Resetting every button first makes each call reflect only the given array. An empty
        // array hides all of them, and null throws in the loop.
        rb_fluent.setVisibility(View.GONE);
        rb_standard.setVisibility(View.GONE);
        rb_high.setVisibility(View.GONE);
        rb_super_high.setVisibility(View.GONE);
        for (StreamType streamType : support) {
            if (streamType == StreamType.SUB_STREAM_LOW) {
                rb_fluent.setVisibility(View.VISIBLE);
            } else if (streamType == StreamType.SUB_STREAM_STANDARD) {
                rb_standard.setVisibility(View.VISIBLE);
            } else if (streamType == StreamType.MAIN_STREAM_HIGH) {
                rb_high.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showAboveAnchor(View anchor, int xoffInPixels, int yoffInPixels) {
        int[] location = new int[2];
        // Screen coordinates, matching the absolute offsets that showAtLocation takes below.
        anchor.getLocationOnScreen(location);

        int height = mContentView.getHeight();
        // Height is 0 until the content has been laid out once, typically on the first show.
        if (height == 0) {
            ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
            if (lp != null) {
                // An explicit pixel height in the layout params is used as is.
                height = lp.height;
                // WRAP_CONTENT and MATCH_PARENT are negative flags rather than sizes, so the
                // content must be measured.
                if (height == ViewGroup.LayoutParams.WRAP_CONTENT || height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    mContentView.measure(makeWidthMeasureSpec(), makeHeightMeasureSpec());
                    height = mContentView.getMeasuredHeight();
                }
            } else {
                // With no layout params the content is measured directly.
                mContentView.measure(makeWidthMeasureSpec(), makeHeightMeasureSpec());
                height = mContentView.getMeasuredHeight();
            }
        }

        // With the anchor at y=1500, a measured height of 300 and yoff -10, the popup's top goes
        // to 1190, so it sits just above the anchor.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + xoffInPixels, location[1] - height + yoffInPixels);
    }

    protected int makeWidthMeasureSpec() {
        // AT_MOST lets the content take its natural width but never more than the screen.
        return View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.AT_MOST);
    }

    protected int makeHeightMeasureSpec() {
        // Caps the measured height at the screen height for the same reason.
        return View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(), View.MeasureSpec.AT_MOST);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
        // The popup closes before the listener runs, even without a listener.
        dismiss();
        if (onQualityChangeListener == null) {
            return;
        }
        // An id matching no handled button, such as -1 when the group is cleared, leads only to
        // the dismissal above.
        if (id == R.id.rb_fluent) {
            onQualityChangeListener.onQualityChange(StreamType.SUB_STREAM_LOW);
        } else if (id == R.id.rb_standard) {
            onQualityChangeListener.onQualityChange(StreamType.SUB_STREAM_STANDARD);
        } else if (id == R.id.rb_high) {
            onQualityChangeListener.onQualityChange(StreamType.MAIN_STREAM_HIGH);
        }
    }
}
