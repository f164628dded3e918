/*
 * Binds room records into list rows. Each row shows the room path and shows a default marker only
 * when the default flag equals 1. The title is enabled only on the row whose path exactly matches
 * the current text key.
 */
package com.norbelia.sunacvisitor.visitor.modal.room;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.norbelia.sunacvisitor.R;
import com.norbelia.sunacvisitor.entity.response.RoomInfoResponseDTO;

public class RoomInfoListAdapter extends CommonAdapter<RoomInfoResponseDTO> {
    private String textKey = "";
    public RoomInfoListAdapter(Context context) {
        super(context);
    }

    public void setTextKey(String key){
        this.textKey = key;
        // Every row is rebound because each row's enabled state depends on this key.
        notifyDataSetChanged();
    }

    @Override
    public void onBindView(CommonViewHolder holder, RoomInfoResponseDTO roomInfo, int position) {
        holder.setText(R.id.item_title, roomInfo.getRoomPath());
        holder.setVisible(R.id.item_default, roomInfo.getDefaultChoose() == 1);
        holder.setEnable(R.id.item_title, StringUtils.equals(textKey, roomInfo.getRoomPath()));
    }

    @Override
    public int bindItemView(int position) {
        return R.layout.gx_item_modal_room_info;
    }
}
