package com.norbelia.rx_base.widget.calendar.format;

/**
 * Formats a day of the week (java.util.Calendar numbering, 1 = Sunday) into a label.
 */
public interface WeekDayFormatter {
    CharSequence format(int dayOfWeek);

    /**
     * This single instance is shared by every caller of DEFAULT.
     */
    WeekDayFormatter DEFAULT = new HuiDefaultWeekDayFormatter();
}
