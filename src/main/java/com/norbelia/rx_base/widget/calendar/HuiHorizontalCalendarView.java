/*
 * A month calendar that pages horizontally: a ViewPager of month pages backed by
 * HuiMonthViewPagerAdapter, with back and forward arrows and a title for the shown month.
 * Construction reads the styled attributes, inflates the layout, builds the adapter, jumps to
 * today and selects it, and only then wires the listeners. The adapter holds the selected dates.
 * This view turns day clicks into selection changes according to mSelectionMode and reports them
 * to OnDateSelectedListener, and reports page changes to OnMonthChangedListener. Saved state
 * carries the range, the selected dates and the shown month across recreation.
 */
package com.norbelia.rx_base.widget.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.norbelia.rx_base.R;
import com.norbelia.rx_base.widget.calendar.data.CalendarDay;
import com.norbelia.rx_base.widget.calendar.data.SelectionMode;
import com.norbelia.rx_base.widget.calendar.format.DateFormatYMFormatter;
import com.norbelia.rx_base.widget.calendar.format.HuiDefaultDateFormatYMDFormatter;
import com.norbelia.rx_base.widget.calendar.utils.ColorUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HuiHorizontalCalendarView extends RelativeLayout implements ViewPager.OnPageChangeListener, OnDateClickListener {
    private ImageView mCalendarGoForwardBtn;
    private TextView mCalendarDateTextView;
    private ImageView mCalendarGoBackBtn;
    protected HuiCalendarViewPager mCalendarViewPager;
    protected HuiMonthViewPagerAdapter mMonthPagerAdapter;

    private @Nullable
    OnDateSelectedListener mDateSelectedChangelistener;
    private @Nullable
    OnMonthChangedListener mMonthChangeListener;
    /**
     * Month shown in the title: set to today during construction and replaced in onPageSelected,
     * then formatted by updateUi.
     */
    private CalendarDay mCurrentMonth;

    // 0: none, 1: single, 2: range
    @SelectionMode
    protected int mSelectionMode = 1;
    private int mFirstDayOfWeek;
    private CalendarDay mMinDate, mMaxDate;
    private boolean mPagingEnabled;
    private boolean mTitleVisible;
    private DateFormatYMFormatter formatter;
    /**
     * When false, clicks on day views that report afterToday are dropped before any selection
     * change; the adapter also receives it.
     */
    private boolean mAfterDayEnable;

    public HuiHorizontalCalendarView(Context context) {
        this(context, null);
    }

    public HuiHorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public HuiHorizontalCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The formatter must exist before initView, because setCurrentDate there calls updateUi,
        // which formats the title.
        formatter = new HuiDefaultDateFormatYMDFormatter(getResources().getString(R.string.rx_calendar_month_title));
        loadAttributeSet(attrs);
        initView();
    }

    private void loadAttributeSet(AttributeSet attrs) {
        // attrs is null when the one-argument constructor is used, and then every getter below
        // returns its default; recycle frees the TypedArray afterwards.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.HuiHorizontalCalendarView);
        mFirstDayOfWeek = ta.getInt(R.styleable.HuiHorizontalCalendarView_rx_calendar_firstweekday, Calendar.SUNDAY);
        mPagingEnabled = ta.getBoolean(R.styleable.HuiHorizontalCalendarView_rx_calendar_paging_enabled, true);
        mTitleVisible = ta.getBoolean(R.styleable.HuiHorizontalCalendarView_rx_calendar_title_visible, true);
        mAfterDayEnable = ta.getBoolean(R.styleable.HuiHorizontalCalendarView_rx_calendar_aftertoday_enable, true);
        ta.recycle();
    }

    private void initView() {
        setBackgroundColor(ColorUtils.getNeutralf(getContext()));
        ViewGroup.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        LayoutInflater.from(getContext()).inflate(R.layout.rx_calendar_viewpager_layout, this, true);

        mCalendarGoForwardBtn = findViewById(R.id.hui_calendar_go_forward);
        mCalendarGoForwardBtn.setVisibility(mTitleVisible ? VISIBLE : GONE);
        mCalendarGoBackBtn = findViewById(R.id.hui_calendar_go_back);
        mCalendarGoBackBtn.setVisibility(mTitleVisible ? VISIBLE : GONE);
        mCalendarDateTextView = findViewById(R.id.hui_calendar_date_textview);
        mCalendarDateTextView.setVisibility(mTitleVisible ? VISIBLE : GONE);
        mCalendarDateTextView.setTextColor(ColorUtils.getNeutral2(getContext()));

        View viewPagerDivideLine = findViewById(R.id.hui_calendar_viewpager_divide_line);
        viewPagerDivideLine.setBackgroundColor(ColorUtils.getNeutral6(getContext()));
        mCalendarViewPager = findViewById(R.id.hui_calendar_viewpager);
        mCalendarViewPager.setPagingEnabled(mPagingEnabled);
        // init max value and min value  dates
        mMonthPagerAdapter = new HuiMonthViewPagerAdapter(getContext(), mFirstDayOfWeek, mAfterDayEnable);
        // The adapter starts with no bounds; setCalendarRangeDates replaces them later.
        mMonthPagerAdapter.setRangeDates(null, null);
        mCalendarViewPager.setAdapter(mMonthPagerAdapter);

        // mCurrentMonth is assigned before setCurrentDate runs, so updateUi has a month to format.
        // The listeners are added after this, so the first jump and the selection of today do not
        // reach the page-change or date callbacks.
        setCurrentDate(mCurrentMonth = CalendarDay.today());
        setDateSelected(mCurrentMonth, true);
        setListener();
    }

    private void setListener() {
        mCalendarGoBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps out-of-range items, and updateUi disables this arrow on the
                // first page.
                mCalendarViewPager.setCurrentItem((mCalendarViewPager.getCurrentItem() - 1), true);
            }
        });
        mCalendarGoForwardBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarViewPager.setCurrentItem((mCalendarViewPager.getCurrentItem() + 1), true);
            }
        });
        mMonthPagerAdapter.setOnDateClickListener(this);
        mCalendarViewPager.addOnPageChangeListener(this);
    }

    public void setDatesEnabled(List<CalendarDay> dates) {
        mMonthPagerAdapter.setDatesEnabled(dates);
    }

    /**
     * The bounds are kept here so getMinimumDate and getMaximumDate can return them and
     * onSaveInstanceState can store them.
     */
    public void setCalendarRangeDates(CalendarDay minDate, CalendarDay maxDate) {
        mMinDate = minDate;
        mMaxDate = maxDate;
        mMonthPagerAdapter.setRangeDates(minDate, maxDate);
    }

    private void setSelectionMode(@SelectionMode int selectionMode) {
        final int old = this.mSelectionMode;
        this.mSelectionMode = selectionMode;
        switch (this.mSelectionMode) {
            case 1:
                // Leaving range mode with dates still selected selects the last date again through
                // setSelectedDate.
                if (old == 2 && !getSelectedDates().isEmpty()) {
                    setSelectedDate(getSelectedDate());
                }
                break;
            case 2:
                clearSelection();
                break;
            case 0:
            default:
                this.mSelectionMode = 0;
                if (old != 0) {
                    clearSelection();
                }
                break;
        }
        // The adapter gets the requested mode, so selection stays enabled for modes 1 and 2.
        mMonthPagerAdapter.setSelectionEnabled(selectionMode != 0);
    }

    /**
     * Sets the title formatter and refreshes the UI.
     */
    public void setDateFormatYMFormatter(DateFormatYMFormatter formatter) {
        if (formatter != null) {
            this.formatter = formatter;
            updateUi();
        }
    }

    /**
     * Returns the last entry of the adapter's selection list, or null when nothing is selected.
     */
    public CalendarDay getSelectedDate() {
        List<CalendarDay> dates = mMonthPagerAdapter.getSelectedDates();
        if (dates.isEmpty()) {
            return null;
        }
        return dates.get(dates.size() - 1);
    }

    public void clearSelection() {
        // The list is read before the adapter is cleared, so the listener gets a false callback
        // for each date that was selected.
        final List<CalendarDay> dates = getSelectedDates();
        mMonthPagerAdapter.clearSelections();
        for (CalendarDay date : dates) {
            dispatchOnDateSelected(date, false);
        }
    }

    /**
     * Null clears every selection. A date is added through setDateSelected, which does not notify
     * the listener.
     */
    public void setSelectedDate(CalendarDay date) {
        if (date != null) {
            setDateSelected(date, true);
        } else {
            clearSelection();
        }
    }

    public void setSelectedDate(Calendar date) {
        setSelectedDate(CalendarDay.from(date));
    }

    public int getFirstDayOfWeek() {
        return mFirstDayOfWeek;
    }

    public CalendarDay getMinimumDate() {
        return mMinDate;
    }

    public CalendarDay getMaximumDate() {
        return mMaxDate;
    }

    /**
     * Null is ignored. The adapter is updated directly, so no OnDateSelectedListener callback
     * fires.
     */
    public void setDateSelected(CalendarDay day, boolean selected) {
        if (day == null) {
            return;
        }
        this.mMonthPagerAdapter.setDateSelected(day, selected);
    }

    public List<CalendarDay> getSelectedDates() {
        return mMonthPagerAdapter.getSelectedDates();
    }

    public void setCurrentDate(Calendar calendar) {
        setCurrentDate(CalendarDay.from(calendar));
    }

    public void setCurrentDate(CalendarDay calendar) {
        setCurrentDate(calendar, true);
    }

    public CalendarDay getCurrentDate() {
        // Read from the pager position, so it reflects the page shown even where mCurrentMonth has
        // not been updated yet.
        return this.mMonthPagerAdapter.getItem(mCalendarViewPager.getCurrentItem());
    }

    public void setCurrentDate(CalendarDay day, boolean useSmoothScroll) {
        if (day == null) {
            return;
        }
        // The adapter maps the day to its month page index. updateUi then refreshes the title and
        // enables each arrow according to the new index.
        int index = this.mMonthPagerAdapter.getIndexForDay(day);
        mCalendarViewPager.setCurrentItem(index, useSmoothScroll);
        updateUi();
    }

    protected void dispatchOnDateSelected(CalendarDay day, boolean selected) {
        if (this.mDateSelectedChangelistener != null) {
            this.mDateSelectedChangelistener.onDateSelected(day, selected);
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.mDateSelectedChangelistener = listener;
    }

    protected void dispatchOnMonthChanged(CalendarDay day) {
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChanged(day);
        }
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnTitleClickListener(View.OnClickListener onClickListener) {
        mCalendarDateTextView.setOnClickListener(onClickListener);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each page change updates the title month first, so a month-change listener that reads
        // this view sees the refreshed title.
        this.mCurrentMonth = this.mMonthPagerAdapter.getItem(position);
        updateUi();
        dispatchOnMonthChanged(mCurrentMonth);
    }

    @Override
    public void onDateClickListener(View view) {
        // Only day views are handled. The click requests the opposite of the view's current
        // selected state.
        if (view instanceof HuiMonthDayView) {
            CalendarDay date = ((HuiMonthDayView) view).getDate();
            if (((HuiMonthDayView) view).afterToday() && !mAfterDayEnable) {
                return;
            }
            onDateClicked(date, !view.isSelected());
        }
    }

    private void updateUi() {
        mCalendarDateTextView.setText(formatter.format(mCurrentMonth));
        mCalendarGoBackBtn.setEnabled(canGoBack());
        mCalendarGoForwardBtn.setEnabled(canGoForward());
    }

    private boolean canGoBack() {
        // Back is possible from any page after index 0.
        return mCalendarViewPager.getCurrentItem() > 0;
    }

    private boolean canGoForward() {
        // Forward is possible until the last adapter page, count minus one.
        return mCalendarViewPager.getCurrentItem() < mMonthPagerAdapter.getCount() - 1;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // Stores the page shown, the bounds and the adapter's selected dates.
        ss.currentDate = getCurrentDate();
        ss.maxDate = getMaximumDate();
        ss.minDate = getMinimumDate();
        ss.selectedDates = getSelectedDates();
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        final SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Restore order matters: the range goes to the adapter first. Then clearSelection notifies
        // the listener of each date it drops, the saved dates are reselected without callbacks,
        // and finally the pager scrolls smoothly to the saved month.
        setCalendarRangeDates(ss.minDate, ss.maxDate);
        clearSelection();

        for (CalendarDay day : ss.selectedDates) {
            setDateSelected(day, true);
        }

        setCurrentDate(ss.currentDate);
    }

    protected void onDateClicked(CalendarDay date, boolean nowSelected) {
        // In mode 1, clicking an already selected day does nothing, and a new day replaces the
        // selection with one callback. In mode 2, say the 20th is clicked first: one date is
        // selected, so any range is cleared and the listener is told. Clicking the 5th next makes
        // two dates, and the range is set in ascending order, 5th to 20th, with no callback. A
        // third click makes three, so only that date is kept and reported, which starts a new
        // range. Mode 0 just clears.
        switch (this.mSelectionMode) {
            case 1:
                if (nowSelected) {
                    mMonthPagerAdapter.clearSelections();
                    this.mMonthPagerAdapter.setDateSelected(date, true);
                    dispatchOnDateSelected(date, true);
                }
                break;
            case 2:
                this.mMonthPagerAdapter.setDateSelected(date, nowSelected);
                if (mMonthPagerAdapter.getSelectedDates().size() > 2) {
                    mMonthPagerAdapter.clearSelections();
                    this.mMonthPagerAdapter.setDateSelected(date, nowSelected);
                    dispatchOnDateSelected(date, nowSelected);
                } else if (mMonthPagerAdapter.getSelectedDates().size() == 2) {
                    List<CalendarDay> selectedDates = mMonthPagerAdapter.getSelectedDates();
                    // The dates are stored in click order, so the later date is moved to the end
                    // before the range is set.
                    if (selectedDates.get(0).isAfter(selectedDates.get(1))) {
                        mMonthPagerAdapter.setSelectedRangeDate(selectedDates.get(1), selectedDates.get(0));
                    } else {
                        mMonthPagerAdapter.setSelectedRangeDate(selectedDates.get(0), selectedDates.get(1));
                    }
                } else {
                    mMonthPagerAdapter.clearSelectRangeDate();
                    dispatchOnDateSelected(date, nowSelected);
                }
                break;
            case 0:
                mMonthPagerAdapter.clearSelections();
                break;
            default:
                break;
        }
    }

    /**
     * Snapshot of the view's calendar state. selectedDates starts as an empty list because
     * readTypedList fills the list it is given.
     */
    private static class SavedState extends BaseSavedState {
        CalendarDay minDate = null;
        CalendarDay maxDate = null;
        List<CalendarDay> selectedDates = new ArrayList<>();
        CalendarDay currentDate = null;


        /**
         * This constructor reads the fields in the same order that writeToParcel writes them.
         */
        private SavedState(Parcel in) {
            super(in);
            minDate = in.readParcelable(CalendarDay.class.getClassLoader());
            maxDate = in.readParcelable(CalendarDay.class.getClassLoader());
            in.readTypedList(selectedDates, CalendarDay.CREATOR);
            currentDate = in.readParcelable(CalendarDay.class.getClassLoader());
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }


        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // writeParcelable also accepts null, so unset bounds or an unset current date
            // round-trip as null.
            out.writeParcelable(minDate, 0);
            out.writeParcelable(maxDate, 0);
            out.writeTypedList(selectedDates);
            out.writeParcelable(currentDate, 0);
        }

        /**
         * The framework needs this creator to rebuild the state from a parcel, through the private
         * Parcel constructor.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };


    }
}
