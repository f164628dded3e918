/*
 * Side popup, full height and content width, that lets the user pick a video stream quality from
 * radio buttons. setSupportStreamType chooses which buttons are shown. check marks the current
 * quality without firing the listener. A user tap reaches onCheckedChanged, which closes the popup
 * and reports the matching StreamType to the OnQualityChangeListener given at construction.
 */
package hik.ebg.livepreview.videopreview.video.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;

import hik.ebg.livepreview.R;
import hik.ebg.livepreview.videopreview.video.bean.StreamType;

/**
 * @Description :播放器右侧清晰度弹窗
 */
public class QualityPopHorizontal extends PopupWindow implements RadioGroup.OnCheckedChangeListener {

    /**
     * May be null; a selection then only dismisses the popup.
     */
    private OnQualityChangeListener onQualityChangeListener;

    private RadioGroup rg_quality_horizontal;

    private RadioButton rb_fluent;
    private RadioButton rb_standard;
    private RadioButton rb_high;
    private RadioButton rb_super_high;

    public QualityPopHorizontal(Context context, OnQualityChangeListener onQualityChangeListener) {
        super(context);
        this.onQualityChangeListener = onQualityChangeListener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.rx_video_popup_video_quality_horizontal, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.rx_video_anim_popup_riro);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A background drawable is set so that outside touches dismiss the popup on Android
        // versions that need one. Being fully transparent, it leaves the layout's own look
        // unchanged.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        rg_quality_horizontal = contentView.findViewById(R.id.rg_quality_horizontal);
        rb_fluent = contentView.findViewById(R.id.rb_fluent);
        rb_standard = contentView.findViewById(R.id.rb_standard);
        rb_high = contentView.findViewById(R.id.rb_high);
        rb_super_high = contentView.findViewById(R.id.rb_super_high);
    }

    public void check(StreamType type) {
        // The listener is detached so that a programmatic check does not dismiss the popup or
        // report the same quality back to the caller.
        rg_quality_horizontal.setOnCheckedChangeListener(null);
        if (type == StreamType.SUB_STREAM_LOW) {
            rb_fluent.setChecked(true);
        } else if (type == StreamType.SUB_STREAM_STANDARD) {
            // A type with no matching button leaves the previous selection in place.
            rb_standard.setChecked(true);
        } else if (type == StreamType.MAIN_STREAM_HIGH) {
            rb_high.setChecked(true);
        }
        // Reattached so that later user taps are reported again.
        rg_quality_horizontal.setOnCheckedChangeListener(this);
    }

    /**
     * @param support 支持的清晰度
     */
    public void setSupportStreamType(StreamType[] support) {
        // All buttons are hidden first, so each call shows exactly the types in the latest array.
        // An empty array leaves every button hidden, and a null array throws on the loop.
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

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
        // The popup closes before the listener runs, even when no listener is set.
        dismiss();
        if (onQualityChangeListener == null) {
            return;
        }
        // A checked id matching none of these buttons, such as the -1 RadioGroup sends when
        // cleared, only dismisses the popup.
        if (id == R.id.rb_fluent) {
            onQualityChangeListener.onQualityChange(StreamType.SUB_STREAM_LOW);
        } else if (id == R.id.rb_standard) {
            onQualityChangeListener.onQualityChange(StreamType.SUB_STREAM_STANDARD);
        } else if (id == R.id.rb_high) {
            onQualityChangeListener.onQualityChange(StreamType.MAIN_STREAM_HIGH);
        }
    }
}
