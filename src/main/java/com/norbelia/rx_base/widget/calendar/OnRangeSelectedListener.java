package com.norbelia.rx_base.widget.calendar;

import com.norbelia.rx_base.widget.calendar.data.CalendarDay;

/**
 * 时间范围监听
 */
public interface OnRangeSelectedListener {

    /**
     * 开始结束时间
     *
     * @param begin 开始时间
     * @param end   结束时间
     */
    void onRangeSelected(CalendarDay begin, CalendarDay end);
}
