/*
 * Draws a circular shutter button filled with a red-to-orange gradient: a stroked outer ring and a
 * filled inner disc, both sized from the value given to the two-argument constructor. Touch-down
 * sets the pressed state. Release starts a 100 ms animation that shrinks the inner disc to 75% and
 * back. At the end of the animation the CaptureListener is told to take a picture and the state
 * becomes STATE_BAN. resetState returns the button to STATE_IDLE.
 */
package com.calnonia.face.view.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.calnonia.face.view.camera.listener.CaptureListener;

public class CaptureButton extends View {

    public static final int STATE_IDLE = 1;             ///< 空闲状态
    public static final int STATE_PRESS = 2;            ///< 按下状态
    public static final int STATE_BAN = 5;              ///< 禁止状态

    public CaptureButton(Context context) {
        super(context);
    }

    /**
     * All sizes derive from size. For example, 216 gives an outer radius of 108 - 108/16 = 101.25,
     * an inner radius of 81, a stroke width of 13.5 and a centre at (108, 108). The gradient runs
     * from the top-left corner to the centre and clamps beyond it.
     */
    public CaptureButton(Context context, int size) {
        super(context);
        button_size = size;
        button_outside_radius = button_size / 2.0f;
        button_inside_radius = button_size / 2.0f * 0.75f;
        button_outside_radius = button_outside_radius - button_outside_radius / 16f;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        Shader mShader = new LinearGradient(0, 0, button_size / 2, button_size / 2, Color.parseColor("#F00300"), Color.parseColor("#FD6719"), Shader.TileMode.CLAMP);
        mPaint.setStrokeWidth(button_size / 2.0f / 8f);
        mPaint.setShader(mShader);
        state = STATE_IDLE;
        // Uses integer division, so an odd size such as 215 puts the centre at 107.
        center_X = button_size / 2;
        center_Y = button_size / 2;
    }

    private int state;     ///< 当前按钮状态
    private int button_size; ///< 按钮大小
    private float button_outside_radius; ///< 外圆半径
    private float button_inside_radius;  ///< 内圆半径

    private float center_X; ///< 按钮中心点X
    private float center_Y; ///< 按钮中心店Y

    private Paint mPaint;                 ///< 画笔

    private CaptureListener captureLisenter;    ///< 拍摄按钮监听器

    /**
     * Acts only after a press. With a listener set, the capture animation runs; without one, the
     * button simply returns to idle.
     */
    private void handlerUnpressByState() {
        if (state == STATE_PRESS) {
            if (captureLisenter != null) {
                startCaptureAnimation(button_inside_radius);
            } else {
                state = STATE_IDLE;
            }
        }
    }

    /**
     * Animates inside_start down to 75% and back, for example 81, then 60.75, then 81, redrawing
     * on every frame. takePictures runs only when the animation ends.
     */
    private void startCaptureAnimation(float inside_start) {
        ValueAnimator tempFloat = ValueAnimator.ofFloat(inside_start, inside_start * 0.75f, inside_start);
        tempFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                button_inside_radius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        tempFloat.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                captureLisenter.takePictures();
                state = STATE_BAN;
            }
        });
        tempFloat.setDuration(100);
        tempFloat.start();
    }

    public void resetState() {
        state = STATE_IDLE;
    }

    public void setCaptureLisenter(CaptureListener captureLisenter) {
        this.captureLisenter = captureLisenter;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One paint serves both shapes, so the style must switch between the stroked ring and the
        // filled disc.
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(center_X, center_Y, button_outside_radius, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(center_X, center_Y, button_inside_radius, mPaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and always reports a square of button_size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(button_size, button_size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                state = STATE_PRESS;
                break;
            case MotionEvent.ACTION_UP:
                handlerUnpressByState();
                break;
        }
        return true;
    }
}
