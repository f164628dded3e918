/*
 * Binds VisitorSelectBean items into single-text rows, showing each item's name. Every position
 * uses the same row layout.
 */
package com.norbelia.sunacvisitor.visitor.modal.visitor;

import android.content.Context;

import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.norbelia.sunacvisitor.R;
import com.norbelia.sunacvisitor.entity.bean.VisitorSelectBean;

public class VisitorNumListAdapter extends CommonAdapter<VisitorSelectBean> {
    public VisitorNumListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindView(CommonViewHolder holder, VisitorSelectBean visitorNumBean, int position) {
        holder.setText(R.id.item_text, visitorNumBean.getName());
    }

    @Override
    public int bindItemView(int position) {
        return R.layout.gx_item_visitor_num;
    }
}
