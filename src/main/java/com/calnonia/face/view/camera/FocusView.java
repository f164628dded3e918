/*
 * Draws a green, 3-pixel-wide outlined rectangle over the view's full bounds as a focus marker.
 */
package com.calnonia.face.view.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 对焦框：一个方框
 */
public class FocusView extends View {

    private final Paint mPaint = new Paint();

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GREEN);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 1 px inset pulls the stroke, which is centred on the rectangle edge, inward so that
        // less of it is clipped at the view bounds.
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, mPaint);
    }
}
