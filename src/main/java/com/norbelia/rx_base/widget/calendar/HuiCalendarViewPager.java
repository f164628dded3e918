/*
 * A ViewPager that can stop reacting to swipes and, when its height is not fixed, sizes itself to
 * its tallest page. One flag gates touch interception, touch handling and the horizontal-scroll
 * query together. Measuring runs the base pass twice: first with the given specs, then with an
 * exact height worked out from the pages.
 */
package com.norbelia.rx_base.widget.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swipe paging can be switched off; setCurrentItem still works.
 */
public class HuiCalendarViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public HuiCalendarViewPager(Context context) {
        super(context);
    }

    public HuiCalendarViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enable) {
        pagingEnabled = enable;
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    /**
     * Without an exact height the pager wraps its tallest page instead of filling the parent. The
     * first pass lets ViewPager create its pages.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An exact height is kept as given; only AT_MOST and UNSPECIFIED heights are recomputed.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        final int childWidthSpec = MeasureSpec.makeMeasureSpec(
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            // Each page is measured at the pager's inner width with an unbounded height, so it
            // reports its natural height.
            getChildAt(i).measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, getChildAt(i).getMeasuredHeight());
        }
        height += getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            // The natural height is capped by an AT_MOST limit, e.g. a tallest page of 400 plus 20
            // padding gives 420, cut to 300 under AT_MOST 300.
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent leaves every touch to the children, so taps on
        // cells still work while dragging is off.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reports no horizontal scroll while paging is off, so callers that ask this view whether
        // it can scroll treat it as fixed.
        return pagingEnabled && super.canScrollHorizontally(direction);
    }
}
