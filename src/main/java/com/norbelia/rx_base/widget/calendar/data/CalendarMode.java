package com.norbelia.rx_base.widget.calendar.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Layout of the vertical calendar: 0 a day grid per month, 1 a month grid per year.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({CalendarMode.MONTH_DAY, CalendarMode.YEAR_MONTH})
public @interface CalendarMode {
    // SOURCE retention means lint checks callers, but at run time this is a plain int that may
    // hold any value.
    int MONTH_DAY = 0;
    int YEAR_MONTH = 1;
}
