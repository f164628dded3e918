package com.norbelia.rx_base.widget.calendar.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Selection mode of a calendar: 0 none, 1 single day, 2 range (two days).
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({SelectionMode.NONE, SelectionMode.SINGLE, SelectionMode.RANGE})
public @interface SelectionMode {
    // These exist only at compile time, so any int can arrive at run time.
    int NONE = 0;
    int SINGLE = 1;
    int RANGE = 2;
}
