/*
 * Shows a recording indicator: a pill-shaped, semi-transparent black label with a blinking dot and
 * an elapsed-time readout. startRecord shows the view, starts a Runnable that swaps the dot
 * between red and transparent each second, and restarts a CountDownTimer whose ticks become
 * elapsed minutes and seconds. stopRecord or detaching from the window stops both. When the timer
 * runs out, the Callback is told and the view hides itself.
 */
package hik.ebg.livepreview.videopreview.video.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

public class RecordView extends AppCompatTextView{
    private Callback callback;
    private String timeFormat;
    /**
     * Default limit, copied into maxRecordTime by the constructor; createTimer multiplies it by
     * MINUTE, so it counts minutes.
     */
    public static int MAX_RECORD_TIME = 30;
    private static int COUNT_INTERVAL = 1000;
    private long startRecordTimeMillis;
    private int maxRecordTime;
    private int colorIndex;
    private ShapeDrawable redDot;
    private ShapeDrawable transDot;
    private static final int MINUTE = 60000;
    private static final String FORMAT_DEFAULT = "%02d:%02d";
    /**
     * Index 0 colors the visible dot and index 1 the hidden one; color(idx) resolves them against
     * the current context.
     */
    private int[] colors = new int[]{
            android.R.color.holo_red_dark,
            android.R.color.transparent
    };

    private CountDownTimer countDownTimer;

    public RecordView(Context context) {
        this(context,null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTextColor(ContextCompat.getColor(context,android.R.color.white));
        setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        RoundCornerDrawable background = new RoundCornerDrawable();
        background.setColor(0x99000000);
        setBackground(background);

        setCompoundDrawablePadding(dp2px(7));
        int pdP = dp2px(6);
        int pdT = dp2px(12);
        setPadding(pdT,pdP,pdT,pdP);

        timeFormat = FORMAT_DEFAULT;

        maxRecordTime = MAX_RECORD_TIME;
        countDownTimer = createTimer();

        redDot = new ShapeDrawable(new OvalShape());
        final int radio = dp2px(5);
        redDot.getPaint().setColor(color(0));
        redDot.setIntrinsicHeight(radio);
        redDot.setIntrinsicWidth(radio);

        transDot = new ShapeDrawable(new OvalShape());
        transDot.getPaint().setColor(color(1));
        transDot.setIntrinsicHeight(radio);
        transDot.setIntrinsicWidth(radio);

        // The dot starts red, so the first run of showTask hides it.
        setCompoundDrawablesWithIntrinsicBounds(redDot,null,null,null);
    }

    private int color(int idx){
        return ContextCompat.getColor(getContext(), colors[idx]);
    }

    private int dp2px(int dp){
        // Rounds to the nearest pixel: at density 2.75, 7 dp is 19.25 + 0.5 = 19.75, cast to 19.
        return (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public int getMaxRecordTime() {
        return maxRecordTime;
    }

    public void setMaxRecordTime(int maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
        // The replacement timer is not started here; the new limit takes effect on the next
        // startRecord.
        countDownTimer = createTimer();
    }

    private CountDownTimer createTimer(){
        return new CountDownTimer(maxRecordTime * MINUTE, COUNT_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed time is the total minus what remains: with a 30-minute limit (1,800,000
                // ms) and 1,735,000 ms left, 65,000 ms have passed, giving 65 s and the text 01:05
                // under the default format.
                long left = maxRecordTime * MINUTE - millisUntilFinished;
                long seconds = left / COUNT_INTERVAL;
                long second = seconds % 60;
                long min = seconds / 60;
                // timeFormat must accept two long arguments, minutes then seconds.
                RecordView.this.setText(String.format(timeFormat, min, second));
            }
            @Override
            public void onFinish() {
                if(callback != null) callback.onCountDownFinish();
                setVisibility(GONE);
            }
        };
    }

    public void startRecord(Callback callback){
        startRecordTimeMillis = System.currentTimeMillis();
        postDelayed(showTask, COUNT_INTERVAL);
        this.callback = callback;
        setVisibility(VISIBLE);
        // Cancelling first lets a repeated call restart the count from zero.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    public void stopRecord(){
        removeCallbacks(showTask);
        countDownTimer.cancel();
        setVisibility(GONE);
    }

    public int getRecordSeconds(){
        // Measured from the wall clock at startRecord rather than from timer ticks, so it keeps
        // growing after stopRecord.
        return (int) ((System.currentTimeMillis() - startRecordTimeMillis) / 1000);
    }

    private Runnable showTask = new Runnable() {
        @Override
        public void run() {
            // Index 0 is the left compound drawable; if it is neither dot, nothing changes but the
            // task still reschedules.
            Drawable dot = RecordView.this.getCompoundDrawables()[0];
            if(dot == redDot){
                RecordView.this.setCompoundDrawablesWithIntrinsicBounds(
                        transDot,
                        null,
                        null,
                        null);
            } else if (dot == transDot){
                RecordView.this.setCompoundDrawablesWithIntrinsicBounds(
                        redDot,
                        null,
                        null,
                        null);
            }

            // Reposting itself keeps the blink going until removeCallbacks runs in stopRecord or
            // onDetachedFromWindow.
            postDelayed(this, COUNT_INTERVAL);

        }
    };


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the blink loop and the timer so neither keeps running against a detached view.
        removeCallbacks(showTask);
        countDownTimer.cancel();
    }

    private static class RoundCornerDrawable extends GradientDrawable{
        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // Half the shorter side makes the ends fully round: bounds of 120×40 px get a 20 px
            // radius.
            setCornerRadius(Math.min(bounds.width(),bounds.height()) / 2);
        }
    }

    public interface Callback{
        void onCountDownFinish();
    }
}
