package com.norbelia.rx_base.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.norbelia.rx_base.widget.calendar.data.CalendarDay;

import java.util.Collection;
import java.util.List;

/**
 * One calendar page: its children are laid out as a grid of {@link #getColumn()} equal columns,
 * filled row by row in the order they were added. Row height is the tallest non-GONE child of the
 * row; a row whose children are all GONE takes no space. Cell clicks are forwarded to the
 * {@link OnDateClickListener}.
 */
abstract class HuiCalendarPagerView extends ViewGroup implements View.OnClickListener {
    private CalendarDay mFirstViewDay;
    private OnDateClickListener mDateClickListener;

    public HuiCalendarPagerView(Context context) {
        this(context, null);
    }

    public HuiCalendarPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        mDateClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set.
        if (mDateClickListener != null) {
            mDateClickListener.onDateClickListener(v);
        }
    }

    /**
     * Dates outside [min, max] (null = open) are not selectable.
     */
    public void setRangeDate(CalendarDay min, CalendarDay max) {
    }

    public void setSelectedDates(Collection<CalendarDay> dates) {
    }

    /**
     * Marks the days strictly between start and end as a range; null clears it.
     */
    public void setSelectedRange(CalendarDay start, CalendarDay end) {
    }

    public void setSelectionEnabled(boolean enabled) {
    }

    /**
     * @param dateList dates that cannot be selected
     */
    public void setDatesEnabled(List<CalendarDay> dateList) {
    }

    public void resetFirstViewDay(CalendarDay firstViewDay) {
        mFirstViewDay = firstViewDay;
    }

    public CalendarDay getFirstViewDay() {
        return mFirstViewDay;
    }

    protected abstract boolean isDayEnabled(CalendarDay day);

    protected abstract int getRows();

    /**
     * One column per weekday. Measure and layout divide by this, so it must be positive.
     */
    protected int getColumn() {
        return 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int columns = getColumn();
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int padH = getPaddingLeft() + getPaddingRight();
        // Integer division leaves the remainder unused at the right. For example, 360 px across 7
        // columns gives 51 px cells and 3 spare pixels. Padding wider than the view gives a
        // negative value.
        int cellWidth = (MeasureSpec.getSize(widthMeasureSpec) - padH) / columns;
        // An UNSPECIFIED width carries no usable size, so cells take their own width. Otherwise
        // each cell is forced to exactly one column, clamped to 0.
        final int childWidthSpec = widthMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(cellWidth, 0), MeasureSpec.EXACTLY);
        // Height is left open, so each cell chooses its own height.
        final int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        int rowHeight = 0;
        int maxChildWidth = 0;
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
            }
            // A row closes after every columns-th child or at the last child, so a short final row
            // still counts. A row of GONE children adds 0.
            if (i % columns == columns - 1 || i == count - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        int width = widthMode == MeasureSpec.UNSPECIFIED ? maxChildWidth * columns + padH
                : MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            // Cells measured at their own width are stretched to a common column width.
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    child.measure(MeasureSpec.makeMeasureSpec(maxChildWidth, MeasureSpec.EXACTLY), childHeightSpec);
                }
            }
        }
        // resolveSize applies the parent's EXACTLY or AT_MOST height to the summed rows.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int columns = getColumn();
        // Same column width as in onMeasure, taken from the final bounds, so cells land on the
        // columns they were measured for.
        final int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / columns;
        final int count = getChildCount();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // The column comes from the child index, not from the visible count. A GONE cell
                // leaves its column empty instead of shifting later cells left.
                int left = getPaddingLeft() + (i % columns) * cellWidth;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            // No close at the last child is needed here, since nothing is placed after it.
            if (i % columns == columns - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this LayoutParams is accepted. Any other is replaced, and its values, margins
        // included, are dropped.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams();
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams();
    }

    /**
     * Cells size themselves: the width comes from the column, the height from the cell.
     */
    protected static class LayoutParams extends MarginLayoutParams {
        public LayoutParams() {
            super(WRAP_CONTENT, WRAP_CONTENT);
        }
    }
}
