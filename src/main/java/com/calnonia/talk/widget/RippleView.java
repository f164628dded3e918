package com.calnonia.talk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calnonia.talk.R;

/**
 * 水波纹: circles that grow from the centre and fade, behind the caller on the call screen.
 * cColor the colour, cSpeed the ms per step, cDensity the px between rings, cIsFill filled rings,
 * cIsAlpha rings fading as they grow.
 */
public class RippleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color, speed, density;
    private final boolean isAlpha;
    private int offset;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.mRippleView);
        color = a.getColor(R.styleable.mRippleView_cColor, 0x66FFFFFF);
        speed = a.getInt(R.styleable.mRippleView_cSpeed, 40);
        // Kept at least 1 so the ring loop always advances and the modulo never divides by zero.
        density = Math.max(1, a.getInt(R.styleable.mRippleView_cDensity, 30));
        boolean isFill = a.getBoolean(R.styleable.mRippleView_cIsFill, false);
        isAlpha = a.getBoolean(R.styleable.mRippleView_cIsAlpha, false);
        a.recycle();
        paint.setColor(color);
        paint.setStyle(isFill ? Paint.Style.FILL : Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = Math.min(getWidth(), getHeight()) / 2f;
        // offset % density moves every ring outward by 1 px per frame. At density 30 the pattern
        // repeats every 30 frames.
        for (float r = offset % density; r < max; r += density) {
            if (isAlpha) {
                // Fades from the colour's own alpha at the centre to 0 at the edge: 0x66 at r =
                // max/2 gives 51.
                paint.setAlpha((int) ((color >>> 24) * (1 - r / max)));
            }
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        }
        offset++;
        // Schedules the next frame, so the view redraws every speed ms for as long as it is drawn.
        postInvalidateDelayed(speed);
    }
}
