/*
 * Runs a vertically scrolling calendar list whose adapter is a month grid of days when the
 * calendar mode is 0, or a year grid of months otherwise; the mode is read once from XML
 * attributes during construction. Clicks from the adapter come back through onDateClickListener
 * into onDateClicked. That method applies the selection mode to the adapter, refreshes the summary
 * text and notifies OnDateSelectedListener. The adapter holds the selected dates, while this view
 * keeps the range bounds, the mode and the listeners. Either confirm button reports the selection
 * to OnDateSelectedConfirmListener, earliest date first, and instance state saves and reapplies
 * the range bounds, scroll position and selection.
 */
package com.norbelia.rx_base.widget.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.rx_base.R;
import com.norbelia.rx_base.widget.calendar.data.CalendarDay;
import com.norbelia.rx_base.widget.calendar.data.CalendarMode;
import com.norbelia.rx_base.widget.calendar.data.SelectionMode;
import com.norbelia.rx_base.widget.calendar.format.HuiDefaultDateFormatYMDFormatter;
import com.norbelia.rx_base.widget.calendar.utils.ColorUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日历选中展示视图，包括：
 * 1. 月份选择
 * 2. 年份选择
 */
public class HuiVerticalCalendarView extends RelativeLayout implements OnDateClickListener {

    /**
     * Summary of the selected day or range, written only by setSelectedRangeDateText.
     */
    private TextView mSelectRangeDateTextView;
    /**
     * Filled confirm button, shown only in month mode; the button below is its outlined
     * counterpart for year mode, and both run dispatchOnSelectedConfirm.
     */
    private TextView mConfirmBtnTextView;
    private TextView mConfirmBtnTextView2;
    private RecyclerView mRecyclerView;
    private RelativeLayout confirmLayout;
    /**
     * The adapter stores the selected dates and the range highlight; every selection method here
     * reads the selection back from it instead of keeping a copy.
     */
    private HuiCalendarRecyclerViewAdapter mRecyclerViewAdapter;
    private OnDateSelectedListener mDateSelectedListener;
    private OnDateSelectedConfirmListener mConfirmListener;
    
    /**
     * Formats each day for the summary text using the rx_calendar_ymd resource pattern.
     */
    private HuiDefaultDateFormatYMDFormatter formatter;

    /**
     * 日历显示时，是从周几开始显示的，默认以【日】开始
     *
     * @see java.util.Calendar#DAY_OF_WEEK
     */
    private int mFirstDayOfWeek;
    /**
     * Used only by the getters and saved state; the adapter receives its own bounds through
     * setRangeDates.
     */
    private CalendarDay mMinDate, mMaxDate;
    /**
     * Per onDateClicked: 0 blocks selection, 1 keeps one date, 2 keeps up to two dates that form a
     * range. This is overwritten by the XML attribute and forced to 1 in year mode.
     */
    @SelectionMode
    private int mSelectionMode = 2;
    /**
     * 0 picks the month adapter and any other value picks the year adapter, so the attribute
     * default of 1 gives the year view.
     */
    @CalendarMode
    private int mCalendarMode;

    public HuiVerticalCalendarView(Context context) {
        this(context, null);
    }

    public HuiVerticalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setBackgroundColor(ColorUtils.getNeutralf(context));
        // Attributes must be loaded before initView, because initView picks the adapter and the
        // visible widgets from mCalendarMode.
        loadAttributeSet(attrs);
        initView(context);
    }

    private void loadAttributeSet(AttributeSet attrs) {
        // The TypedArray is recycled once read. The defaults are Sunday as the first weekday,
        // calendar mode 1 and selection mode 2.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.HuiVerticalCalendarView);
        mFirstDayOfWeek = arr.getInt(R.styleable.HuiVerticalCalendarView_rx_calendar_firstweekday,
                                     Calendar.SUNDAY);
        mCalendarMode = arr.getInt(R.styleable.HuiVerticalCalendarView_rx_calendar_mode,
                                   1);
        mSelectionMode = arr.getInt(R.styleable.HuiVerticalCalendarView_rx_calendar_selection_mode,
                                    2);
        arr.recycle();
    }

    private void initView(Context context) {
        formatter = new HuiDefaultDateFormatYMDFormatter(getResources().getString(R.string.rx_calendar_ymd));
        // Inflating with attachToRoot true makes the layout children of this view, so the
        // findViewById calls below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.rx_calendar_recyclerview_layout, this, true);
        HuiWeekTitleView weekTitleView = findViewById(R.id.hui_calendar_week_title);
        weekTitleView.setBackgroundColor(ColorUtils.getNeutralf(context));
        View divideLineView = findViewById(R.id.hui_calendar_recyclerview_divide_line);
        divideLineView.setBackgroundColor(ColorUtils.getNeutral6(context));
        mSelectRangeDateTextView = findViewById(R.id.hui_calendar_select_date_show_view);
        mSelectRangeDateTextView.setBackgroundColor(ColorUtils.getNeutralf(context));
        mSelectRangeDateTextView.setTextColor(ColorUtils.getNeutral2(context));
        // Only the start padding is replaced with hui_margin; the other three sides keep their
        // layout values.
        mSelectRangeDateTextView.setPadding(getCommonPadding(),
                                            mSelectRangeDateTextView.getPaddingTop(),
                                            mSelectRangeDateTextView.getPaddingRight(),
                                            mSelectRangeDateTextView.getPaddingBottom());
        mConfirmBtnTextView = findViewById(R.id.hui_calendar_confirm_btn);
        mConfirmBtnTextView.setBackgroundColor(ColorUtils.getBrand(context));
        mConfirmBtnTextView.setTextColor(ColorUtils.getNeutralf(context));
        mConfirmBtnTextView2 = findViewById(R.id.hui_calendar_confirm_btn2);
        mConfirmBtnTextView2.setBackgroundColor(ColorUtils.getNeutralf(context));
        mConfirmBtnTextView2.setTextColor(ColorUtils.getBrand(context));
        mRecyclerView = findViewById(R.id.hui_calendar_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                                                               LinearLayoutManager.VERTICAL, false));
        confirmLayout = findViewById(R.id.hui_calendar_selected_confirm_layout);
        // Today is both the initial scroll target and the initial selection.
        CalendarDay currentDay = CalendarDay.today();
        // Month mode shows the week title, divider, summary text and filled confirm button, and
        // hides the outlined button.
        if (mCalendarMode == 0) {
            mRecyclerViewAdapter = new HuiMonthRecyclerViewAdapter(getContext(), mFirstDayOfWeek);
            mConfirmBtnTextView2.setVisibility(GONE);
            mSelectRangeDateTextView.setVisibility(VISIBLE);
            mConfirmBtnTextView.setVisibility(VISIBLE);
            weekTitleView.setVisibility(VISIBLE);
            divideLineView.setVisibility(VISIBLE);
        } else {
            // Year mode shows only the outlined confirm button and the month grid.
            mRecyclerViewAdapter = new HuiYearRecyclerViewAdapter(getContext());
            mConfirmBtnTextView2.setVisibility(VISIBLE);
            mSelectRangeDateTextView.setVisibility(GONE);
            mConfirmBtnTextView.setVisibility(GONE);
            weekTitleView.setVisibility(GONE);
            divideLineView.setVisibility(GONE);
            // This overrides the XML selection mode, so year mode always starts with single
            // selection.
            mSelectionMode = 1;
            // Today is moved to day 1 of its month, so the initial scroll and selection use a
            // month-level date.
            currentDay = CalendarDay.from(currentDay.getYear(), currentDay.getMonth(), 1);
        }
        // Bounds are cleared before the adapter is attached; setCalendarRangeDates can set them
        // later.
        mRecyclerViewAdapter.setRangeDates(null, null);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // Scroll first, then select. setDateSelected also fills the summary text and does not
        // notify any listener.
        setCurrentDate(currentDay);
        setDateSelected(currentDay, true);
        // Click handling is wired last, after the initial selection is in place.
        setListener();
    }
    
    private int getCommonPadding() {
        return getResources().getDimensionPixelSize(R.dimen.hui_margin);
    }

    private void setListener() {
        mRecyclerViewAdapter.setOnDateClickListener(this);
        mConfirmBtnTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchOnSelectedConfirm();
            }
        });
        mConfirmBtnTextView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchOnSelectedConfirm();
            }
        });
    }

    /**
     * With no dates nothing is sent. One date is sent as both start and end. With two dates they
     * are ordered: selecting day 10 and then day 3 sends (day 3, day 10).
     */
    private void dispatchOnSelectedConfirm() {
        List<CalendarDay> dates = getSelectedDates();
        if (dates.size() == 0) {
            return;
        }
        if (dates.size() == 1) {
            if (mConfirmListener != null) {
                mConfirmListener.onDateSelectedConfirm(dates.get(0), dates.get(0));
            }
            return;
        }
        if (dates.get(0).isBefore(dates.get(1))) {
            if (mConfirmListener != null) {
                mConfirmListener.onDateSelectedConfirm(dates.get(0), dates.get(1));
            }
        } else {
            if (mConfirmListener != null) {
                mConfirmListener.onDateSelectedConfirm(dates.get(1), dates.get(0));
            }
        }
    }

    public void setDatesEnabled(List<CalendarDay> days) {
        mRecyclerViewAdapter.setDatesEnabled(days);
    }

    /**
     * The bounds are kept for getMinimumDate, getMaximumDate and saved state, and forwarded to the
     * adapter.
     */
    public void setCalendarRangeDates(CalendarDay min, CalendarDay max) {
        mMinDate = min;
        mMaxDate = max;
        mRecyclerViewAdapter.setRangeDates(min, max);
    }

    /**
     * 从旧的选择模式，切换成新的选择模式。
     * 这里就会出现逻辑上的差异化处理问题：
     * 1. 从多选切换到单选，这里需要保存多选下点击的最后一个日期为单选日期。
     * 2. 从单选切换到多选，由于多选是单/范围选择的结合体，这里需要对控件显示进行相关的重置处理。
     * 3. 也可能，还是相同的选择模式
     * 4. 从任意选择模式切换到不可选择模式，需要重置为默认状态
     * <p>
     * 综上：我们统一以范围选择的最后一个日期作为逻辑处理。
     *
     * @param selectionMode 选择模式参照{@link SelectionMode}
     */
    public void setSelectionMode(@SelectionMode int selectionMode) {
        int oldMode = mSelectionMode;
        mSelectionMode = selectionMode;
        switch (selectionMode) {
            case 1:
                // 切换到单选时，将上次点击的日期作为选中日期
                if (oldMode == 2 && !getSelectedDates().isEmpty()) {
                    List<CalendarDay> selectedDates = getSelectedDates();
                    CalendarDay lastClickDate = selectedDates.get(selectedDates.size() - 1);
                    mRecyclerViewAdapter.clearSelections();
                    mRecyclerViewAdapter.clearSelectRangeDate();
                    setSelectedDate(lastClickDate);
                }
                break;
            // Entering range mode, even from range mode, drops every selection and reports each
            // dropped date as deselected.
            case 2:
                clearSelection();
                break;
            default:
                // 切换到不可选择状态
                mSelectionMode = 0;
                if (oldMode != 0) {
                    clearSelection();
                }
                break;
        }
        // Adapter selection is disabled only when 0 was requested.
        mRecyclerViewAdapter.setSelectionEnabled(selectionMode != 0);
    }

    public void clearSelection() {
        // The list is captured before clearing, so each previously selected day can be reported as
        // deselected afterwards.
        List<CalendarDay> days = getSelectedDates();
        mRecyclerViewAdapter.clearSelections();
        setSelectedRangeDateText(null);
        for (CalendarDay day : days) {
            dispatchOnDateSelected(day, false);
        }
    }

    /**
     * 设置选中某一天
     * 注意：该方法调用后，不会触发{@link OnDateSelectedListener#onDateSelected(CalendarDay, boolean)}方法
     * 设置为null后，等同于{@link #clearSelection()}
     *
     * @param day 选中的日期
     */
    public void setSelectedDate(CalendarDay day) {
        // A non-null day is added to the current selection without removing the others, and no
        // listener fires.
        if (day != null) {
            setDateSelected(day, true);
        } else {
            clearSelection();
        }
    }

    /**
     * Returns the last entry of the adapter's list, or null when nothing is selected.
     */
    public CalendarDay getSelectedDate() {
        List<CalendarDay> days = mRecyclerViewAdapter.getSelectedDates();
        if (days.isEmpty()) {
            return null;
        }
        return days.get(days.size() - 1);
    }

    public List<CalendarDay> getSelectedDates() {
        return mRecyclerViewAdapter.getSelectedDates();
    }

    public void setCurrentDate(Calendar calendar) {
        setCurrentDate(CalendarDay.from(calendar));
    }

    /**
     * A null day is ignored; otherwise the list jumps to the adapter position the adapter reports
     * for that day.
     */
    public void setCurrentDate(CalendarDay day) {
        if (day == null) {
            return;
        }
        int index = mRecyclerViewAdapter.getIndexForDay(day);
        mRecyclerView.scrollToPosition(index);
    }

    public CalendarDay getCurrentDate() {
        // This relies on the LinearLayoutManager installed in initView. The first completely
        // visible item stands for the current date.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        return mRecyclerViewAdapter.getItem(layoutManager.findFirstCompletelyVisibleItemPosition());
    }

    public CalendarDay getMinimumDate() {
        return mMinDate;
    }

    public CalendarDay getMaximumDate() {
        return mMaxDate;
    }

    /**
     * A null day is ignored. Otherwise the adapter selection and the summary text are updated,
     * with no listener call.
     */
    public void setDateSelected(CalendarDay day, boolean on) {
        if (day == null) {
            return;
        }
        mRecyclerViewAdapter.setDateSelected(day, on);
        setSelectedRangeDateText(mRecyclerViewAdapter.getSelectedDates());
    }

    public void setDateRangeSelected(Calendar calendar, Calendar calendar2) {
        setDateRangeSelected(CalendarDay.from(calendar), CalendarDay.from(calendar2));
    }

    /**
     * Both ends are selected and the range goes to the adapter earliest first: (day 10, day 3)
     * sets the range from day 3 to day 10. No listener is notified.
     */
    public void setDateRangeSelected(CalendarDay date, CalendarDay date2) {
        mRecyclerViewAdapter.setDateSelected(date, true);
        mRecyclerViewAdapter.setDateSelected(date2, true);
        if (date.isAfter(date2)) {
            mRecyclerViewAdapter.setSelectedRangeDate(date2, date);
        } else {
            mRecyclerViewAdapter.setSelectedRangeDate(date, date2);
        }
        setSelectedRangeDateText(mRecyclerViewAdapter.getSelectedDates());
    }

    public void setOnDateSelectedListener(OnDateSelectedListener selectedListener) {
        mDateSelectedListener = selectedListener;
    }

    public void setOnDateSelectedConfirmListener(OnDateSelectedConfirmListener selectedListener) {
        mConfirmListener = selectedListener;
    }

    @Override
    public void onDateClickListener(View v) {
        // The requested state is the opposite of the clicked view's current selected state. Views
        // of any other type are ignored.
        if (v instanceof HuiMonthDayView) {
            onDateClicked(((HuiMonthDayView) v).getDate(), !v.isSelected());
        } else if (v instanceof HuiYearMonthView) {
            onDateClicked(((HuiYearMonthView) v).getDate(), !v.isSelected());
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Saves the range bounds, the first fully visible date, the selected dates and the
        // selection mode.
        final Parcelable superInstance = super.onSaveInstanceState();
        SavedState ss = new SavedState(superInstance);
        ss.currentDate = getCurrentDate();
        ss.maxDate = getMaximumDate();
        ss.minDate = getMinimumDate();
        ss.selectedDates = getSelectedDates();
        ss.selectionMode = mSelectionMode;
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        final SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Bounds are restored before scrolling and reselecting. clearSelection reports any dates
        // selected before the restore as deselected.
        setCalendarRangeDates(ss.minDate, ss.maxDate);
        setCurrentDate(ss.currentDate);
        clearSelection();
        for (CalendarDay day : ss.selectedDates) {
            setDateSelected(day, true);
        }
        // setDateSelected alone sets no range highlight, so a saved pair is given back to the
        // adapter as a range, earliest first.
        if (ss.selectedDates.size() == 2) {
            if (ss.selectedDates.get(0).isAfter(ss.selectedDates.get(1))) {
                mRecyclerViewAdapter.setSelectedRangeDate(ss.selectedDates.get(1),
                                                          ss.selectedDates.get(0));
            } else {
                mRecyclerViewAdapter.setSelectedRangeDate(ss.selectedDates.get(0),
                                                          ss.selectedDates.get(1));
            }
        }
    }

    /**
     * 处理日期点击，按当前选择模式更新选中状态
     *
     * @param date    点击的日期
     * @param enabled 被点击日期的选中状态
     */
    private void onDateClicked(CalendarDay date, boolean enabled) {
        switch (mSelectionMode) {
            // In mode 0 a click clears all selections instead of selecting.
            case 0:
                // Non-selectable mode
                mRecyclerViewAdapter.clearSelections();
                setSelectedRangeDateText(null);
                break;
            case 1:
                // The clicked date always ends up as the only selection, but the listener is given
                // the requested state from the click.
                mRecyclerViewAdapter.clearSelections();
                mRecyclerViewAdapter.setDateSelected(date, true);
                setSelectedRangeDateText(mRecyclerViewAdapter.getSelectedDates());
                dispatchOnDateSelected(date, enabled);
                break;
            case 2:
                // The click is applied first and the count is checked afterwards. With days 3 and
                // 10 selected, clicking day 15 makes three, so the selection restarts at day 15
                // alone. Exactly two dates become an ordered range with no listener call. Fewer
                // than two removes the range highlight.
                mRecyclerViewAdapter.setDateSelected(date, enabled);
                if (mRecyclerViewAdapter.getSelectedDates().size() > 2) {
                    // 选中超过两个日期时，从当前点击的日期重新开始选择
                    mRecyclerViewAdapter.clearSelections();
                    mRecyclerViewAdapter.setDateSelected(date, enabled);
                    dispatchOnDateSelected(date, enabled);
                } else if (mRecyclerViewAdapter.getSelectedDates().size() == 2) {
                    List<CalendarDay> dates = mRecyclerViewAdapter.getSelectedDates();
                    // 选中两个日期时，按先后顺序设置选中范围
                    if (dates.get(0).isAfter(dates.get(1))) {
                        mRecyclerViewAdapter.setSelectedRangeDate(dates.get(1), dates.get(0));
                    } else {
                        mRecyclerViewAdapter.setSelectedRangeDate(dates.get(0), dates.get(1));
                    }
                } else {
                    mRecyclerViewAdapter.clearSelectRangeDate();
                    dispatchOnDateSelected(date, enabled);
                }
                setSelectedRangeDateText(mRecyclerViewAdapter.getSelectedDates());
                break;
            default:
        }
    }

    /**
     * Empty or null input clears the text and one date shows alone. Otherwise only the first two
     * dates are shown, earliest first. For [day 10, day 3] the pattern "{1} - {0}" swaps them into
     * "day 3 - day 10".
     */
    private void setSelectedRangeDateText(List<CalendarDay> dayList) {
        if (dayList == null || dayList.size() == 0) {
            mSelectRangeDateTextView.setText("");
            return;
        } else if (dayList.size() == 1) {
            mSelectRangeDateTextView.setText(formatter.format(dayList.get(0)));
            return;
        }
        if (dayList.get(0).isAfter(dayList.get(1))) {
            mSelectRangeDateTextView.setText(MessageFormat.format("{1} - {0}",
                                                                  formatter.format(dayList.get(0)),
                                                                  formatter.format(dayList.get(1))));
        } else {
            mSelectRangeDateTextView.setText(MessageFormat.format("{0} - {1}",
                                                                  formatter.format(dayList.get(0)),
                                                                  formatter.format(dayList.get(1))));
        }
    }

    private void dispatchOnDateSelected(CalendarDay day, boolean selected) {
        // The listener is optional; with none set, selection changes are not reported.
        if (mDateSelectedListener != null) {
            mDateSelectedListener.onDateSelected(day, selected);
        }
    }

    /**
     * Shows or hides the bar holding both confirm buttons; takes the View visibility constants.
     */
    public void setConfirmLayoutVisibility(int visibility) {
        confirmLayout.setVisibility(visibility);
    }

    /**
     * As called from this view, start is never later than end, and a single-date selection passes
     * the same date twice.
     */
    public interface OnDateSelectedConfirmListener {
        /**
         * 选中回调监听
         *
         * @param start 选中的开始日期
         * @param end   选中的结束日期
         */
        void onDateSelectedConfirm(CalendarDay start, CalendarDay end);
    }

    /**
     * The fields are written and read in the same order: min, max, selected list, mode, current
     * date. Changing either side alone breaks restoring.
     */
    private static class SavedState extends BaseSavedState {
        CalendarDay minDate = null, maxDate = null;
        List<CalendarDay> selectedDates = new ArrayList<>();
        @SelectionMode
        int selectionMode = 2;
        CalendarDay currentDate = null;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            minDate = in.readParcelable(CalendarDay.class.getClassLoader());
            maxDate = in.readParcelable(CalendarDay.class.getClassLoader());
            // readTypedList fills the list created at declaration, using the CalendarDay creator.
            in.readTypedList(selectedDates, CalendarDay.CREATOR);
            selectionMode = in.readInt();
            currentDate = in.readParcelable(CalendarDay.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeParcelable(minDate, 0);
            out.writeParcelable(maxDate, 0);
            out.writeTypedList(selectedDates);
            out.writeInt(selectionMode);
            out.writeParcelable(currentDate, 0);
        }

        /**
         * Parcelable requires this static CREATOR to rebuild the state from the Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
