/*
 * Base for a colored stroke: move extends it to a point, draw paints it on a canvas.
 */
package hik.ebg.livepreview.videopreview.scrawl;

import android.graphics.Canvas;

public abstract class Action {
    public int color;

    Action(int color) {
        this.color = color;
    }

    public abstract void move(float x, float y);

    public abstract void draw(Canvas canvas);
    //是否移动过
    public abstract boolean isMoved();
}
