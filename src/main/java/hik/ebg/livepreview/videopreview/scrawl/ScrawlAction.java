/*
 * Records one free-hand stroke as a Path: the constructor starts it at the touch-down point with a
 * round-capped, round-joined stroke paint, each move call adds a straight segment to the new
 * point, and draw renders the whole path in one call.
 */
package hik.ebg.livepreview.videopreview.scrawl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A free-hand stroke of one colour and width.
 */
public class ScrawlAction extends Action {
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays false until the first move, so isMoved tells a bare touch-down from a drawn stroke.
     */
    private boolean moved;

    ScrawlAction(float x, float y, float width, int color) {
        super(color);
        path.moveTo(x, y);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void move(float x, float y) {
        path.lineTo(x, y);
        moved = true;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean isMoved() {
        return moved;
    }
}
