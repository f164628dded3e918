/*
 * A LinearLayoutManager whose smooth scrolls run at a fixed time per pixel. Each
 * smoothScrollToPosition builds a LinearSmoothScroller that takes its direction from this manager
 * and its speed from MILLISECONDS_PER_INCH divided by screen density.
 */
package com.norbelia.rx_base.widget.banner;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class FixedSpeedLinearLayoutManager extends LinearLayoutManager {

    private float MILLISECONDS_PER_INCH = 0.03f;
    private Context mContext;

    public FixedSpeedLinearLayoutManager(Context context) {
        super(context);
        mContext = context;
    }

    public FixedSpeedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mContext = context;
    }

    public FixedSpeedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Nullable
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return FixedSpeedLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The returned value is milliseconds per pixel: at density 2 the default gives
                // 0.03 / 2 = 0.015 ms per pixel.
                return MILLISECONDS_PER_INCH / displayMetrics.density;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public void setSpeedSlow() {
        // Multiplying by density cancels the division in calculateSpeedPerPixel, fixing the speed
        // at 0.3 ms per pixel. At density 2 that is 0.6 / 2, twenty times slower than the default.
        MILLISECONDS_PER_INCH = mContext.getResources().getDisplayMetrics().density * 0.3f;
    }
}
