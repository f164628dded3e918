/*
 * Checks, under Robolectric, that a week title view rebuilds its seven day labels when the first
 * day changes, and that a day label uses a given formatter until it is cleared.
 */
package com.norbelia.rx_base.widget.calendar;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeekTitleTest {

    @Test
    public void anotherFirstDayReplacesTheSevenLabelsAndAGivenFormatterNamesTheDay() {
        HuiWeekTitleView title = new HuiWeekTitleView(RuntimeEnvironment.getApplication());
        // Starting the week at 2 puts 一 at child 0, and 日 wraps around to child 6.
        title.setFirstDayOfWeek(2);
        assertEquals(7, title.getChildCount());
        assertEquals("一", ((TextView) title.getChildAt(0)).getText().toString());
        assertEquals("日", ((TextView) title.getChildAt(6)).getText().toString());

        HuiWeekDayView day = (HuiWeekDayView) title.getChildAt(0);
        day.setWeekDayFormatter(dayOfWeek -> "D" + dayOfWeek);
        // The formatter gets the first child's day value, 2, so it gives "D2".
        assertEquals("D2", day.getText().toString());
        // Clearing the formatter brings back the default label.
        day.setWeekDayFormatter(null);
        assertEquals("一", day.getText().toString());
    }
}
