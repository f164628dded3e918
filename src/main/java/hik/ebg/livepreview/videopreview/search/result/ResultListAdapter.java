/*
 * Shows camera search results as rows labelled with each camera's name, with item_line hidden on
 * the first row only; row clicks go through the base adapter's item listener.
 */
package hik.ebg.livepreview.videopreview.search.result;

import android.content.Context;

import com.norbelia.rx_base.recyclerview.CommonAdapter;

import hik.ebg.livepreview.R;
import hik.ebg.livepreview.entry.bean.CameraInfoBean;

public class ResultListAdapter extends CommonAdapter<CameraInfoBean> {


    public ResultListAdapter(Context context) {
        super(context);
    }
    @Override
    public void onBindView(CommonViewHolder holder, CameraInfoBean s, int i) {
        holder.setVisible(R.id.item_line,i != 0);
        holder.setText(R.id.item_name,s.getName());
    }

    @Override
    public int bindItemView(int viewType) {
        return R.layout.rx_item_search_result;
    }
}
