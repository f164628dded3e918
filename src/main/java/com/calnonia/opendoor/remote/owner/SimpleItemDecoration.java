/*
 * Adds spacing between grid cells and paints a rounded background behind each cell. The offsets
 * assume two columns. Odd adapter positions are in the right column and get 5 dp on the left; even
 * positions get 5 dp on the right. That leaves a 10 dp gap between the columns, plus 12 dp below
 * every cell.
 */
package com.calnonia.opendoor.remote.owner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.norbelia.rx_base.R;

public class SimpleItemDecoration extends RecyclerView.ItemDecoration {

    private RectF rectF;
    private Paint paint;

    public SimpleItemDecoration(Context context) {
        rectF = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.rx_neutral_6));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position (-1) gives -1 here in Java, so it takes the right-margin
        // branch.
        if (position % 2 == 1) {
            outRect.left = SizeUtils.dp2px(5f);
        } else {
            outRect.right = SizeUtils.dp2px(5f);
        }
        outRect.bottom = SizeUtils.dp2px(12f);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // onDraw runs before the children are drawn, so each rounded rectangle with an 8 dp radius
        // sits under its cell. It covers the cell's bounds but not the offset gaps.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View childView = parent.getChildAt(i);
            //取子项对应的矩形区域
            rectF.setEmpty();
            rectF.set(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());
            //在该区域绘制圆角背景
            c.drawRoundRect(rectF, SizeUtils.dp2px(8f), SizeUtils.dp2px(8f), paint);
        }
    }
}
