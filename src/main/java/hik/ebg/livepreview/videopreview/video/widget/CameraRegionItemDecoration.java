/*
 * Reserves a header band above each item in a list of RegionBean entries that starts a new group
 * and draws that group's title text in the band. Grouping compares each item's type with the type
 * of the item just before it in the adapter's data list, so only consecutive equal types share a
 * header. getItemOffsets opens the 55dp gap and onDraw repaints the title in it on every frame.
 * Both must use the same test, or titles overlap items or gaps stay blank.
 */
package hik.ebg.livepreview.videopreview.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.norbelia.rx_base.R;
import com.norbelia.rx_base.recyclerview.CommonAdapter;

import hik.ebg.livepreview.entry.bean.RegionBean;

import java.util.List;

public class CameraRegionItemDecoration extends RecyclerView.ItemDecoration {

    private int type;
    private TextPaint mTextPaint;
    private Context context;
    private CommonAdapter<RegionBean> mAdapter;
    private int itemTitleHeght;


    public CameraRegionItemDecoration(Context context, CommonAdapter<RegionBean> adapter) {
        this.context = context;
        mAdapter = adapter;
        // Header band height in pixels; drawItemTitle puts the text baseline at its vertical
        // middle.
        itemTitleHeght = SizeUtils.dp2px(55);
        initPaint();
    }

    private void initPaint() {
        mTextPaint = new TextPaint();
        mTextPaint.setTextSize(SizeUtils.dp2px(15));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(context.getResources().getColor(R.color.rx_title_color));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Only children currently attached to the RecyclerView are visited, so headers are drawn
        // just for visible groups.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            List<RegionBean> dataList = mAdapter.getDataList();
            // Children being removed or not yet bound report NO_POSITION and get no header.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Stops the whole pass when the data list has no entry for this child, for example
            // when the list shrank before the layout caught up.
            if (dataList == null || dataList.size() <= position) {
                break;
            }
            // For types [1, 1, 2, 2, 3], positions 0, 2 and 4 get a title.
            boolean showTitle = position == 0 || dataList.get(position).getType() != dataList.get(position - 1).getType();
            if (showTitle) {
                drawItemTitle(c, parent, view, dataList.get(position).getType());
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Without an adapter no gap is reserved.
        if (mAdapter == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        List<RegionBean> dataList = mAdapter.getDataList();
        if (dataList == null || dataList.size() <= position) {
            return;
        }
        boolean showTitle = position == 0 || dataList.get(position).getType() != dataList.get(position - 1).getType();
        if (showTitle) {
            // Only the top inset changes, and the child is pushed down by the header height.
            outRect.top = itemTitleHeght;
        }
    }

    private void drawItemTitle(Canvas c, RecyclerView parent, View view, int type) {
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int left = 0;
        // The view's top excludes the decoration inset, so the band spans from top minus header
        // height up to top. With top 300px and a 165px band, the baseline is 300 - 82 + topMargin.
        int top = view.getTop() - itemTitleHeght / 2 + lp.topMargin;
        String title = obtainTitleText(type);
        c.drawText(title, left, top, mTextPaint);
    }

    private String obtainTitleText(int regionType) {
        String typeName = "";
        return typeName;
    }
}
