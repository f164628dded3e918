package com.norbelia.rx_base.widget.calendar.format;

import com.norbelia.rx_base.widget.calendar.data.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Default formatter for dates. May throw exception if provided format string is invalid.
 *
 * @see SimpleDateFormat
 */
public class HuiDefaultDateFormatYMDFormatter implements DateFormatYMFormatter {

    /**
     * SimpleDateFormat keeps mutable state, so one instance shared across threads needs outside
     * synchronization.
     */
    private final DateFormat dateFormat;

    /**
     * Create a new formatter
     *
     * @param format a string format accepted by {@linkplain SimpleDateFormat}
     */
    public HuiDefaultDateFormatYMDFormatter(String format) {
        // The pattern is checked here, so an invalid format string throws at construction rather
        // than on first format call.
        this.dateFormat = new SimpleDateFormat(format, Locale.getDefault());
    }

    /**
     * Create a new formatter
     *
     * @param dateFormat a pre-configured date format
     */
    public HuiDefaultDateFormatYMDFormatter(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    @Override
    public String format(CalendarDay day) {
        // The output uses the locale captured at construction, not any locale change made later.
        return dateFormat.format(day.getDate());
    }
}
