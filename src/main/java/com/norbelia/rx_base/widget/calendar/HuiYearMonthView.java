/*
 * Shows one month of a year grid as a month number and paints a round background behind it. The
 * pager sets the date and the range state. onLayout centres a square rect of the fixed radius, and
 * onDraw then paints a filled circle when the cell is selected and enabled, or a ring when the
 * cell's month is today's month and year, before the text is drawn on top. getTextColor works out
 * the text colour from the enabled, selected and current-month state, and setSelected and
 * setEnabled apply it again whenever that state really changes. The height is forced to 48dp and
 * the width to at least 32dp.
 */
package com.norbelia.rx_base.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.norbelia.rx_base.R;
import com.norbelia.rx_base.widget.calendar.data.CalendarDay;
import com.norbelia.rx_base.widget.calendar.utils.ColorUtils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

class HuiYearMonthView extends AppCompatTextView {
    /**
     * 选择框
     */
    private Drawable mSelectDrawable;
    /**
     * 当前月份 树立一个圆环样式
     */
    private Drawable mCurrentMonthDrawable;
    /**
     * 圆形图标的位置
     */
    private final Rect mCircleDrawableRect = new Rect();
    /**
     * 当前月份的圆环颜色
     */
    private int mCurrentMonthColor;
    /**
     * 选择的颜色颜色
     */
    private int mSelectionColor;
    /**
     * 显示范围内
     */
    private boolean isInShowDateRange;
    /**
     * 当前视图的日期
     */
    private CalendarDay mDate;
    /**
     * 圆的半径
     */
    private int mCircleRadius;
    /**
     * The format used by default
     */
    private Format formatter = new SimpleDateFormat("M", Locale.getDefault());

    public HuiYearMonthView(Context context) {
        this(context, null);
    }

    public HuiYearMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Both colours come from the brand colour. The radius is half of 32dp, so the circle always
     * fits the minimum width that onMeasure enforces.
     */
    private void initView() {
        //选中的时候
        mSelectionColor = ColorUtils.getBrand(getContext());
        //设置当前月份颜色
        mCurrentMonthColor = ColorUtils.getBrand(getContext());
        //获取圆形半径
        mCircleRadius = getResources().getDimensionPixelSize(R.dimen.rx_calendar_32dp) / 2;
        setGravity(Gravity.CENTER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        // The plain setTextSize(float) of TextView takes scaled pixels, so this is 14sp.
        setTextSize(14);
        //默认当前时间
        mDate = CalendarDay.today();
    }

    /**
     * 设置日期
     *
     * @param day 日期
     */
    public void setDate(CalendarDay day) {
        // Only the field is stored. The label and colour are not refreshed here, so callers follow
        // this with setText(getLabel(day)) and setTextColor(getTextColor()).
        mDate = day;
    }

    /**
     * 获取当前视图日期
     *
     * @return 日期
     */
    public CalendarDay getDate() {
        return mDate;
    }


    /**
     * 根据是否在显示范围内设置可见和可用
     *
     * @param inRange 是否在显示范围内
     */
    public void setupSelection(boolean inRange) {
        isInShowDateRange = inRange;
        // Calls the private no-argument setEnabled, which sets both visibility and enabled state
        // from the range flag.
        setEnabled();
    }

    /**
     * Set formatter to decorate day label
     *
     * @param format 格式化方式
     */
    public void setDayFormatter(Format format) {
        // A null format falls back to the month number without a leading zero, so March gives "3".
        formatter = format == null ? new SimpleDateFormat("M", Locale.getDefault()) : format;
        CharSequence currentLabel = getText();
        Object[] spans = null;
        if (currentLabel instanceof Spanned) {
            // Any spans on the old label are collected so they can be carried over to the new
            // text.
            spans = ((Spanned) currentLabel).getSpans(0, currentLabel.length(), Object.class);
        }
        SpannableString newLabel = new SpannableString(getLabel(mDate));
        if (spans != null) {
            for (Object span : spans) {
                // Each carried span is stretched over the whole new label, so its old start and
                // end offsets are not kept.
                newLabel.setSpan(span, 0, newLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        setText(newLabel);
    }

    /**
     * 获取文本
     *
     * @param day 日期
     * @return 格式化后的文本
     */
    protected String getLabel(CalendarDay day) {
        return formatter.format(day.getDate());
    }

    /**
     * 当前月份样式
     */
    private void setCurrentMonthStyle(Canvas canvas) {
        if (!isCurrentMonth())
            return;
        //树立一个圆样式
        if (mCurrentMonthDrawable == null) {
            // Built lazily on the first draw of a current-month cell. That draw comes after
            // onLayout has filled mCircleDrawableRect, so the bounds are the centred circle.
            mCurrentMonthDrawable = generateCircleRingDrawable(mCurrentMonthColor);
            mCurrentMonthDrawable.setBounds(mCircleDrawableRect);
        }
        mCurrentMonthDrawable.draw(canvas);
    }

    /**
     * 创建一个圆环样式
     *
     * @param color 加载的颜色
     */
    private Drawable generateCircleRingDrawable(int color) {
        // No fill colour is set, so only the 1dp stroke is visible. Together with the OVAL shape
        // this gives a ring.
        GradientDrawable drawable = new GradientDrawable();
        //边框颜色 ，宽度，边框颜色
        drawable.setStroke((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()), color);
        //圆形，配合边框形成圆环
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setBounds(mCircleDrawableRect);
        return drawable;
    }

    /**
     * 生成一个圆形样式
     *
     * @param color 需要填充的颜色
     * @return 生成一个GradientDrawable
     */
    private static Drawable generateCircleDrawable(final int color) {
        GradientDrawable drawable = new GradientDrawable();
        //圆形
        drawable.setShape(GradientDrawable.OVAL);
        //填充颜色
        drawable.setColor(color);
        return drawable;
    }

    @Override
    public void setSelected(boolean selected) {
        // Returning early skips a text colour update when the state has not changed.
        if (selected == isSelected()) {
            return;
        }
        super.setSelected(selected);
        // The colour is recomputed after super, so getTextColor sees the new selected state.
        setTextColor(getTextColor());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the width spec is not EXACTLY, 32dp is used. Otherwise the given width is used, but
        // never less than 32dp. For example, an exact 20px with 32dp = 64px gives 64px. The height
        // is always exactly 48dp.
        final int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        //设置大小
        super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY ? getResources().getDimensionPixelSize(R.dimen.rx_calendar_32dp) : measuredWidth, getResources().getDimensionPixelSize(R.dimen.rx_calendar_32dp)), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.rx_calendar_48dp), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int width = Math.abs(right - left);
        final int height = Math.abs(bottom - top);
        // Centres a square of side 2×radius. For example, width 100, height 96 and radius 32 give
        // (18, 16, 82, 80).
        mCircleDrawableRect.set(width / 2 - mCircleRadius, height / 2 - mCircleRadius,
                width / 2 + mCircleRadius, height / 2 + mCircleRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //设置canvas画布抗锯齿过滤
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        //绘制圆形背景
        drawCircleBackground(canvas);
        // super draws the text after the background, so the number sits on top of the circle.
        super.onDraw(canvas);
    }

    /**
     * 绘制背景
     *
     * @param canvas 绘制的canvas
     */
    private void drawCircleBackground(Canvas canvas) {
        // A cell that is selected but disabled falls through to the else branch, so it shows at
        // most the current-month ring.
        if (isSelected() && isEnabled()) {
            //如果选中并且被允许使用的情况
            if (mSelectDrawable == null) {
                mSelectDrawable = generateCircleDrawable(mSelectionColor);
                mSelectDrawable.setBounds(mCircleDrawableRect);
            }
            mSelectDrawable.draw(canvas);
        } else {
            //绘制背景
            setCurrentMonthStyle(canvas);
        }
    }

    /**
     * 是否可以使用
     */
    private void setEnabled() {
        boolean enabled = isInShowDateRange;
        // INVISIBLE rather than GONE keeps the cell's slot in the grid, so the other months stay
        // in place.
        setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        // Dispatches to the public override, which also sets the text colour.
        setEnabled(enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Skips work when the state is unchanged. The caller setupSelection relies on this being
        // cheap when called on every range update.
        if (enabled == isEnabled()) {
            return;
        }
        super.setEnabled(enabled);
        if (!enabled) {
            setTextColor(ColorUtils.getNeutral5(getContext()));
        } else {
            setTextColor(getTextColor());
        }
    }

    /**
     * Priority order is disabled, then selected, then current month, then the default neutral
     * colour. A disabled current-month cell is therefore grey.
     */
    protected int getTextColor() {
        if (!isEnabled()) {
            return ColorUtils.getNeutral5(getContext());
        }
        if (isSelected()) {
            return ColorUtils.getNeutralf(getContext());
        }
        if (isCurrentMonth()) {
            return ColorUtils.getBrand(getContext());
        }
        return ColorUtils.getNeutral2(getContext());
    }

    private boolean isCurrentMonth() {
        // A cell counts as the current month only when both month and year match today.
        return mDate.getMonth() == CalendarDay.today().getMonth() && mDate.getYear() == CalendarDay.today().getYear();
    }
}
