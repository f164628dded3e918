package com.norbelia.rx_base.widget.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.rx_base.R;
import com.norbelia.rx_base.widget.calendar.data.CalendarDay;
import com.norbelia.rx_base.widget.calendar.format.DateFormatYMFormatter;
import com.norbelia.rx_base.widget.calendar.utils.ColorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Vertical list of calendar pages (one item per month or per year, each with a title row) between
 * a minimum and a maximum date. The adapter owns the selection state and pushes it to every page
 * view it has created.
 */
abstract class HuiCalendarRecyclerViewAdapter extends RecyclerView.Adapter<HuiCalendarRecyclerViewAdapter.ItemViewHolder> {
    /**
     * Years before and after today used when no minimum or maximum date is given
     */
    private static final int DEFAULT_RANGE_YEARS = 100;
    private final Context mContext;
    private final int mFirstDayOfWeek;
    private DateRangeIndex mRangeIndex;
    private CalendarDay mMinDate, mMaxDate;
    private CalendarDay mRangeStart, mRangeEnd;
    private final List<CalendarDay> mSelectedDates = new ArrayList<>();
    private List<CalendarDay> mDisabledDates = new ArrayList<>();
    private boolean mSelectionEnabled = true;
    private OnDateClickListener mDateClickListener;
    private DateFormatYMFormatter mTitleFormatter;
    /**
     * Page views created so far; weak, so views dropped by the recycler are not kept alive
     */
    private final Set<HuiCalendarPagerView> mPagerViews =
            Collections.newSetFromMap(new WeakHashMap<HuiCalendarPagerView, Boolean>());
    /**
     * Pages keep this fixed listener rather than the client's, so a later setOnDateClickListener
     * also reaches pages already created.
     */
    private final OnDateClickListener mPagerClickListener = new OnDateClickListener() {
        @Override
        public void onDateClickListener(View view) {
            if (mDateClickListener != null) {
                mDateClickListener.onDateClickListener(view);
            }
        }
    };

    /**
     * @param firstDayOfWeek java.util.Calendar numbering, 1 = Sunday
     */
    HuiCalendarRecyclerViewAdapter(Context context, int firstDayOfWeek) {
        mContext = context;
        mFirstDayOfWeek = firstDayOfWeek;
    }

    /**
     * Called on every setRangeDates, with non-null bounds where min is not after max.
     */
    protected abstract DateRangeIndex createRangeIndex(CalendarDay min, CalendarDay max);

    protected abstract HuiCalendarPagerView createCalendarPagerView();

    protected abstract DateFormatYMFormatter getItemTitleFormat();

    public Context getContext() {
        return mContext;
    }

    protected int getFirstDayOfWeek() {
        return mFirstDayOfWeek;
    }

    /**
     * A null bound becomes January 1 / December 31 a hundred years before / after today. Bounds
     * given in the wrong order are swapped.
     */
    public void setRangeDates(CalendarDay min, CalendarDay max) {
        // today is read once, so both default bounds rest on the same year.
        final CalendarDay today = CalendarDay.today();
        if (min == null) {
            min = CalendarDay.from(today.getYear() - DEFAULT_RANGE_YEARS, 1, 1);
        }
        if (max == null) {
            max = CalendarDay.from(today.getYear() + DEFAULT_RANGE_YEARS, 12, 31);
        }
        if (min.isAfter(max)) {
            CalendarDay temp = min;
            min = max;
            max = temp;
        }
        mMinDate = min;
        mMaxDate = max;
        // The index is rebuilt before notifying, so getItemCount already reflects the new range.
        mRangeIndex = createRangeIndex(min, max);
        notifyDataSetChanged();
        // notifyDataSetChanged only rebinds later. This pushes the new bounds at once to every
        // page view still referenced.
        updatePagerViews();
    }

    /**
     * @param dates dates that cannot be selected; null means none
     */
    public void setDatesEnabled(List<CalendarDay> dates) {
        // The caller's list is copied, so later edits to it have no effect. null becomes an empty
        // list, so pages need no null check.
        mDisabledDates = dates == null ? new ArrayList<CalendarDay>() : new ArrayList<>(dates);
        updatePagerViews();
    }

    public void setSelectionEnabled(boolean enabled) {
        mSelectionEnabled = enabled;
        updatePagerViews();
    }

    public void clearSelections() {
        mSelectedDates.clear();
        mRangeStart = mRangeEnd = null;
        updatePagerViews();
    }

    /**
     * @return a copy of the selected dates, in the order they were selected
     */
    public List<CalendarDay> getSelectedDates() {
        return new ArrayList<>(mSelectedDates);
    }

    public void setDateSelected(CalendarDay day, boolean selected) {
        if (day == null) {
            return;
        }
        if (selected) {
            // A day already selected is not added twice; selection order is kept.
            if (!mSelectedDates.contains(day)) {
                mSelectedDates.add(day);
            }
        } else {
            // Removing an unselected day does nothing.
            mSelectedDates.remove(day);
        }
        updatePagerViews();
    }

    /**
     * Highlights the days from start to end; start must not be after end.
     */
    public void setSelectedRangeDate(CalendarDay start, CalendarDay end) {
        // The order is not checked. HuiMonthView draws a band only when both ends are non-null and
        // differ.
        mRangeStart = start;
        mRangeEnd = end;
        updatePagerViews();
    }

    public void clearSelectRangeDate() {
        setSelectedRangeDate(null, null);
    }

    /**
     * @return the position of the page holding the day, clamped to the first and last page
     */
    public int getIndexForDay(CalendarDay day) {
        if (mRangeIndex == null || day == null) {
            return 0;
        }
        // indexOf is negative before the first page and past the end after the last, hence the
        // clamp. A day before min gives 0.
        return Math.max(0, Math.min(mRangeIndex.indexOf(day), mRangeIndex.getCount() - 1));
    }

    /**
     * @return the first day of the page, or null for a position outside the list
     */
    public CalendarDay getItem(int position) {
        // Also covers a range that was never set; onBindViewHolder passes the result to the
        // formatter unchecked.
        if (mRangeIndex == null || position < 0 || position >= mRangeIndex.getCount()) {
            return null;
        }
        return mRangeIndex.getItem(position);
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        mDateClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mRangeIndex == null ? 0 : mRangeIndex.getCount();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(mContext);
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.hui_margin);
        title.setPadding(padding, 0, padding, 0);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setTextSize(16);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(ColorUtils.getNeutral2(mContext));
        layout.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mContext.getResources().getDimensionPixelSize(R.dimen.rx_calendar_48dp)));
        // Registers the page so later state changes reach it.
        HuiCalendarPagerView pagerView = createPagerView();
        layout.addView(pagerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(layout, title, pagerView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Created on first bind and reused for every later bind.
        if (mTitleFormatter == null) {
            mTitleFormatter = getItemTitleFormat();
        }
        CalendarDay day = getItem(position);
        holder.title.setText(mTitleFormatter.format(day));
        bindPagerView(holder.pagerView, position);
    }

    /**
     * A new page view that reports its cell clicks to this adapter's listener.
     */
    HuiCalendarPagerView createPagerView() {
        HuiCalendarPagerView pagerView = createCalendarPagerView();
        pagerView.setOnDateClickListener(mPagerClickListener);
        mPagerViews.add(pagerView);
        return pagerView;
    }

    /**
     * Shows the page at position in the view, with the current range and selection state.
     */
    void bindPagerView(HuiCalendarPagerView pagerView, int position) {
        // The first day is set before the state, so selection and range are matched against the
        // new page's dates.
        pagerView.resetFirstViewDay(getItem(position));
        updatePagerView(pagerView);
    }

    private void updatePagerViews() {
        for (HuiCalendarPagerView pagerView : mPagerViews) {
            updatePagerView(pagerView);
        }
    }

    /**
     * The adapter's lists are passed as they are. HuiMonthView copies them, so later adapter
     * changes only show after the next push. The range goes last, after the selection.
     */
    private void updatePagerView(HuiCalendarPagerView pagerView) {
        pagerView.setRangeDate(mMinDate, mMaxDate);
        pagerView.setDatesEnabled(mDisabledDates);
        pagerView.setSelectionEnabled(mSelectionEnabled);
        pagerView.setSelectedDates(mSelectedDates);
        pagerView.setSelectedRange(mRangeStart, mRangeEnd);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final HuiCalendarPagerView pagerView;

        ItemViewHolder(View itemView, TextView title, HuiCalendarPagerView pagerView) {
            super(itemView);
            this.title = title;
            this.pagerView = pagerView;
        }
    }

    /**
     * Maps between page positions and the first day of each page.
     */
    interface DateRangeIndex {
        /**
         * Positions run from 0 to getCount() - 1. indexOf may return values outside that for days
         * out of range.
         */
        int getCount();

        int indexOf(CalendarDay day);

        CalendarDay getItem(int position);
    }
}
