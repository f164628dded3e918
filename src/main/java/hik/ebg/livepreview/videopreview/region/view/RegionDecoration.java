/*
 * Spaces a grid of RegionBean items into titled sections. The constructor reads the adapter and
 * GridLayoutManager from the RecyclerView once, so both must be set before it is built.
 * getItemOffsets gives a tall top gap to rows holding a wrapping item and pads the item before a
 * wrap; onDrawOver paints each wrapping item's type title inside that gap.
 */
package hik.ebg.livepreview.videopreview.region.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.norbelia.rx_base.R;
import com.norbelia.rx_base.recyclerview.CommonAdapter;

import hik.ebg.livepreview.entry.bean.RegionBean;

import java.util.HashSet;

public class RegionDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "RegionDecoration";

    private static final int DEFAULT_ITEM_COUNT = 4;

    private Paint mTitlePaint;

    private int textHeight = SizeUtils.dp2px(50f);

    /**
     * Span group indexes (rows) known to hold a wrapping item, so later items in those rows get
     * the same tall top gap.
     */
    private HashSet<Integer> groupIndexList = new HashSet<>();

    private CommonAdapter<RegionBean> mAdapter;

    private GridLayoutManager lm;

    private int itemWidth;

    private int defaultTopDivide = SizeUtils.dp2px(14f);

    private int spanCount = DEFAULT_ITEM_COUNT;

    private int itemDivider = SizeUtils.dp2px(10);

    private int amendY;

    private Context mContext;

    public RegionDecoration(Context context, RecyclerView recyclerView) {
        mContext = context;
        mAdapter = (CommonAdapter<RegionBean>) recyclerView.getAdapter();
        lm = (GridLayoutManager) recyclerView.getLayoutManager();
        // Fixed from the screen width and the default four columns, not from the RecyclerView's
        // measured width.
        itemWidth = calculateItemWidth(spanCount);
        initPaint();
    }

    private void initPaint() {
        mTitlePaint = new TextPaint();
        mTitlePaint.setAntiAlias(true);
        mTitlePaint.setTextSize(SizeUtils.dp2px(14f));
        mTitlePaint.setColor(mContext.getResources().getColor(R.color.rx_title_color));
        // Baseline shift that puts the text's vertical middle on a given y: |ascent| minus half
        // the full text height.
        amendY = (int) (Math.abs(mTitlePaint.ascent()) - ((mTitlePaint.descent() - mTitlePaint.ascent()) / 2));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (mAdapter == null) {
            return;
        }
        int itemPosition = parent.getChildAdapterPosition(view);
        RegionBean regionBean = mAdapter.getItemData(itemPosition);

        int spanGroupIndex = lm.getSpanSizeLookup().getSpanGroupIndex(itemPosition, spanCount);
        int itemDivider = 0;
        // 下一项需要换行时，补足当前行剩余列的宽度
        if (mAdapter.getDataList() != null && itemPosition < mAdapter.getDataList().size() - 1 && mAdapter.getItemData(itemPosition + 1).isShouldWrap()) {
            int index = lm.getSpanSizeLookup().getSpanIndex(itemPosition, spanCount);
            // Local extra right inset, added to the field's base gap: with 4 columns and span
            // index 1 it is 2 × (itemWidth + gap), the space of the columns after this one.
            itemDivider = (itemWidth + this.itemDivider) * (spanCount - index - 1);
        }

        // A wrapping item records its row; any item in a recorded row also gets textHeight on top
        // so the row lines up.
        if (regionBean.isShouldWrap() || groupIndexList.contains(spanGroupIndex)) {
            groupIndexList.add(spanGroupIndex);
            outRect.top = textHeight;
        } else {
            outRect.top = defaultTopDivide;
        }
        // Only the last item gets a bottom gap, closing the list with row spacing.
        if (itemPosition == mAdapter.getItemCount() - 1) {
            outRect.bottom = defaultTopDivide;
        }
        outRect.right = this.itemDivider + itemDivider;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int childCount = parent.getChildCount();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            int position = parent.getChildViewHolder(childView).getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || position > mAdapter.getItemCount() - 1) {
                break;
            }
            RegionBean item = mAdapter.getItemData(position);
            if (item.isShouldWrap()) {
                int startX = SizeUtils.dp2px(16);
                // Half a gap above the item's top plus amendY centres the title in the reserved
                // textHeight gap.
                int startY = childView.getTop() - textHeight / 2 + amendY;
                String title = obtainTitle(item.getType());
                c.drawText(title, startX, startY, mTitlePaint);
            }
        }
    }

    /**
     * 计算itemview应该有的宽度
     *
     * @param count 列数
     * @return itemview应该有的宽度
     */
    private int calculateItemWidth(int count) {
        int screenWidth = ScreenUtils.getScreenWidth();
        // Subtracts count × 10dp of gaps plus 18dp. Example: 4 columns, 1080px screen at density
        // 3: 58dp = 174px, so (1080 − 174) / 4 = 226px after integer division.
        int horizontalDividers = SizeUtils.dp2px(count * 10 + 18);
        return (screenWidth - horizontalDividers) / count;
    }

    /**
     * Call before laying out changed data; otherwise rows recorded for old data keep the tall gap.
     */
    public void reset() {
        groupIndexList.clear();
    }

    /**
     * Maps a type code to its section heading; any other code gives an empty title.
     */
    private String obtainTitle(int type) {
        String title;
        switch (type) {
            case -1:
                title = "推荐";
                break;
            case 1:
                title = "监控分类";
                break;
            case 2:
                title = "区域展示";
                break;
            default:
                title = "";
                break;
        }
        return title;
    }

}
