/*
 * Shows each `ModalBean` from the type list as a row displaying only its name; row clicks are
 * wired by the owning modal through the base adapter's listener.
 */
package hik.ebg.livepreview.videopreview.patrol.modal;

import android.content.Context;

import com.norbelia.rx_base.recyclerview.CommonAdapter;

import hik.ebg.livepreview.R;
import hik.ebg.livepreview.bean.ModalBean;

public class PatrolTypeListAdapter extends CommonAdapter<ModalBean> {


    public PatrolTypeListAdapter(Context context) {
        super(context);
    }

    @Override
    public int bindItemView(int position) {
        return R.layout.rx_scrawl_type_item;
    }

    @Override
    public void onBindView(CommonViewHolder holder, ModalBean bean, int position) {
        holder.setText(R.id.item_name, bean.getName());
    }
}
