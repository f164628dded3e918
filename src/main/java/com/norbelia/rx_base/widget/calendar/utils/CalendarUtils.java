/*
 * Calendar helpers: the current date truncated to midnight in the default time zone, and the day
 * of the week in Calendar numbering.
 */
package com.norbelia.rx_base.widget.calendar.utils;

import java.util.Calendar;

public class CalendarUtils {

    /**
     * A fresh calendar set to today at midnight.
     */
    public static Calendar getInstance() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Returns 1 (Sunday) through 7 (Saturday).
     */
    public static int getDayOfWeek(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
