/*
 * An image view that records freehand strokes on top of a base bitmap, with undo, redo, clear and
 * export. Committed strokes are kept in actionList in drawing order, and undone strokes in
 * garbageList as a redo stack. curAction holds the stroke under the finger, and touches build
 * strokes only while drawEnabled is set. onDraw paints the base, then the committed strokes, then
 * the current stroke. getLastBitmap repeats the first two steps onto a copy. The listener is told
 * after each commit, undo, redo and clear.
 */
package hik.ebg.livepreview.videopreview.scrawl;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import hik.ebg.livepreview.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 涂鸦视图
 */
public class ScrawlView extends AppCompatImageView
{
    public static final String TAG = "ScrawlView";

    public interface OnDrawChangeListener
    {
        void onDrawChange();
    }

    /**
     * 当前的涂鸦
     */
    private Action curAction;

    /**
     * 原始图片
     */
    private Bitmap originalBitmap;

    /**
     * 画笔宽度 px
     */
    private float paintWidth;

    /**
     * 画笔颜色
     */
    private int paintColor;

    private boolean drawEnabled;

    /**
     * 操作列表
     */
    private List<Action> actionList;
    /**
     * Strokes removed by undo, most recent last; redo takes from the end.
     */
    private List<Action> garbageList;

    private OnDrawChangeListener mOnDrawChangeListener;

    public ScrawlView(Context context)
    {
        this(context, null);
    }

    public ScrawlView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.drawEnabled = false;
        this.paintWidth = 6.0f;
        this.paintColor = Color.RED;
        this.curAction = null;
        this.actionList = new ArrayList<Action>();
        this.garbageList = new ArrayList<Action>();

        // XML attributes override the defaults set above: lineColor, lineSize as a pixel
        // dimension, and drawEnabled.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScrawlView);
        paintColor = ta.getColor(R.styleable.ScrawlView_lineColor, paintColor);
        paintWidth = ta.getDimension(R.styleable.ScrawlView_lineSize, paintWidth);
        drawEnabled = ta.getBoolean(R.styleable.ScrawlView_drawEnabled, drawEnabled);
        // An image set in the layout becomes the base as a mutable RGB_565 copy. The cast requires
        // that drawable to be a BitmapDrawable.
        BitmapDrawable bd = (BitmapDrawable)getDrawable();
        if (bd != null)
        {
            this.originalBitmap = Bitmap.createBitmap(bd.getBitmap());
            this.originalBitmap = this.originalBitmap.copy(Bitmap.Config.RGB_565, true);
        }

        ta.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!drawEnabled)
        {
            return super.onTouchEvent(event);
        }

        // Any touch while drawing is enabled drops the redo history, even a touch that does not
        // finish a stroke.
        if (!garbageList.isEmpty())
        {
            garbageList.clear();
        }

        final int action = event.getAction();
        // A cancelled gesture returns without committing or clearing curAction, and without a
        // redraw.
        if (action == MotionEvent.ACTION_CANCEL)
        {
            return false;
        }

        final float x = event.getX();
        final float y = event.getY();

        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                // Width and color are fixed into the stroke at touch-down, so later setPaintColor
                // calls do not change it. Action codes not listed below only cause a redraw.
                curAction = new ScrawlAction(x, y, paintWidth, paintColor);
                break;
            case MotionEvent.ACTION_MOVE:
                curAction.move(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // 填充操作列表
                actionList.add(curAction);
                // 撤销重做的辅助方法
                notifyDrawChange();
                curAction = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                Log.i(TAG, "onTouchEvent.ACTION_POINTER_DOWN:"+event.getX(0)+","+event.getX(1));
                break;
        }

        // 重绘界面
        invalidate();

        return true;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Without a base bitmap only the image view's own drawing shows; no strokes are painted.
        if (originalBitmap == null)
        {
            return;
        }

        canvas.drawBitmap(originalBitmap, 0, 0, null);
        for (Action a : actionList)
        {
            a.draw(canvas);
        }

        if (curAction != null)
        {
            curAction.draw(canvas);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm)
    {
        super.setImageBitmap(bm);
        // The same bitmap object becomes the base, without a copy here, and replaces any copy
        // taken in the constructor.
        originalBitmap = bm;
    }

    public void setOnDrawChangeListener(OnDrawChangeListener listener)
    {
        this.mOnDrawChangeListener = listener;
    }

    private void notifyDrawChange()
    {
        if (mOnDrawChangeListener != null)
        {
            mOnDrawChangeListener.onDrawChange();
        }
    }

    public void setPaintColor(int color)
    {
        this.paintColor = color;
    }

    public void clear()
    {
        // Does nothing while drawing is disabled.
        if (drawEnabled)
        {
            curAction = null;
            actionList.clear();
            garbageList.clear();
            notifyDrawChange();
            invalidate();
        }
    }

    public boolean canUndo()
    {
        // curAction counts as undoable. undo() discards it, and removes from actionList only when
        // the list is not empty.
        return !actionList.isEmpty() || curAction != null;
    }

    public void undo()
    {
        if (canUndo())
        {
            // Example: with strokes A, B, C, undo leaves A, B and puts C on the redo stack. A
            // second undo leaves A, with C then B on the stack. redo then restores B.
            curAction = null;
            if (!actionList.isEmpty())
            {
                garbageList.add(actionList.get(actionList.size() - 1));
                actionList.remove(actionList.size() - 1);
            }
            notifyDrawChange();
            invalidate();
        }
    }

    public boolean canRedo()
    {
        return !garbageList.isEmpty();
    }

    public void redo()
    {
        if (canRedo())
        {
            curAction = null;
            actionList.add(garbageList.get(garbageList.size() - 1));
            garbageList.remove(garbageList.size() - 1);
            notifyDrawChange();
            invalidate();
        }
    }


    public Bitmap getLastBitmap()
    {
        if (originalBitmap == null)
        {
            return null;
        }

        // Works on a mutable RGB_565 copy so the base bitmap is not painted on. Strokes are drawn
        // at the same coordinates onDraw uses.
        Bitmap bm = Bitmap.createBitmap(originalBitmap).copy(Bitmap.Config.RGB_565, true);
        Canvas canvas = new Canvas(bm);

        for (Action a : actionList)
        {
            a.draw(canvas);
        }

        return bm;
    }

    public boolean isDrawEnabled()
    {
        return drawEnabled;
    }

    public void setDrawEnabled(boolean drawEnabled)
    {
        // Only stores the flag. It neither redraws nor notifies the listener.
        this.drawEnabled = drawEnabled;
    }
}
