/*
 * A custom title bar: the constructor reads XML attributes into fields, inflates the bar layout
 * into itself, applies those fields to the child views, and then wires click handlers. The left
 * button, right icon, right text and left text each forward clicks to an optional listener held in
 * a field. When no left-icon listener is set, a tap on the left button finishes the hosting
 * Activity instead. The public setters change the child views after construction, so they rely on
 * initView having run in the constructor.
 */
package com.norbelia.rx_base.widget;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.norbelia.rx_base.R;

public class TitleBarLayout extends RelativeLayout {

    /**
     * Kept from the constructor so that setRightColorState and the color-state branch in initData
     * can resolve color state lists.
     */
    private Context mContext;
    private CharSequence mTitle;
    private int mRightTvColor;
    /**
     * Resource id of a color state list, or -1 when the attribute is absent; -1 means the plain
     * mRightTvColor stays in effect.
     */
    private int mRightTvColorState;
    private String mRightTvText;
    /**
     * Right icon drawable id; 0 means none, which leaves the icon view's visibility as the layout
     * defines it.
     */
    private int mRightIcon;
    private int mLeftIcon;
    private boolean mLeftVisible;
    private boolean tvRightEnable;
    private boolean titleCenter;
    private String mLeftTvText;

    private RelativeLayout btnLeft;
    private ImageView ivLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivRight;
    private TextView tvLeft;

    /**
     * Each listener is optional and may be replaced or cleared at any time, because the click
     * handlers read the field when the click happens, not when they are registered.
     */
    private OnRightIconClickListener onRightIconClickListener;
    private OnLeftIconClickListener onLeftIconClickListener;
    private OnRightTextClickListener onRightTextClickListener;
    private Activity mActivity;
    private Fragment mFragment;
    private OnLeftTextClickListener onLeftTextClickListener;

    public interface OnRightIconClickListener {
        void onRightClick();
    }

    public interface OnLeftIconClickListener {
        void onLeftClick();
    }

    public interface OnRightTextClickListener {
        void onRightTextClick();
    }

    public interface OnLeftTextClickListener {
        void onLeftTextClick();
    }

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: attributes must be read before initData applies them, and initView must find
     * the views before initData and initEvent touch them.
     */
    public TitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(context, attrs);
        initView();
        initData();
        initEvent();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Defaults when an attribute is missing: right color rx_neutral_90, no color state, no
        // right icon, the rx_back_icon left icon, left button visible, right text enabled and
        // title not centered.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarLayout);
        mTitle = typedArray.getString(R.styleable.TitleBarLayout_bar_title);
        mRightTvColor = typedArray.getColor(R.styleable.TitleBarLayout_bar_right_color, getResources().getColor(R.color.rx_neutral_90));
        mRightTvColorState = typedArray.getResourceId(R.styleable.TitleBarLayout_bar_right_color_state, -1);
        mRightTvText = typedArray.getString(R.styleable.TitleBarLayout_bar_right_text);
        mRightIcon = typedArray.getResourceId(R.styleable.TitleBarLayout_bar_right_icon, 0);
        mLeftIcon = typedArray.getResourceId(R.styleable.TitleBarLayout_bar_left_icon, R.mipmap.rx_back_icon);
        mLeftVisible = typedArray.getBoolean(R.styleable.TitleBarLayout_bar_left_icon_visible, true);
        tvRightEnable = typedArray.getBoolean(R.styleable.TitleBarLayout_bar_right_text_enable, true);
        titleCenter = typedArray.getBoolean(R.styleable.TitleBarLayout_bar_title_center, false);
        mLeftTvText = typedArray.getString(R.styleable.TitleBarLayout_bar_left_text);
    }

    private void initView() {
        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls below search within the bar.
        LayoutInflater.from(getContext()).inflate(R.layout.rx_title_bar_layout, this);
        ivLeft = findViewById(R.id.btn_back);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right_btn);
        ivRight = findViewById(R.id.iv_right_btn);
        tvLeft = findViewById(R.id.tv_left);
        btnLeft = findViewById(R.id.left_btn_layout);
    }

    private void initData() {
        tvTitle.setText(mTitle);
        // StringUtils.isEmpty treats null and an empty string alike, so a missing bar_right_text
        // attribute hides the right text.
        tvRight.setVisibility(StringUtils.isEmpty(mRightTvText) ? GONE : VISIBLE);
        tvRight.setText(mRightTvText);
        tvRight.setTextColor(mRightTvColor);
        ivLeft.setImageResource(mLeftIcon);
        if (mRightIcon != 0) {
            ivRight.setVisibility(VISIBLE);
        }
        ivRight.setImageResource(mRightIcon);
        tvRight.setEnabled(tvRightEnable);
        tvLeft.setText(mLeftTvText);
        // The left button shows either the icon or the text, never both: an empty or missing left
        // text shows the icon and any other text replaces it. mLeftVisible hides the whole button
        // regardless.
        boolean tvLeftIsEmpty = StringUtils.isEmpty(mLeftTvText);
        btnLeft.setVisibility(mLeftVisible ? VISIBLE : GONE);
        ivLeft.setVisibility(tvLeftIsEmpty ? VISIBLE : GONE);
        tvLeft.setVisibility(tvLeftIsEmpty ? GONE : VISIBLE);
        // Applied after the plain color, so a configured color state list wins over
        // bar_right_color.
        if (mRightTvColorState != -1) {
            tvRight.setTextColor(mContext.getResources().getColorStateList(mRightTvColorState));
        }
        if (titleCenter) {
            // New params replace the ones from the layout, so any rules the title had there are
            // dropped; -1 is the value RelativeLayout uses for a true rule.
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            tvTitle.setLayoutParams(params);
        }
    }

    private void initEvent() {
        ivRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onRightIconClickListener) {
                    onRightIconClickListener.onRightClick();
                }
            }
        });
        btnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onLeftIconClickListener) {
                    onLeftIconClickListener.onLeftClick();
                } else {
                    // Walks the wrapper chain, for example a ContextThemeWrapper around an
                    // Activity, until it reaches an Activity or a context that is not a wrapper.
                    // In the second case nothing is finished.
                    Context context = getContext();
                    while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }
        });
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onRightTextClickListener) {
                    onRightTextClickListener.onRightTextClick();
                }
            }
        });
        tvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onLeftTextClickListener) {
                    onLeftTextClickListener.onLeftTextClick();
                }
            }
        });
    }

    public void setTitleColor(int color) {
        if (null != tvTitle) {
            tvTitle.setTextColor(color);
        }
    }

    public void setLeftIcon(int resId) {
        ivLeft.setImageResource(resId);
    }

    public void setOnRightIconClickListener(OnRightIconClickListener onRightIconClickListener) {
        this.onRightIconClickListener = onRightIconClickListener;
    }

    /**
     * Passing null restores the default, where a left-button tap finishes the hosting Activity.
     */
    public void setOnLeftIconClickListener(OnLeftIconClickListener onLeftIconClickListener) {
        this.onLeftIconClickListener = onLeftIconClickListener;
    }

    public void setOnRightTextClickListener(OnRightTextClickListener onRightTextClickListener) {
        this.onRightTextClickListener = onRightTextClickListener;
    }

    public void setOnLeftTextClickListener(OnLeftTextClickListener onLeftTextClickListener) {
        this.onLeftTextClickListener = onLeftTextClickListener;
    }

    public void setTitleCenter(boolean titleCenter) {
    }

    /**
     * Unlike setRightText, this ignores the current text, so the right view can be shown while
     * empty.
     */
    public void setRightTextVisible(boolean visible) {
        tvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftTextVisible(boolean visible) {
        tvLeft.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTextEnable(boolean enable) {
        tvRight.setEnabled(enable);
    }

    /**
     * Visibility follows the text: null or empty hides the right view, and anything else shows it.
     */
    public void setRightText(String rightText) {
        tvRight.setText(rightText);
        tvRight.setVisibility(StringUtils.isEmpty(rightText) ? GONE : VISIBLE);
    }

    /**
     * colorId must be a color state list resource. Whichever of this and setRightColor is called
     * later sets the right text color.
     */
    public void setRightColorState(int colorId) {
        tvRight.setTextColor(mContext.getResources().getColorStateList(colorId));
    }

    public void setRightColor(int color) {
        tvRight.setTextColor(color);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
