/*
 * Lays out one year as twelve month cells, in 2 rows of 6 columns. The first call to
 * resetFirstViewDay builds the cells. After that, every call moves the shared working calendar to
 * January of the first view day's year and gives each cell the next month in turn, refreshing its
 * label, colour and range state. setRangeDate, setSelectedDates, setSelectionEnabled and
 * setDatesEnabled all walk the same cell collection to update visibility, selection, clickability
 * and enabled state. Each cell uses this view as its click listener.
 */
package com.norbelia.rx_base.widget.calendar;

import android.content.Context;

import com.norbelia.rx_base.widget.calendar.data.CalendarDay;
import com.norbelia.rx_base.widget.calendar.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

class HuiYearPagerView extends HuiCalendarPagerView {
    /**
     * Cells are stored in the order they are added as children, January through December, so
     * iterating the collection follows the layout order.
     */
    private Collection<HuiYearMonthView> mDayViews = new ArrayList<>();
    /**
     * A single Calendar is reused and changed in place by resetAndGetWorkingCalendar and the month
     * loops.
     */
    private final Calendar tempWorkingCalendar = CalendarUtils.getInstance();
    /**
     * 最小日期
     */
    private CalendarDay minDate;
    /**
     * 最大日期
     */
    private CalendarDay maxDate;

    public HuiYearPagerView(Context context) {
        super(context);
        resetFirstViewDay(CalendarDay.today());
    }

    /**
     * 设置最小日期和最大日期 控制该范围内的日期的现实和隐藏
     *
     * @param min 最小日期
     * @param max 最大日期
     */
    @Override
    public void setRangeDate(CalendarDay min, CalendarDay max) {
        minDate = min;
        maxDate = max;
        updateUi();
    }

    /**
     * 更新UI
     */
    private void updateUi() {
        for (HuiYearMonthView v : mDayViews) {
            //判断是否在范围内
            v.setupSelection(v.getDate().isInRange(minDate, maxDate));
        }
    }

    /**
     * 当前滚动到的日期是否在该范围内
     *
     * @param day 比较的时间
     * @return true: 同年
     */
    @Override
    protected boolean isDayEnabled(CalendarDay day) {
        // Only days in the same year as the page's first view day count as enabled. The result is
        // false when there is no first view day.
        return getFirstViewDay() != null && day.getYear() == getFirstViewDay().getYear();
    }

    @Override
    public void setSelectedDates(Collection<CalendarDay> dates) {
        for (HuiYearMonthView v : mDayViews) {
            CalendarDay day = v.getDate();
            // A null collection deselects every cell. Matching relies on CalendarDay equality.
            v.setSelected(dates != null && dates.contains(day));
        }
    }

    @Override
    public void setSelectionEnabled(boolean enabled) {
        for (HuiYearMonthView dayView : mDayViews) {
            // Passing null removes the listener, so turning selection off stops click handling as
            // well as clickability.
            dayView.setOnClickListener(enabled ? this : null);
            dayView.setClickable(enabled);
        }
    }

    /**
     * 设置不可用日期
     *
     * @param dateList 不可用日期
     */
    @Override
    public void setDatesEnabled(List<CalendarDay> dateList) {
        // A null or empty list returns before the loop, so cells keep their current enabled state.
        if (dateList == null || dateList.isEmpty()) {
            return;
        }
        for (HuiYearMonthView day : mDayViews) {
            //日期在不可用日期中
            if (dateList.contains(day.getDate())) {
                day.setEnabled(false);
            } else {
                day.setEnabled(true);
            }
        }
    }

    /**
     * 重置第一条视图内容
     *
     * @param firstViewDay 第一个日期
     */
    @Override
    public void resetFirstViewDay(CalendarDay firstViewDay) {
        super.resetFirstViewDay(firstViewDay);
        //获取日期信息
        final Calendar currentCalendar = resetAndGetWorkingCalendar();
        if (mDayViews.size() == 0) {
            // buildDayViews advances the calendar by one month per cell. Subtracting the cell
            // count rewinds it, so January 2024 goes to January 2025 and back to January 2024, and
            // the loop below starts at the first month again.
            buildDayViews(mDayViews, currentCalendar);
            currentCalendar.add(Calendar.MONTH, -mDayViews.size());
        }
        //遍历显示日期
        for (HuiYearMonthView dayView : mDayViews) {
            // Each cell takes the calendar's current month, and the calendar then moves on one
            // month, so twelve cells cover twelve consecutive months.
            final CalendarDay day = CalendarDay.from(currentCalendar);
            dayView.setDate(day);
            dayView.setText(dayView.getLabel(day));
            //重新设置颜色
            dayView.setTextColor(dayView.getTextColor());
            dayView.setupSelection(day.isInRange(minDate, maxDate));
            //加一个月
            currentCalendar.add(Calendar.MONTH, 1);
        }
    }

    /**
     * 将工作日历重置到第一个视图日期所在年份的一月
     *
     * @return 工作日历
     */
    private Calendar resetAndGetWorkingCalendar() {
        //获取日期  如果不存在设置当前 日期
        final CalendarDay firstViewDay = getFirstViewDay() == null ? CalendarDay.today() : getFirstViewDay();
        //复制年份
        firstViewDay.copyToYearOnly(tempWorkingCalendar);
        //距一月的月份偏移
        final int dayOfMonth = 1 - firstViewDay.getMonth();
        //调整月份
        tempWorkingCalendar.add(Calendar.MONTH, dayOfMonth);
        // The same Calendar instance is returned every time, so the caller's month additions
        // change the shared field.
        return tempWorkingCalendar;
    }

    /**
     * 创建视图并添加进入view
     *
     * @param dayViews 视图集合
     * @param calendar 日期
     */
    private void buildDayViews(Collection<HuiYearMonthView> dayViews, Calendar calendar) {
        //按行列添加月视图
        for (int i = 0; i < getRows(); i++) {
            // 2 rows × 6 columns gives 12 cells, one per month.
            for (int y = 0; y < getColumn(); y++) {
                addMonthView(dayViews, calendar);
            }
        }
    }

    /**
     * 添加月视图
     *
     * @param dayViews 集合
     * @param calendar 月
     */
    private void addMonthView(Collection<HuiYearMonthView> dayViews, Calendar calendar) {
        //获取临时日历
        final CalendarDay day = CalendarDay.from(calendar);
        //创建视图
        final HuiYearMonthView dayView = new HuiYearMonthView(getContext());
        //设置日期（月/日/年）
        dayView.setDate(day);
        //设置颜色
        dayView.setTextColor(dayView.getTextColor());
        //设置日期文本 默认是数字
        dayView.setText(dayView.getLabel(day));
        dayView.setOnClickListener(this);
        // Adding to the collection in the same order as addView keeps the collection order matched
        // to the grid order.
        dayViews.add(dayView);
        //添加布局 new LayoutParams
        addView(dayView, new HuiCalendarPagerView.LayoutParams());
        //月加1
        calendar.add(Calendar.MONTH, 1);
    }

    @Override
    protected int getColumn() {
        return 6;
    }

    @Override
    protected int getRows() {
        return 2;
    }
}
