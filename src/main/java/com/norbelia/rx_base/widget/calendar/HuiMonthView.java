package com.norbelia.rx_base.widget.calendar;

import android.annotation.SuppressLint;
import android.content.Context;

import com.norbelia.rx_base.widget.calendar.data.CalendarDay;
import com.norbelia.rx_base.widget.calendar.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
 * A pager page showing the days of one month as a 7-column grid starting on the first day of the
 * week. Cells of the neighbouring months are kept INVISIBLE so the columns line up, and week rows
 * holding no day of this month are GONE, so a month takes 4 to 6 rows.
 */
@SuppressLint("ViewConstructor")
class HuiMonthView extends HuiCalendarPagerView {
    private static final int MAX_WEEKS = 6;
    private final List<HuiMonthDayView> mDayViews = new ArrayList<>();
    private final Calendar tempWorkingCalendar = CalendarUtils.getInstance();
    private final int mFirstDayOfWeek;
    private final boolean mAfterTodayEnable;
    private CalendarDay minDate, maxDate, rangeStart, rangeEnd;
    private final List<CalendarDay> mSelectedDates = new ArrayList<>();
    private final List<CalendarDay> mDisabledDates = new ArrayList<>();
    private boolean mSelectionEnabled = true;

    /**
     * @param firstDayOfWeek   java.util.Calendar numbering; anything outside 1..7 means Sunday
     * @param afterTodayEnable false disables every day after today
     */
    public HuiMonthView(Context context, int firstDayOfWeek, boolean afterTodayEnable) {
        super(context);
        mFirstDayOfWeek = firstDayOfWeek < Calendar.SUNDAY || firstDayOfWeek > Calendar.SATURDAY
                ? Calendar.SUNDAY : firstDayOfWeek;
        mAfterTodayEnable = afterTodayEnable;
        // All 42 cells are created here once. Later page changes only reassign their dates and
        // never add or remove views.
        for (int i = 0; i < MAX_WEEKS * getColumn(); i++) {
            HuiMonthDayView dayView = new HuiMonthDayView(context);
            dayView.setOnClickListener(this);
            mDayViews.add(dayView);
            addView(dayView, new LayoutParams());
        }
        // Shows the current month until the adapter binds a page.
        resetFirstViewDay(CalendarDay.today());
    }

    @Override
    public void setRangeDate(CalendarDay min, CalendarDay max) {
        minDate = min;
        maxDate = max;
        updateUi();
    }

    @Override
    public void setSelectedDates(Collection<CalendarDay> dates) {
        mSelectedDates.clear();
        if (dates != null) {
            mSelectedDates.addAll(dates);
        }
        updateUi();
    }

    @Override
    public void setSelectedRange(CalendarDay start, CalendarDay end) {
        rangeStart = start;
        rangeEnd = end;
        updateUi();
    }

    @Override
    public void setSelectionEnabled(boolean enabled) {
        mSelectionEnabled = enabled;
        updateUi();
    }

    @Override
    public void setDatesEnabled(List<CalendarDay> dateList) {
        mDisabledDates.clear();
        if (dateList != null) {
            mDisabledDates.addAll(dateList);
        }
        updateUi();
    }

    /**
     * @param firstViewDay any day of the month to show
     */
    @Override
    public void resetFirstViewDay(CalendarDay firstViewDay) {
        super.resetFirstViewDay(firstViewDay);
        firstViewDay.copyToYearOnly(tempWorkingCalendar);
        // Days from the first column of the week up to the 1st, e.g. a month starting on Wednesday
        // with weeks starting on Sunday has 3 leading cells.
        final int leading = (CalendarUtils.getDayOfWeek(tempWorkingCalendar) - mFirstDayOfWeek + 7) % 7;
        // Index of the last row holding a day of this month. For example, 3 leading cells and 31
        // days give (3 + 31 - 1) / 7 = 4, so 5 rows. A 28-day February with no leading cells gives
        // 3, so 4 rows.
        final int lastRow = (leading + tempWorkingCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1) / getColumn();
        // Steps back to the date of the first cell.
        tempWorkingCalendar.add(Calendar.DAY_OF_MONTH, -leading);
        for (int i = 0; i < mDayViews.size(); i++) {
            HuiMonthDayView dayView = mDayViews.get(i);
            CalendarDay day = CalendarDay.from(tempWorkingCalendar);
            dayView.setDate(day);
            // Cells of other months up to lastRow stay INVISIBLE so the columns line up; rows
            // after lastRow are GONE. Row 0 always holds the 1st, so it always shows.
            dayView.setVisibility(isDayEnabled(day) ? VISIBLE : i / getColumn() > lastRow ? GONE : INVISIBLE);
            tempWorkingCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        updateUi();
    }

    /**
     * Applies range, disabled dates, selection and the selected range to every cell.
     */
    private void updateUi() {
        final CalendarDay today = CalendarDay.today();
        // A range whose start equals its end draws no band, only the selection circles.
        final boolean hasRange = rangeStart != null && rangeEnd != null && !rangeStart.equals(rangeEnd);
        for (HuiMonthDayView dayView : mDayViews) {
            CalendarDay day = dayView.getDate();
            // Cells of other months are never enabled, selected or banded, even when their date
            // matches.
            boolean inMonth = isDayEnabled(day);
            dayView.setEnabled(inMonth && day.isInRange(minDate, maxDate) && !mDisabledDates.contains(day)
                    && (mAfterTodayEnable || !day.isAfter(today)));
            // With selection off, the listener is removed and cells are not clickable, so taps
            // never reach the OnDateClickListener.
            dayView.setOnClickListener(mSelectionEnabled ? this : null);
            dayView.setClickable(mSelectionEnabled);
            // Selection ignores the enabled state; HuiMonthDayView draws no circle on a disabled
            // selected day.
            dayView.setSelected(inMonth && mSelectedDates.contains(day));
            int rangeType = HuiMonthDayView.RANGE_NONE;
            if (inMonth && hasRange) {
                if (day.equals(rangeStart)) {
                    rangeType = HuiMonthDayView.RANGE_START;
                } else if (day.equals(rangeEnd)) {
                    rangeType = HuiMonthDayView.RANGE_END;
                } else if (day.isAfter(rangeStart) && day.isBefore(rangeEnd)) {
                    rangeType = HuiMonthDayView.RANGE_MIDDLE;
                }
            }
            dayView.setRangeType(rangeType);
        }
    }

    /**
     * @return true when the day belongs to the month shown
     */
    @Override
    protected boolean isDayEnabled(CalendarDay day) {
        // Here "enabled" means the day is in the month shown. A null first day matches nothing.
        CalendarDay first = getFirstViewDay();
        return first != null && day.getYear() == first.getYear() && day.getMonth() == first.getMonth();
    }

    @Override
    protected int getRows() {
        // The grid's capacity of 6 weeks, even when fewer rows are visible.
        return MAX_WEEKS;
    }
}
