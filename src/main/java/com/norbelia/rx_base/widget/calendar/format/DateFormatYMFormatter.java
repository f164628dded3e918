package com.norbelia.rx_base.widget.calendar.format;

import com.norbelia.rx_base.widget.calendar.data.CalendarDay;

/**
 * Formats a date for a calendar title.
 */
public interface DateFormatYMFormatter {
    /**
     * The month in day is 1-based, unlike java.util.Calendar.
     */
    String format(CalendarDay day);
}
