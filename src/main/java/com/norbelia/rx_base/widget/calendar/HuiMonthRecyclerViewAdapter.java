/*
 * Supplies the month-by-month layer of the calendar list. Its range index turns a page position
 * into the first day of a month and a day into its position. Each page gets a month view built
 * with the adapter's first weekday and the after-today rule. Each title is formatted from a string
 * resource.
 */
package com.norbelia.rx_base.widget.calendar;

import android.content.Context;

import androidx.collection.SparseArrayCompat;

import com.norbelia.rx_base.R;
import com.norbelia.rx_base.widget.calendar.data.CalendarDay;
import com.norbelia.rx_base.widget.calendar.format.DateFormatYMFormatter;
import com.norbelia.rx_base.widget.calendar.format.HuiDefaultDateFormatYMDFormatter;

/**
 * Adapter with one page per month, from the month of the minimum date to the month of the maximum
 * date.
 */
class HuiMonthRecyclerViewAdapter extends HuiCalendarRecyclerViewAdapter {
    /**
     * Passed unchanged to every month page view the adapter creates.
     */
    private final boolean mAfterTodayEnable;

    HuiMonthRecyclerViewAdapter(Context context, int firstDayOfWeek) {
        this(context, firstDayOfWeek, true);
    }

    /**
     * @param afterTodayEnable false disables every day after today
     */
    HuiMonthRecyclerViewAdapter(Context context, int firstDayOfWeek, boolean afterTodayEnable) {
        super(context, firstDayOfWeek);
        mAfterTodayEnable = afterTodayEnable;
    }

    @Override
    protected DateRangeIndex createRangeIndex(CalendarDay min, CalendarDay max) {
        return new DateRangeMonthly(min, max);
    }

    @Override
    protected HuiMonthView createCalendarPagerView() {
        return new HuiMonthView(getContext(), getFirstDayOfWeek(), mAfterTodayEnable);
    }

    @Override
    protected DateFormatYMFormatter getItemTitleFormat() {
        return new HuiDefaultDateFormatYMDFormatter(getContext().getResources().getString(R.string.rx_calendar_month_title));
    }

    /**
     * 按月的日期范围，带缓存
     */
    private static class DateRangeMonthly implements DateRangeIndex {
        private final CalendarDay min;
        private final int count;
        private final SparseArrayCompat<CalendarDay> dayCache = new SparseArrayCompat<>();

        DateRangeMonthly(CalendarDay min, CalendarDay max) {
            // Only the month counts, so the minimum is moved to its 1st.
            this.min = CalendarDay.from(min.getYear(), min.getMonth(), 1);
            // For a minimum in November of one year and a maximum in February of the next,
            // indexOf(max) gives 12 + 2 - 11 = 3, so there are 4 pages.
            this.count = indexOf(max) + 1;
        }

        @Override
        public int getCount() {
            return count;
        }

        /**
         * @return months between the minimum month and the day's month
         */
        @Override
        public int indexOf(CalendarDay day) {
            // Days before the minimum month give negative values and days past the maximum give
            // count or more; getIndexForDay clamps these.
            return (day.getYear() - min.getYear()) * 12 + day.getMonth() - min.getMonth();
        }

        /**
         * @return the 1st of the month at position
         */
        @Override
        public CalendarDay getItem(int position) {
            CalendarDay day = dayCache.get(position);
            if (day == null) {
                // Months are counted from zero: minimum month 11 and position 3 give 13, which is
                // month 2 of the next year.
                int months = min.getMonth() - 1 + position;
                day = CalendarDay.from(min.getYear() + months / 12, months % 12 + 1, 1);
                // Entries are never evicted, and one month is stored per position fetched.
                dayCache.put(position, day);
            }
            return day;
        }
    }
}
