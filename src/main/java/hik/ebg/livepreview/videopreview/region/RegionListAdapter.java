/*
 * Binds each RegionBean to a single-layout cell showing its space name, and highlights the cell
 * whose space id equals the stored selection.
 */
package hik.ebg.livepreview.videopreview.region;

import android.content.Context;
import android.view.View;

import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.norbelia.rx_base.utils.StringUtils;

import hik.ebg.livepreview.R;
import hik.ebg.livepreview.entry.bean.RegionBean;

import java.util.List;

public class RegionListAdapter extends CommonAdapter<RegionBean> {
    private static final String TAG = "RegionListAdapter";

    /**
     * Compared with each item's space id on bind; only cells with a matching id are drawn as
     * selected.
     */
    private String selectedId;

    public RegionListAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces both the list and the selection, then redraws all cells.
     */
    public void setDataList(List<RegionBean> dataList,String selectedId){
        this.selectedId = selectedId;
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setSelectName(String selectedId){
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    public void onBindView(CommonViewHolder holder, RegionBean itemData, int position) {
        View item = holder.getView(R.id.item_name);
        holder.setText(R.id.item_name, itemData.getSpaceName());
        // Selected cells get the pressed background with white text, and other cells get the
        // normal background with the title colour.
        boolean equals = StringUtils.equals(selectedId, itemData.getSpaceId());
        item.setBackgroundResource(equals?R.drawable.livepreview_press_region:R.drawable.livepreview_normal_region);
        holder.setTextColor(R.id.item_name,equals? android.R.color.white:com.norbelia.rx_base.R.color.rx_title_color);
    }

    @Override
    public int bindItemView(int viewType) {
        return R.layout.rx_preview_region_item;
    }
}
