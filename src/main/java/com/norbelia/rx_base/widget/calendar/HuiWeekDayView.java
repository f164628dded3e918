/*
 * Shows one weekday label as centred 12sp text, at least 32dp wide and exactly 40dp tall. While
 * the default formatter is set, the label comes from the string resources; otherwise the formatter
 * passed to setWeekDayFormatter produces it. Every change of day or formatter rewrites the text at
 * once.
 */
package com.norbelia.rx_base.widget.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.norbelia.rx_base.R;
import com.norbelia.rx_base.widget.calendar.format.WeekDayFormatter;
import com.norbelia.rx_base.widget.calendar.utils.CalendarUtils;
import com.norbelia.rx_base.widget.calendar.utils.ColorUtils;

import java.util.Calendar;

/**
 * 显示一周内某天的视图，用于展示 [日,一,二,三,四,五,六]
 */
@SuppressLint("ViewConstructor")
class HuiWeekDayView extends AppCompatTextView {

    /**
     * A Calendar.DAY_OF_WEEK value: 1 is Sunday through 7 Saturday, as mapped in getLabel.
     */
    private int dayOfWeek;
    private WeekDayFormatter formatter = WeekDayFormatter.DEFAULT;

    public HuiWeekDayView(Context context, int dayOfWeek) {
        super(context);
        setGravity(Gravity.CENTER);
        // setTextAlignment exists only from API 17; on older versions gravity alone centres the
        // text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setTextAlignment(TEXT_ALIGNMENT_CENTER);
        }
        setTextSize(12);
        setTextColor(ColorUtils.getNeutral3(context));
        setDayOfWeek(dayOfWeek);
    }

    /**
     * A null formatter falls back to the default, which keeps the labels from the string
     * resources. The label is then rebuilt right away.
     */
    public void setWeekDayFormatter(WeekDayFormatter formatter) {
        this.formatter = formatter == null ? WeekDayFormatter.DEFAULT : formatter;
        setDayOfWeek(dayOfWeek);
    }

    public void setDayOfWeek(int day) {
        dayOfWeek = day;
        // Comparing by identity with DEFAULT chooses the resource label; any other formatter
        // formats the stored day number instead.
        setText(formatter == WeekDayFormatter.DEFAULT ? getResources().getText(getLabel()) : formatter.format(day));
    }

    public void setDayOfWeek(Calendar calendar) {
        setDayOfWeek(CalendarUtils.getDayOfWeek(calendar));
    }

    @StringRes
    private int getLabel() {
        if (dayOfWeek == 1) {
            return R.string.rx_calendar_sun;
        } else if (dayOfWeek == 2) {
            return R.string.rx_calendar_mon;
        } else if (dayOfWeek == 3) {
            return R.string.rx_calendar_tue;
        } else if (dayOfWeek == 4) {
            return R.string.rx_calendar_wen;
        } else if (dayOfWeek == 5) {
            return R.string.rx_calendar_thur;
        } else if (dayOfWeek == 6) {
            return R.string.rx_calendar_fri;
        } else if (dayOfWeek == 7) {
            return R.string.rx_calendar_sat;
        }
        return R.string.rx_calendar_sun;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact width spec keeps its size but never below 32dp, and any other mode gives 32dp.
        // For example, an exact 20px with 32dp equal to 64px measures 64px. Height is always
        // exactly 40dp.
        int width = divideWidthMeasureSpec(widthMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(width,
                                                             getMiniWidth()), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getResources()
                                                            .getDimensionPixelSize(R.dimen.rx_calendar_40dp),
                                                    MeasureSpec.EXACTLY));
    }

    private int getMiniWidth() {
        return getResources().getDimensionPixelSize(R.dimen.rx_calendar_32dp);
    }

    private int divideWidthMeasureSpec(int widthMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            width = getMiniWidth();
        }
        width = Math.max(width, getMiniWidth());
        return width;
    }

}
