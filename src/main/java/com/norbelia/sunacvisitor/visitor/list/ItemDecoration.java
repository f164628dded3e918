package com.norbelia.sunacvisitor.visitor.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of 12 dp above every row of the visitor list.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast truncates. A density of 2.625 gives 31.5 px, which becomes 31, and a density of
        // 3.0 gives 36.
        outRect.top = (int) (12 * view.getResources().getDisplayMetrics().density);
    }
}
