/*
 * Binds each history record to a row showing name, time and a type label. ConstTextUtils resolves
 * the label from the record's type using the context.
 */
package com.calnonia.opendoor.history;

import android.content.Context;

import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.calnonia.opendoor.ConstTextUtils;
import com.calnonia.opendoor.R;
import com.calnonia.opendoor.bean.OpenDoorHistoryItemBean;

/**
 * @description：门禁历史记录
 */
public class OpenDoorHistoryAdapter extends CommonAdapter<OpenDoorHistoryItemBean> {

    /**
     * Kept only to resolve the type label text.
     */
    private Context mContext;


    public OpenDoorHistoryAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onBindView(CommonViewHolder holder, OpenDoorHistoryItemBean item, int position) {
        holder.setText(R.id.calnonia_open_door_tv_history_name,item.getHistoryName());
        holder.setText(R.id.calnonia_open_door_tv_history_time,item.getHistoryTime());
        holder.setText(R.id.calnonia_open_door_tv_history_type, ConstTextUtils.getHistoryType(mContext ,item.getHistoryType()));
    }

    @Override
    public int bindItemView(int viewType) {
        return R.layout.calnonia_open_door_item_history;
    }

    /**
     * 清除数据
     */
    public void clearData() {
        // Empties the inherited backing list but sends no change notification. Rows already drawn
        // stay until the adapter is told to refresh.
        dataList.clear();
    }
}
