/*
 * Adapts the month calendar to a ViewPager by forwarding every range, selection, lookup and
 * click-listener call to one HuiMonthRecyclerViewAdapter, which serves as the model. The page
 * count and each page's view also come from that model. Pages are created and bound on demand in
 * instantiateItem and detached in destroyItem. The page view itself is the key object ViewPager
 * tracks, so isViewFromObject compares by identity. Only setRangeDates notifies the pager, and
 * getItemPosition's POSITION_NONE turns that notification into a rebuild of every live page.
 */
package com.norbelia.rx_base.widget.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.norbelia.rx_base.widget.calendar.data.CalendarDay;

import java.util.List;

/**
 * ViewPager adapter with one month page per position. Range, selection and pages come from a
 * {@link HuiMonthRecyclerViewAdapter} used as the model, so both calendars behave the same.
 */
class HuiMonthViewPagerAdapter extends PagerAdapter {
    /**
     * Holds all range, selection and listener state; this adapter keeps none of its own, so every
     * query here reads from it.
     */
    private final HuiMonthRecyclerViewAdapter mDelegate;

    /**
     * @param afterTodayEnable false disables every day after today
     */
    HuiMonthViewPagerAdapter(Context context, int firstDayOfWeek, boolean afterTodayEnable) {
        // Created here and never handed out, so no other adapter shares this model's selection
        // state.
        mDelegate = new HuiMonthRecyclerViewAdapter(context, firstDayOfWeek, afterTodayEnable);
    }

    /**
     * Rebuilds every page; see {@link HuiCalendarRecyclerViewAdapter#setRangeDates}.
     */
    public void setRangeDates(CalendarDay min, CalendarDay max) {
        mDelegate.setRangeDates(min, max);
        // getCount reads the delegate's item count, which a new range may change, and ViewPager
        // expects notifyDataSetChanged whenever the count can change.
        notifyDataSetChanged();
    }

    public void setDatesEnabled(List<CalendarDay> dates) {
        // Forwarded without notifyDataSetChanged, so pages already on screen are not rebound by
        // this call.
        mDelegate.setDatesEnabled(dates);
    }

    public void setSelectionEnabled(boolean enabled) {
        mDelegate.setSelectionEnabled(enabled);
    }

    public void clearSelections() {
        mDelegate.clearSelections();
    }

    public List<CalendarDay> getSelectedDates() {
        return mDelegate.getSelectedDates();
    }

    public void setDateSelected(CalendarDay day, boolean selected) {
        mDelegate.setDateSelected(day, selected);
    }

    public void setSelectedRangeDate(CalendarDay start, CalendarDay end) {
        mDelegate.setSelectedRangeDate(start, end);
    }

    public void clearSelectRangeDate() {
        mDelegate.clearSelectRangeDate();
    }

    public int getIndexForDay(CalendarDay day) {
        return mDelegate.getIndexForDay(day);
    }

    public CalendarDay getItem(int position) {
        return mDelegate.getItem(position);
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        mDelegate.setOnDateClickListener(listener);
    }

    @Override
    public int getCount() {
        // Same count as the delegate's items, so a position names the same month in both
        // calendars.
        return mDelegate.getItemCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A fresh page view per call; views are never reused, because destroyItem only detaches
        // them.
        HuiCalendarPagerView pagerView = mDelegate.createPagerView();
        // Bound before addView, so the page already shows its month when it is first attached.
        mDelegate.bindPagerView(pagerView, position);
        container.addView(pagerView);
        // The view is returned as its own key, which destroyItem's cast and isViewFromObject rely
        // on.
        return pagerView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page view returned by instantiateItem, so the cast to View holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity check, valid because the key object and the page view are the same instance.
        return view == object;
    }

    /**
     * Pages are rebuilt on every data change (only range changes trigger one).
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
