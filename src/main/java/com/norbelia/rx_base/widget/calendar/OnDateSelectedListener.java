package com.norbelia.rx_base.widget.calendar;

import com.norbelia.rx_base.widget.calendar.data.CalendarDay;

/**
 * Called when a date cell is clicked, telling whether it is now selected.
 */
public interface OnDateSelectedListener {

    /**
     * 当前点击日期
     *
     * @param selected 选择日期
     * @param date     当前日期
     */
    void onDateSelected(CalendarDay date, boolean selected);
}
