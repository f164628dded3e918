/*
 * Draws one day cell of a month grid as centred text over optional shapes. The owning month page
 * drives it through setDate, setRangeType, setSelected and setEnabled. Each of these recomputes
 * the text colour from the same priority rules, and the draw pass paints the range band, then the
 * circle or ring, then the text. Every cell is forced to one fixed height, whatever its parent
 * asks.
 */
package com.norbelia.rx_base.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.norbelia.rx_base.R;
import com.norbelia.rx_base.widget.calendar.data.CalendarDay;
import com.norbelia.rx_base.widget.calendar.utils.ColorUtils;

/**
 * One cell of a month grid showing a single day. Selected days get a filled circle, today a ring,
 * and days inside a selected range a light band that joins the two selected ends.
 */
class HuiMonthDayView extends AppCompatTextView {
    /**
     * No range band
     */
    static final int RANGE_NONE = 0;
    /**
     * Band across the whole cell (a day strictly inside the range)
     */
    static final int RANGE_MIDDLE = 1;
    /**
     * Band from the centre to the right edge (first day of the range)
     */
    static final int RANGE_START = 2;
    /**
     * Band from the left edge to the centre (last day of the range)
     */
    static final int RANGE_END = 3;

    /**
     * Starts as today, matching mIsToday, until setDate gives the real day.
     */
    private CalendarDay mDate = CalendarDay.today();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mCircleRect = new Rect();
    private final RectF mOval = new RectF();
    private final int mCircleRadius;
    private final int mBrandColor;
    private final int mRangeColor;
    private int mRangeType = RANGE_NONE;
    private boolean mIsToday = true;

    public HuiMonthDayView(Context context) {
        super(context);
        mBrandColor = ColorUtils.getBrand(context);
        // The range band uses the brand colour's RGB at alpha 0x1A (26 of 255), so it stays faint
        // under the text.
        mRangeColor = Color.argb(0x1A, Color.red(mBrandColor), Color.green(mBrandColor), Color.blue(mBrandColor));
        mCircleRadius = getResources().getDimensionPixelSize(R.dimen.rx_calendar_32dp) / 2;
        setGravity(Gravity.CENTER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        setTextSize(14);
        setTextColor(getTextColor());
    }

    public void setDate(CalendarDay day) {
        mDate = day;
        // Today is read at each call, so the flag only changes when the cell is bound again.
        mIsToday = day.equals(CalendarDay.today());
        setText(String.valueOf(day.getDay()));
        setTextColor(getTextColor());
        invalidate();
    }

    public CalendarDay getDate() {
        return mDate;
    }

    /**
     * @return true when this day is later than today
     */
    public boolean afterToday() {
        return mDate.isAfter(CalendarDay.today());
    }

    /**
     * @param type one of RANGE_NONE, RANGE_MIDDLE, RANGE_START, RANGE_END
     */
    public void setRangeType(int type) {
        // Repeating the same type costs no colour update and no redraw.
        if (mRangeType != type) {
            mRangeType = type;
            setTextColor(getTextColor());
            invalidate();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Returning early on an unchanged state avoids recomputing the colour on every refresh of
        // the page.
        if (selected == isSelected()) {
            return;
        }
        super.setSelected(selected);
        setTextColor(getTextColor());
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled == isEnabled()) {
            return;
        }
        super.setEnabled(enabled);
        setTextColor(getTextColor());
    }

    /**
     * Priority order: selected, disabled, today, default.
     */
    protected int getTextColor() {
        // A selected but disabled day falls through to the disabled colour, matching onDraw, which
        // fills the circle only for selected and enabled days.
        if (isSelected() && isEnabled()) {
            return ColorUtils.getNeutralf(getContext());
        }
        if (!isEnabled()) {
            return ColorUtils.getNeutral5(getContext());
        }
        if (mIsToday) {
            return mBrandColor;
        }
        return ColorUtils.getNeutral2(getContext());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int min = getResources().getDimensionPixelSize(R.dimen.rx_calendar_32dp);
        // A non-exact width falls back to the minimum, and an exact width below the minimum is
        // raised to it. The height is always the fixed dimension, so every row of the grid has the
        // same height.
        final int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : min;
        super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(width, min), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.rx_calendar_48dp), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Uses the cell's own width and height, because onDraw paints in local coordinates.
        final int cx = (right - left) / 2;
        final int cy = (bottom - top) / 2;
        mCircleRect.set(cx - mCircleRadius, cy - mCircleRadius, cx + mCircleRadius, cy + mCircleRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float cx = mCircleRect.exactCenterX();
        // The band is painted first so the circle and the text sit on top of it. It spans the
        // circle's top and bottom, so its ends meet the filled circles at the range start and end.
        if (mRangeType != RANGE_NONE) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mRangeColor);
            // RANGE_START covers centre to right edge, RANGE_END left edge to centre, and
            // RANGE_MIDDLE the whole width.
            float l = mRangeType == RANGE_START ? cx : 0;
            float r = mRangeType == RANGE_END ? cx : getWidth();
            canvas.drawRect(l, mCircleRect.top, r, mCircleRect.bottom, mPaint);
        }
        if (isSelected() && isEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mBrandColor);
            mOval.set(mCircleRect);
            canvas.drawOval(mOval, mPaint);
        } else if (mIsToday && mRangeType == RANGE_NONE) {
            mPaint.setStyle(Paint.Style.STROKE);
            float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(mBrandColor);
            mOval.set(mCircleRect);
            // A stroke is centred on its path, so insetting by half the width keeps the 1dp ring
            // inside the circle bounds.
            mOval.inset(stroke / 2, stroke / 2);
            canvas.drawOval(mOval, mPaint);
        }
        // The text is drawn last so it stays readable above the band and the circle.
        super.onDraw(canvas);
    }
}
