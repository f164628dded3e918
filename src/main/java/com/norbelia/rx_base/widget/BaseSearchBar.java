/*
 * Builds a compound search bar from an inflated layout: a left label, an optional divider, an
 * input field or a centred hint, a right icon and right text, all styled from XML attributes.
 * Construction runs in a fixed order: it inflates the layout, reads the attributes into fields,
 * styles the bar itself, then styles each child view from those fields. The bar listens to its own
 * EditText for text, focus and touch events. It uses them to show a clear icon only while the
 * field is focused and non-empty, and to empty the field when a short tap lands on that icon. Text
 * and focus events are then forwarded to at most one outside TextWatcher and one focus listener.
 * The search bar type decides the mode: 0 shows the editable input, left label and right icon, and
 * any other value shows only the centred hint text.
 */
package com.norbelia.rx_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.norbelia.rx_base.R;

/**
 * Registers itself as the EditText's TextWatcher, focus listener and touch listener in
 * setInputEditTextStyle, so all three callbacks below refer to that one field.
 */
public class BaseSearchBar extends RelativeLayout implements TextWatcher, View.OnFocusChangeListener, View.OnTouchListener {
    //点击距离的最大临界值
    private static final int MAX_DIS_FOR_CLICK = 50;

    /**
     * Container whose rounded background is rebuilt by setInputLayoutBackgroundColor; in type 1 it
     * also takes the centre-click listener.
     */
    private RelativeLayout mInputLayout;

    private TextView mLeftTextView;
    private View mDivideLineView;
    private TextView mRightTextView;
    private EditText mEditText;
    private ImageView mRightImageView;
    private TextView mCenterTextView;

    /**
     * Drawables are given bounds in initView because setCompoundDrawables draws with a drawable's
     * existing bounds, not its intrinsic size.
     */
    private Drawable mBackgroundDrawable, mLeftDrawable, mRightDrawable, mClearDrawable;
    private String mLeftTextString, mRightTextString, mInputTextString, mHintTextString;
    private int mLeftTextColor, mRightTextColor, mInputTextColor, mHintTextColor;
    private int mInputBackgroundColor;
    private boolean mDivideVisible, mClearDrawableVisible;
    private int mDivideColor;
    /**
     * 0 means editable input mode; any other value shows the centred hint instead of the EditText.
     */
    private int mSearchBarType;

    private TextWatcher mTextWatcher;
    private View.OnFocusChangeListener mOnFocusChangeListener;

    /**
     * Latest focus state of the EditText, kept so onTextChanged can decide on the clear icon
     * without asking the view.
     */
    private boolean mHasFocus;
    /**
     * A max length of -1 means no length filter is installed; ime options of 0 mean the EditText's
     * own default is left alone.
     */
    private int mInputMaxLength, mInputImeOptions;
    private int mBackgroundColor;

    /**
     * Corner radius in pixels for the input background, read once at construction.
     */
    private int cornerRadius;

    /**
     * Touch-down position in the EditText's coordinates, compared against the touch-up position to
     * tell a tap from a drag.
     */
    private float downX = 0;
    private float downY = 0;

    private OperationListener operationListener;

    /**
     * Both constructors take an AttributeSet, since every style value is read from it.
     */
    public BaseSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseSearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // The layout is inflated before anything else because loadAttributeSet falls back on
        // nothing, but initView looks up the children by id and would find null without it.
        LayoutInflater.from(context).inflate(R.layout.rx_base_searchbar_layout, this, true);
        loadAttributeSet(context, attributeSet);
        setDefaultStyle();
        initView();
    }

    private void setDefaultStyle() {
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        // A background drawable attribute takes precedence; the colour, which has a default, is
        // used only when no drawable was given.
        if (null == mBackgroundDrawable){
            setBackgroundColor(mBackgroundColor);
        }else {
            setBackground(mBackgroundDrawable);
        }
    }

    private void loadAttributeSet(Context context, AttributeSet attrs) {
        // Every value read here has a default, so a bar declared with no custom attributes still
        // renders; the TypedArray must be recycled only after the last read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseSearchBar);
        //searchBar背景
        mBackgroundDrawable = typedArray.getDrawable(R.styleable.BaseSearchBar_base_searchbar_bg);
        mBackgroundColor = typedArray.getColor(R.styleable.BaseSearchBar_base_searchbar_bg_color, ContextCompat.getColor(getContext(), R.color.rx_neutral_100));

        //searchEditText的背景
        mInputBackgroundColor = typedArray.getColor(R.styleable.BaseSearchBar_base_searchbar_input_bg_color, ContextCompat.getColor(getContext(), R.color.rx_neutral_f));

        //左边的图标
        mLeftDrawable = typedArray.getDrawable(R.styleable.BaseSearchBar_base_searchbar_left_ic);
        //左边的文字
        mLeftTextString = typedArray.getString(R.styleable.BaseSearchBar_base_searchbar_left_text);
        //左边文字的颜色
        mLeftTextColor = typedArray.getColor(R.styleable.BaseSearchBar_base_searchbar_left_text_color, ContextCompat.getColor(getContext(), R.color.rx_neutral_70));
        //分割线颜色
        mDivideColor = typedArray.getColor(R.styleable.BaseSearchBar_base_searchbar_divide_color, ContextCompat.getColor(getContext(), R.color.rx_neutral_12));

        mDivideVisible = typedArray.getBoolean(R.styleable.BaseSearchBar_base_searchbar_divide_visible, false);

        //右边的drawable
        mRightDrawable = typedArray.getDrawable(R.styleable.BaseSearchBar_base_searchbar_right_ic);
        //右边的文字
        mRightTextString = typedArray.getString(R.styleable.BaseSearchBar_base_searchbar_right_text);
        mRightTextColor = typedArray.getColor(R.styleable.BaseSearchBar_base_searchbar_right_text_color, ContextCompat.getColor(getContext(), R.color.rx_neutral_f));

        //输入的文字及其颜色
        mInputTextString = typedArray.getString(R.styleable.BaseSearchBar_base_searchbar_input_text);
        mInputTextColor = typedArray.getColor(R.styleable.BaseSearchBar_base_searchbar_input_text_color, ContextCompat.getColor(getContext(), R.color.rx_neutral_70));


        //提示文字及其颜色
        mHintTextString = typedArray.getString(R.styleable.BaseSearchBar_base_searchbar_hint_text);
        mHintTextColor = typedArray.getColor(R.styleable.BaseSearchBar_base_searchbar_hint_text_color, ContextCompat.getColor(getContext(), R.color.rx_neutral_20));
        //清空的drawable
        mClearDrawable = typedArray.getDrawable(R.styleable.BaseSearchBar_base_searchbar_clear_ic);
        //清空的drawable是否显示
        mClearDrawableVisible = typedArray.getBoolean(R.styleable.BaseSearchBar_base_searchbar_clear_visible, true);

        // These integer attributes use sentinel defaults: type 0 is the editable mode, -1 skips
        // the length filter, and 0 skips setImeOptions.
        mSearchBarType = typedArray.getInt(R.styleable.BaseSearchBar_base_searchbar_type, 0);
        mInputMaxLength = typedArray.getInt(R.styleable.BaseSearchBar_base_searchbar_input_maxLength, -1);
        mInputImeOptions = typedArray.getInt(R.styleable.BaseSearchBar_android_imeOptions, 0);
        // The corner radius defaults to 4dp, converted to pixels.
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.BaseSearchBar_base_searchbar_corner_radius, SizeUtils.dp2px(4));
        typedArray.recycle();

        // The clear icon is never left null, so the clear feature works even without the
        // attribute; it is only hidden through mClearDrawableVisible.
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, R.drawable.rx_searchbar_ic_empty_grey_24);
        }
    }

    private void initView() {
        setDrawableBounds(mBackgroundDrawable);
        setDrawableBounds(mLeftDrawable);
        setDrawableBounds(mRightDrawable);
        setDrawableBounds(mClearDrawable);

        // These lookups must precede the setters below, which write straight into the views.
        mInputLayout = findViewById(R.id.hui_searchbar_edittext_layout);
        mLeftTextView = findViewById(R.id.hui_searchbar_left_label);
        mDivideLineView = findViewById(R.id.hui_searchbar_divide_line);
        mRightTextView = findViewById(R.id.hui_searchbar_right_text);
        mCenterTextView = findViewById(R.id.hui_searchbar_center_text);
        mEditText = findViewById(R.id.hui_searchbar_edittext);
        mRightImageView = findViewById(R.id.hui_searchbar_right_ic);

        mLeftTextView.setTextColor(mLeftTextColor);
        // Text and drawable are stored first because setLeftTextViewStyle decides visibility from
        // mLeftTextString and mLeftDrawable.
        setLeftText(mLeftTextString);
        setLeftDrawable(mLeftDrawable);
        setLeftTextViewStyle();

        // The divider runs after the left label's visibility is set, since setDivideVisible hides
        // it whenever the label is not visible.
        setDivideVisible(mDivideVisible);
        mDivideLineView.setBackgroundColor(mDivideColor);

        setRightTextViewStyle();

        mCenterTextView.setVisibility(mSearchBarType == 0 ? GONE : VISIBLE);
        mCenterTextView.setText(mHintTextString);
        mCenterTextView.setTextColor(mHintTextColor);
        // In centred mode the left icon sits before the hint text, while setLeftDrawable puts the
        // same drawable at the end of the left label.
        mCenterTextView.setCompoundDrawablesWithIntrinsicBounds(mLeftDrawable, null, null, null);

        // The input is styled after the divider because its RIGHT_OF rule anchors to whichever of
        // the divider or the label is laid out.
        setInputEditTextStyle();
        setRightDrawable(mRightDrawable);
        setInputLayoutStyle();
    }

    /**
     * The label shows only in type 0 and only when it has text or an icon. With text it gets a
     * fixed 80dp width and 8dp start padding; otherwise it wraps its icon with 4dp start padding.
     */
    private void setLeftTextViewStyle() {
        if (mSearchBarType == 0 && (!TextUtils.isEmpty(mLeftTextString) || mLeftDrawable != null)) {
            mLeftTextView.setVisibility(VISIBLE);
        } else {
            mLeftTextView.setVisibility(GONE);
        }

        ViewGroup.LayoutParams layoutParams = mLeftTextView.getLayoutParams();
        if (!TextUtils.isEmpty(mLeftTextString)) {
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.rx_searchbar_80dp);
            mLeftTextView.setPadding(getResources().getDimensionPixelSize(R.dimen.rx_searchbar_8dp),
                    mLeftTextView.getPaddingTop(),
                    mLeftTextView.getPaddingRight(),
                    mLeftTextView.getPaddingBottom());
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mLeftTextView.setPadding(getResources().getDimensionPixelSize(R.dimen.rx_searchbar_4dp),
                    mLeftTextView.getPaddingTop(),
                    mLeftTextView.getPaddingRight(),
                    mLeftTextView.getPaddingBottom());
        }
        mLeftTextView.setLayoutParams(layoutParams);
    }

    private void setRightTextViewStyle() {
        mRightTextView.setVisibility(TextUtils.isEmpty(mRightTextString) ? GONE : VISIBLE);

        mRightTextView.setText(mRightTextString);
        mRightTextView.setTextColor(mRightTextColor);
        // Right padding is forced to 0 while the other three sides keep their current values.
        mRightTextView.setPadding(mRightTextView.getPaddingLeft(), mRightTextView.getPaddingTop(), 0, mRightTextView.getPaddingBottom());
    }

    private void setInputEditTextStyle() {
        mEditText.setVisibility(mSearchBarType == 0 ? VISIBLE : GONE);
        // The text is set before the TextWatcher is attached, so the initial value does not
        // trigger onTextChanged or reach an outside watcher.
        mEditText.setText(mInputTextString);
        mEditText.setHint(mHintTextString);
        mEditText.setTextColor(mInputTextColor);
        mEditText.setHintTextColor(mHintTextColor);
        setInputMaxLength(mInputMaxLength);
        if (mInputImeOptions != 0) {
            setImeOptions(mInputImeOptions);
        }
        // Starts with no clear icon; onTextChanged and onFocusChange bring it back once the field
        // is focused and non-empty.
        setCompoundDrawables(false);

        LayoutParams layoutParams = ((LayoutParams) mEditText.getLayoutParams());
        // When the divider is gone, the input sits directly right of the label; otherwise it sits
        // right of the divider, keeping the divider between them.
        if (mDivideLineView.getVisibility() != VISIBLE) {
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.hui_searchbar_left_label);
        } else {
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.hui_searchbar_divide_line);
        }
        mEditText.setLayoutParams(layoutParams);
        mEditText.addTextChangedListener(this);
        mEditText.setOnFocusChangeListener(this);
        mEditText.setOnTouchListener(this);
    }

    /**
     * A negative length keeps the current filters. Any value from 0 up replaces every existing
     * filter with a single length filter, and 0 blocks all typing.
     */
    public void setInputMaxLength(int maxLength) {
        if (maxLength >= 0) {
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    private void setInputLayoutStyle() {
        setInputLayoutBackgroundColor(mInputBackgroundColor);
    }

    private void setDrawableBounds(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    /**
     * The clear icon goes in the end slot only when both the caller asks for it and
     * mClearDrawableVisible allows it. The other three compound drawables are read back and kept
     * as they are.
     */
    private void setCompoundDrawables(boolean visible) {
        Drawable visibleDrawable = visible ? mClearDrawable : null;
        Drawable drawable = mClearDrawableVisible ? visibleDrawable : null;
        mEditText.setCompoundDrawables(mEditText.getCompoundDrawables()[0], mEditText.getCompoundDrawables()[1], drawable, mEditText.getCompoundDrawables()[3]);
    }

    /**
     * A gesture counts as a tap only if it moved at most 50 px on each axis. For example, down at
     * (100,20) and up at (140,30) moves 40 and 10, so it passes, while up at (160,20) moves 60 and
     * is ignored. Coordinates are relative to the EditText.
     */
    private void handleClickEvent(float lastX, float lastY, float curX, float curY) {
        if ((Math.abs(lastX - curX) > MAX_DIS_FOR_CLICK) || (Math.abs(lastY - curY) > MAX_DIS_FOR_CLICK)) {
            return;
        }
        // The hit test runs only while the clear icon is currently shown, so tapping the empty end
        // area of an unfocused or empty field does nothing.
        if (mEditText.getCompoundDrawables()[2] != null
                ) {

            // Total right padding includes the end drawable and its padding, so the hit area is
            // the icon strip. With a width of 600 and total right padding of 72, any x above 528
            // clears the text.
            boolean isInnerWidth = curX > mEditText.getWidth() - mEditText.getTotalPaddingRight() && curX < getWidth();

            if (isInnerWidth) {
                // Emptying the text fires onTextChanged with length 0, which removes the clear
                // icon before the listener is told.
                mEditText.setText("");
                if (operationListener != null) {
                    operationListener.clearText();
                }
            }


        }
    }

    private int getDefaultMarginLeftRight() {
        return 16;
    }

    private int getDefaultPaddingLeftRight() {
        return 16;
    }

    /**
     * A new rounded rectangle is built on every call, using the cornerRadius read from the
     * attributes, and replaces the input container's background.
     */
    public void setInputLayoutBackgroundColor(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(cornerRadius);
        mInputLayout.setBackground(gradientDrawable);
    }


    private float pxToDp(float px) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, getResources().getDisplayMetrics());
    }

    /**
     * Only the label's icon and stored field change here; label visibility is computed in
     * setLeftTextViewStyle and setSearchBarType, not in this setter.
     */
    public void setLeftDrawable(Drawable leftDrawable) {
        mLeftDrawable = leftDrawable;
        mLeftTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, mLeftDrawable, null);
    }

    public void setLeftTextColor(int leftTextColor) {
        mLeftTextColor = leftTextColor;
        mLeftTextView.setTextColor(leftTextColor);
    }

    public void setLeftText(String leftText) {
        mLeftTextString = leftText;
        mLeftTextView.setText(leftText);
    }

    public void setDivideColor(int color) {
        mDivideColor = color;
        mDivideLineView.setBackgroundColor(mDivideColor);
    }

    /**
     * The requested value is stored even when it cannot take effect, so setSearchBarType can
     * re-evaluate it. The divider is visible only in type 0, when requested, and when the left
     * label is visible.
     */
    public void setDivideVisible(boolean visible) {
        mDivideVisible = visible;
        if (!mDivideVisible || mSearchBarType != 0 || mLeftTextView.getVisibility() != VISIBLE) {
            mDivideLineView.setVisibility(GONE);
        } else {
            mDivideLineView.setVisibility(VISIBLE);
        }
    }

    /**
     * The right icon follows the mode rather than the drawable: it is visible in type 0 even when
     * the drawable is null. In that case its padding is zeroed so it takes up no width.
     */
    public void setRightDrawable(Drawable rightDrawable) {
        mRightDrawable = rightDrawable;
        mRightImageView.setVisibility(mSearchBarType == 0 ? VISIBLE : GONE);
        mRightImageView.setImageDrawable(mRightDrawable);

        if (rightDrawable != null) {
            mRightImageView.setPadding(getResources().getDimensionPixelSize(R.dimen.rx_searchbar_8dp), 0,
                    getResources().getDimensionPixelSize(R.dimen.rx_searchbar_8dp), 0);
        } else {
            mRightImageView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Re-applies visibility, colour and padding of the right text, then rebuilds the input
     * background.
     */
    public void setRightTextString(String mRightTextString) {
        this.mRightTextString = mRightTextString;
        setRightTextViewStyle();
        setInputLayoutStyle();
    }

    public void setRightTextColor(int rightTextColor) {
        mRightTextColor = rightTextColor;
        mRightTextView.setTextColor(rightTextColor);
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }

    /**
     * The watcher is already attached by now, so this fires onTextChanged, refreshes the clear
     * icon and reaches any outside TextWatcher.
     */
    public void setInputTextString(String inputText) {
        mInputTextString = inputText;
        mEditText.setText(inputText);
    }

    public void setInputTextColor(int inputTextColor) {
        mInputTextColor = inputTextColor;
        mEditText.setTextColor(inputTextColor);
    }

    public RelativeLayout getInputLayout() {
        return mInputLayout;
    }

    public void setHintTextString(String hintText) {
        mHintTextString = hintText;
        mEditText.setHint(hintText);
    }

    public void setHintTextColor(int hintTextColor) {
        mHintTextColor = hintTextColor;
        mEditText.setHintTextColor(hintTextColor);
    }

    /**
     * Bounds must be set before display because setCompoundDrawables relies on them. The refresh
     * here checks only that text exists and ignores focus, unlike onTextChanged.
     */
    public void setClearDrawable(Drawable clearDrawable) {
        mClearDrawable = clearDrawable;
        setDrawableBounds(mClearDrawable);
        setCompoundDrawables(mEditText.getText().length() > 0);
    }

    public void setClearDrawableVisible(boolean visible) {
        mClearDrawableVisible = visible;
        setCompoundDrawables(mEditText.getText().length() > 0);
    }

    /**
     * Re-runs the same visibility rules as initView for the label, centre text, input, divider and
     * right icon. It does not move the input's RIGHT_OF anchor, which was fixed at construction.
     */
    public void setSearchBarType(int type) {
        mSearchBarType = type;

        if (mSearchBarType == 0 && (!TextUtils.isEmpty(mLeftTextString) || mLeftDrawable != null)) {
            mLeftTextView.setVisibility(VISIBLE);
        } else {
            mLeftTextView.setVisibility(GONE);
        }

        mCenterTextView.setVisibility(mSearchBarType == 0 ? GONE : VISIBLE);
        mEditText.setVisibility(mSearchBarType == 0 ? VISIBLE : GONE);
        // Called after the label's visibility update, since the divider depends on it.
        setDivideVisible(mDivideVisible);
        mRightImageView.setVisibility(mSearchBarType == 0 ? VISIBLE : GONE);
    }

    public EditText getEditText() {
        return mEditText;
    }

    /**
     * Disabling long-click and selection stops the usual gestures. The interceptor callbacks also
     * block the selection toolbar, and on API 23+ the insertion (paste) toolbar; passing false
     * restores the default callbacks with null.
     */
    public void setForbidCopyAndPaste(boolean isForbidCopyAndPaste) {
        getEditText().setLongClickable(!isForbidCopyAndPaste);
        getEditText().setTextIsSelectable(!isForbidCopyAndPaste);
        getEditText().setCustomSelectionActionModeCallback(isForbidCopyAndPaste ? new ActionModeCallbackInterceptor() : null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getEditText().setCustomInsertionActionModeCallback(isForbidCopyAndPaste ? new ActionModeCallbackInterceptor() : null);
        }
    }

    /**
     * Returning false from onCreateActionMode cancels the action mode, so no copy or paste menu
     * appears.
     */
    private class ActionModeCallbackInterceptor implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }
    }

    /**
     * Switches the field to single-line mode along with the IME options, so the field no longer
     * accepts line breaks.
     */
    public void setImeOptions(int imeOptions) {
        getEditText().setImeOptions(imeOptions);
        getEditText().setSingleLine();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (mTextWatcher != null) {
            mTextWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon shows only for a focused, non-empty field, and is refreshed before the
        // outside watcher sees the change.
        setCompoundDrawables(mHasFocus && s.length() > 0);
        if (mTextWatcher != null) {
            mTextWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mTextWatcher != null) {
            mTextWatcher.afterTextChanged(s);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Focus is stored before the refresh so later text changes use the same rule.
        mHasFocus = hasFocus;
        setCompoundDrawables(hasFocus && mEditText.getText().length() > 0);
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(view, hasFocus);
        }
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only DOWN and UP are tracked; a gesture without a fresh DOWN is compared against the
        // previous DOWN position.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                handleClickEvent(downX, downY, upX, upY);
                break;
        }
        // The bar's own onTouchEvent result is returned; a true value marks the event as consumed,
        // and the EditText's own touch handling is then skipped.
        return super.onTouchEvent(event);
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setOnCustomerFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        mOnFocusChangeListener = onFocusChangeListener;
    }

    /**
     * Despite its name, this keeps only one watcher, and a second call replaces the first.
     */
    public void addTextChangeListener(TextWatcher textWatcher) {
        mTextWatcher = textWatcher;
    }

    /**
     * Checked at call time: the listener is attached only if the type is already 1, so set the
     * type first.
     */
    public void setOnCenterTextClickListener(View.OnClickListener listener) {
        if (mSearchBarType == 1) {
            mInputLayout.setOnClickListener(listener);
        }
    }

    /**
     * Attached only if the label is visible when this is called, so the label text or icon must be
     * set first.
     */
    public void setLeftBtnViewOnClickListener(View.OnClickListener listener) {
        if (mLeftTextView.getVisibility() == VISIBLE) {
            mLeftTextView.setOnClickListener(listener);
        }
    }

    public void setRightBtnViewOnClickListener(View.OnClickListener listener) {
        if (mRightImageView != null) {
            mRightImageView.setOnClickListener(listener);
        }
    }

    /**
     * Same call-time rule: set the right text before attaching its listener.
     */
    public void setRightTextOnClickListener(View.OnClickListener listener) {
        if (mRightTextView.getVisibility() == VISIBLE) {
            mRightTextView.setOnClickListener(listener);
        }
    }

    public void setEditorActionListener(TextView.OnEditorActionListener listener) {
        getEditText().setOnEditorActionListener(listener);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * Notified after a tap on the clear icon, once the EditText has already been emptied.
     */
    public interface OperationListener {

        void clearText();

    }
}
