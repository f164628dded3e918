/*
 * Binds a list of rooms into rows that show the room path and a default badge, with the title
 * enabled only on the row whose path matches a stored key. Changing the key through setTextKey
 * rebinds the rows so the enabled row follows the new key.
 */
package com.calnonia.livetogether.widget.room;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.calnonia.livetogether.R;
import com.calnonia.livetogether.bean.RoomInfoResponseDTO;

public class RoomInfoListAdapter extends CommonAdapter<RoomInfoResponseDTO> {
    private String textKey = "";

    public RoomInfoListAdapter(Context mContext) {
        super(mContext);
    }

    public void setTextKey(String textKey) {
        this.textKey = textKey;
        notifyDataSetChanged();
    }

    @Override
    public int bindItemView(int viewType) {
        return R.layout.calnonia_live_together_item_modal_room_info;
    }

    @Override
    public void onBindView(CommonViewHolder commonViewHolder, RoomInfoResponseDTO bean, int pos) {
        commonViewHolder.setText(R.id.item_title, bean.getRoomPath());
        // The badge shows only when getDefaultChoose() is exactly 1; any other value hides it.
        commonViewHolder.setVisible(R.id.item_default, bean.getDefaultChoose() == 1);
        commonViewHolder.setEnable(R.id.item_title, StringUtils.equals(textKey, bean.getRoomPath()));
    }
}
