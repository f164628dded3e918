package com.norbelia.rx_base.widget.calendar;

import android.view.View;

/**
 * Called when a day or month cell of a calendar page is clicked; the view is the clicked cell.
 */
public interface OnDateClickListener {
    /**
     * Only the clicked cell view is passed, with no date, so callers work out the day from the
     * view.
     */
    void onDateClickListener(View view);
}
