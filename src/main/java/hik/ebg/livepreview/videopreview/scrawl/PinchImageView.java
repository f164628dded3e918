/*
 * Image view that scales with two-finger pinches while drawing is off. A ScaleGestureDetector
 * multiplies the stored scale by each gesture's factor, keeps it between 1 and 4, and applies it
 * to the view's X and Y scale. When drawing is on, touches go to the normal view handling and
 * pinching stops.
 */
package hik.ebg.livepreview.videopreview.scrawl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that two fingers scale, unless drawing is enabled.
 */
public class PinchImageView extends AppCompatImageView {
    private boolean drawEnabled;
    /**
     * Total scale so far; it starts at 1, and the detector keeps it within [1, 4].
     */
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamps the running product, so a scale of 3 pinched by a factor of 1.5 gives 4
                // and not 4.5, and pinching in never shrinks below the original size.
                scale = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one path sees each touch: the detector while drawing is off, the default handling
        // while it is on.
        return drawEnabled ? super.onTouchEvent(event) : detector.onTouchEvent(event);
    }

    public boolean isDrawEnabled() {
        return drawEnabled;
    }

    public void setDrawEnabled(boolean drawEnabled) {
        this.drawEnabled = drawEnabled;
    }
}
