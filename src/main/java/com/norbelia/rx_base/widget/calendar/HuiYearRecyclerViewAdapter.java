/*
 * Pages a calendar by year: the range from min to max becomes one page per year, each shown by a
 * HuiYearPagerView and titled with a year-format string resource. DateRangeYearly moves min to the
 * first day of its month and sets the count to the year difference plus one. For example, min June
 * 2020 and max February 2024 give 5 pages. getItem maps page position to 1 January of the year at
 * min's year plus position, and caches the result per position.
 */
package com.norbelia.rx_base.widget.calendar;

import android.content.Context;

import androidx.collection.SparseArrayCompat;

import com.norbelia.rx_base.R;
import com.norbelia.rx_base.widget.calendar.data.CalendarDay;
import com.norbelia.rx_base.widget.calendar.format.DateFormatYMFormatter;
import com.norbelia.rx_base.widget.calendar.format.HuiDefaultDateFormatYMDFormatter;

class HuiYearRecyclerViewAdapter extends HuiCalendarRecyclerViewAdapter {
    HuiYearRecyclerViewAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected DateRangeIndex createRangeIndex(CalendarDay min, CalendarDay max) {
        return new DateRangeYearly(min, max);
    }

    @Override
    protected HuiYearPagerView createCalendarPagerView() {
        return new HuiYearPagerView(getContext());
    }

    @Override
    protected DateFormatYMFormatter getItemTitleFormat() {
        return new HuiDefaultDateFormatYMDFormatter(getContext().getResources().getString(R.string.rx_calendar_yyyy_title));
    }

    /**
     * 日期范围 用了缓存机制
     */
    private class DateRangeYearly implements DateRangeIndex {
        /**
         * 最小日期
         */
        private final CalendarDay min;
        /**
         * 年份总数
         */
        private final int count;
        /**
         * 日期缓存
         */
        private SparseArrayCompat<CalendarDay> dayCache = new SparseArrayCompat<>();

        DateRangeYearly(CalendarDay min, CalendarDay max) {
            // Only the year of min is used afterwards, in indexOf and getItem.
            this.min = CalendarDay.from(min.getYear(), min.getMonth(), 1);
            //最大日期与最小日期相差的年数加一
            this.count = indexOf(CalendarDay.from(max.getYear(), max.getMonth(), 1)) + 1;
        }

        @Override
        public int getCount() {
            return count;
        }

        /**
         * 判断day是第几个
         * @param day 时间
         * @return 与最小日期的年份差
         */
        @Override
        public int indexOf(CalendarDay day) {
            // Month and day are ignored, so every date in a year maps to the same page.
            return day.getYear() - min.getYear();
        }

        /**
         * @param position 年份数
         */
        @Override
        public CalendarDay getItem(int position) {
            // The cache is keyed by position, so every date for that page is created only once.
            CalendarDay day = dayCache.get(position);
            if (day != null) {
                return day;
            }
            //该年的第一天
            day = CalendarDay.from(min.getYear() + position, 1, 1);
            //存入缓存
            dayCache.put(position, day);
            return day;
        }
    }


}
