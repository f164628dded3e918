/*
 * Maps one local calendar day onto the view's width. setDay fixes dayStart at midnight and drops
 * the records, so it must come before setTimeList, which supplies the segments. onDraw shades each
 * segment, draws hour ticks and marks the selected time. A lifted finger turns its x position into
 * a time and passes it to selectTime, which reports it with its segment to the listener only when
 * a segment holds it.
 */
package hik.ebg.livepreview.videopreview.video.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import hik.ebg.livepreview.R;
import hik.ebg.livepreview.entry.bean.TimeBean;

/**
 * The 24 hours of one day as a ruler, the recorded segments shaded. A tap picks the time under the
 * finger and reports it when it falls in a recorded segment.
 */
public class TimeRulerView extends View {
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint recordPaint = new Paint();
    private final Paint middlePaint = new Paint();
    private List<TimeBean> timeList = new ArrayList<>();
    private long dayStart;
    /**
     * -1 means nothing is picked; onDraw draws the marker only for values of 0 or more, and setDay
     * resets it.
     */
    private long selectedTime = -1;
    private OnTimeSelectListener listener;

    public TimeRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeRulerView);
        textPaint.setTextSize(a.getDimension(R.styleable.TimeRulerView_textFontSize, 24));
        textPaint.setColor(a.getColor(R.styleable.TimeRulerView_textColors, Color.GRAY));
        scalePaint.setColor(a.getColor(R.styleable.TimeRulerView_bbgScaleColor, Color.GRAY));
        scalePaint.setStrokeWidth(a.getDimension(R.styleable.TimeRulerView_scaleLineStrokeWidth, 2));
        recordPaint.setColor(a.getColor(R.styleable.TimeRulerView_selectBackgroundColor, Color.CYAN));
        middlePaint.setColor(a.getColor(R.styleable.TimeRulerView_middleLineColor, Color.BLUE));
        middlePaint.setStrokeWidth(a.getDimension(R.styleable.TimeRulerView_middleLineStrokeWidth, 3));
        a.recycle();
        // Starts on today, so getDayStart has a value before any host call.
        setDay(System.currentTimeMillis());
    }

    /** Shows the day holding timeMillis, without records. */
    public void setDay(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        dayStart = c.getTimeInMillis();
        // Replaced instead of cleared, so a list handed in through setTimeList is never emptied.
        timeList = new ArrayList<>();
        selectedTime = -1;
        invalidate();
    }

    public long getDayStart() {
        return dayStart;
    }

    public void setTimeList(List<TimeBean> list) {
        // Null becomes an empty list, so onDraw and selectTime can iterate without a check; a
        // non-null list is kept as given.
        timeList = list == null ? new ArrayList<>() : list;
        invalidate();
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /** Picks a time of the shown day; reported only inside a recorded segment. */
    public void selectTime(long time) {
        // Segments are half-open, so a time equal to a segment's end is not in it. The first
        // matching segment wins, and with no match the old selection and marker stay.
        for (TimeBean bean : timeList) {
            if (time >= bean.getBeginTime() && time < bean.getEndTime()) {
                selectedTime = time;
                invalidate();
                if (listener != null) {
                    listener.onTimeSelected(time, bean);
                }
                return;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            // x over width gives the fraction of the day: on a 1000 px view a lift at x = 250
            // gives dayStart + 6 h. A zero width is skipped, so nothing is divided by it.
            selectTime(dayStart + (long) (event.getX() / getWidth() * DAY));
        }
        // Always true, so the view keeps receiving the gesture through to ACTION_UP.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        for (TimeBean bean : timeList) {
            canvas.drawRect(x(bean.getBeginTime(), w), 0, x(bean.getEndTime(), w), h, recordPaint);
        }
        // 25 ticks from 0 to 24 h; each sixth hour is half the height and the others a quarter,
        // and labels go at 0, 6, 12 and 18 only.
        for (int hour = 0; hour <= 24; hour++) {
            float x = w * hour / 24;
            canvas.drawLine(x, 0, x, hour % 6 == 0 ? h / 2 : h / 4, scalePaint);
            if (hour % 6 == 0 && hour < 24) {
                canvas.drawText(hour + ":00", x + 4, h - 4, textPaint);
            }
        }
        if (selectedTime >= 0) {
            float x = x(selectedTime, w);
            canvas.drawLine(x, 0, x, h, middlePaint);
        }
    }

    private float x(long time, float width) {
        // Inverse of the touch mapping: 6 h after dayStart on a 1000 px view lands at x = 250, and
        // times outside the day fall outside 0 to width.
        return (time - dayStart) * width / DAY;
    }

    private static final long DAY = 24 * 60 * 60 * 1000L;

    public interface OnTimeSelectListener {
        void onTimeSelected(long time, TimeBean segment);
    }
}
