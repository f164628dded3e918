/*
 * Builds a horizontal, padded pill of two zoom buttons from a layout and turns touches on them
 * into calls on a ZoomAction. A press reports true and a release reports false, so a listener can
 * keep zooming for as long as a button is held.
 */
package hik.ebg.livepreview.videopreview.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import hik.ebg.livepreview.R;

public class ZoomView extends LinearLayout implements View.OnTouchListener {
    private ZoomAction zoomAction;

    View iv_zoom_in;
    View iv_zoom_out;

    public ZoomView(Context context) {
        this(context,null);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.rx_preview_video_zoom_view, this);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.rx_video_v_bg_round);
        setOrientation(LinearLayout.HORIZONTAL);

        // 10 dp converted to pixels with rounding, applied on all four sides.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 10 + 0.5f);
        setPadding(padding,padding,padding,padding);

        setClickable(true);
        setFocusable(true);

        // 镜头放大
         iv_zoom_in = findViewById(R.id.iv_zoom_in);
        iv_zoom_in.setOnTouchListener(this);

        // 镜头缩小
        iv_zoom_out = findViewById(R.id.iv_zoom_out);
        iv_zoom_out.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no listener set the touch is not consumed, so the button gets its normal touch
        // handling.
        if(zoomAction == null) return false;

        int action = event.getAction();
        // Only DOWN and UP are reported; ACTION_CANCEL is treated as UP, so a cancelled gesture
        // still reports the release.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            {//点下
                // v tells the buttons apart, since both share this listener.
                if (v == iv_zoom_out) {
                    zoomAction.onTouchZoomOut(true);
                } else if (v == iv_zoom_in) {
                    zoomAction.onTouchZoomIn(true);
                }
            }
            break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            {//松开Button
                if (v == iv_zoom_out) {
                    zoomAction.onTouchZoomOut(false);
                } else if (v == iv_zoom_in) {
                    zoomAction.onTouchZoomIn(false);
                }
            }
            break;
        }
        // Once a listener is set, every event is consumed, including ACTION_MOVE, which is
        // otherwise ignored, so the buttons' own click handling does not run.
        return true;
    }

    public ZoomAction getZoomAction() {
        return zoomAction;
    }

    public void setZoomAction(ZoomAction zoomAction) {
        this.zoomAction = zoomAction;
    }

    public interface ZoomAction{
        void onTouchZoomIn(boolean isTouch);

        void onTouchZoomOut(boolean isTouch);
    }
}
