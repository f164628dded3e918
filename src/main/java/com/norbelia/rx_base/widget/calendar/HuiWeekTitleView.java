/*
 * Lays out the seven weekday labels as a single always-enabled row on top of HuiCalendarPagerView,
 * rebuilding them whenever the first weekday changes.
 */
package com.norbelia.rx_base.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.norbelia.rx_base.widget.calendar.data.CalendarDay;
import com.norbelia.rx_base.widget.calendar.utils.ColorUtils;

class HuiWeekTitleView extends HuiCalendarPagerView {

    /**
     * The Calendar.SUNDAY value, used as the first weekday at construction.
     */
    private static final int DEFAULT_SUNDAY = 1;
    /**
     * 日历显示时，是从周几开始显示的，默认以【日】开始
     *
     * @see java.util.Calendar#DAY_OF_WEEK
     */
    private int mFirstDayOfWeek;

    public HuiWeekTitleView(Context context) {
        this(context, null);
    }

    public HuiWeekTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ColorUtils.getNeutralf(getContext()));
        setFirstDayOfWeek(DEFAULT_SUNDAY);
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        // The same value skips the rebuild. The field starts at 0, so the constructor's call
        // always builds the labels.
        if (mFirstDayOfWeek == firstDayOfWeek) {
            return;
        }
        mFirstDayOfWeek = firstDayOfWeek;
        buildWeekDays(firstDayOfWeek);
    }

    /**
     * Replaces the labels with seven starting at firstDayOfWeek and wrapping past 7. For example,
     * starting at 2 gives 2,3,4,5,6,7,1.
     */
    private void buildWeekDays(int firstDayOfWeek) {
        removeAllViews();
        int day = firstDayOfWeek;
        for (int i = 0; i < 7; i++) {
            addView(new HuiWeekDayView(getContext(), day));
            ++day;
            if (day > 7) {
                // day is 8 at most here, so the modulo yields 1, which is Sunday.
                day %= 7;
            }
        }
    }

    @Override
    protected int getRows() {
        // The week title is always one row.
        return 1;
    }

    @Override
    protected boolean isDayEnabled(CalendarDay day) {
        // Labels are never disabled, whatever day is passed in.
        return true;
    }
}
