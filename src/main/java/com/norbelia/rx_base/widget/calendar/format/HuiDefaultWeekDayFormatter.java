package com.norbelia.rx_base.widget.calendar.format;

import com.norbelia.rx_base.widget.calendar.utils.CalendarUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Default implementation for {@linkplain WeekDayFormatter}
 *
 */
public class HuiDefaultWeekDayFormatter implements WeekDayFormatter {

    /**
     * This instance is mutated on every format call, so it is not safe to share between threads.
     */
    private final Calendar calendar;

    /**
     * Create the default formatter
     *
     * @param calendar instance of {@linkplain Calendar} to match delegate calendar
     */
    public HuiDefaultWeekDayFormatter(Calendar calendar) {

        // reading a field makes the calendar compute its fields
        calendar.get(Calendar.DAY_OF_WEEK);

        // The caller's calendar is kept as is, so changes the caller makes afterwards affect
        // formatting.
        this.calendar = calendar;
    }

    /**
     * Create default formatter using a default instance of {@linkplain Calendar}
     */
    public HuiDefaultWeekDayFormatter() {
        this(CalendarUtils.getInstance());
    }

    @Override
    public CharSequence format(int dayOfWeek) {

        // Only the weekday field changes; the week the calendar was sitting in stays the same, and
        // the name depends only on the weekday.
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        // Short names follow the device locale at call time, for example "Mon" in an English
        // locale.
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    }
}
