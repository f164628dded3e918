/*
 * Shows door devices in a list whose first row is a title row and whose other rows each show one
 * device, so adapter positions run one ahead of data indexes. A device row dims its name and shows
 * an offline icon when the device is not online.
 */
package com.calnonia.opendoor.register;

import android.content.Context;

import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.norbelia.rx_base.utils.StringUtils;
import com.calnonia.opendoor.R;
import com.calnonia.opendoor.bean.DoorDeviceBean;

public class DeviceListAdapter extends CommonAdapter<DoorDeviceBean> {

    private final static int ITEM_TYPE_TITLE = 1;
    private final static int ITEM_TYPE_CONTENT = 2;

    public DeviceListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindView(CommonViewHolder holder, DoorDeviceBean bean, int position) {
        // Position 0 is the title row, and its layout has nothing to bind.
        if (getItemViewType(position) == ITEM_TYPE_TITLE) {
            return;
        }

        boolean state = bean.isOnline();
        holder.setVisible(R.id.item_offset_state_icon, !state);
        holder.setTextColor(R.id.item_device_name,
                state ? com.norbelia.rx_base.R.color.rx_neutral_70 : com.norbelia.rx_base.R.color.rx_neutral_30);

        String name = bean.getMountName();
        if (!StringUtils.isEmptyStr(name)) {
            // Only the last underscore counts, and only when it is past index 0, so "Gate_A_01"
            // shows "Gate_A", while "_01" or a name with no "_" is shown whole.
            int offset = name.lastIndexOf("_");
            if (offset > 0) {
                name = name.substring(0, offset);
            }
        }

        holder.setText(R.id.item_device_name, name);

    }

    public int getItemCount() {
        // One extra slot holds the title row. A null or empty list gives 0, so not even the title
        // shows; 3 devices give 4 rows.
        return dataList != null && dataList.size() > 0 ? dataList.size() + 1 : 0;
    }

    public DoorDeviceBean getItemData(int position) {
        if (getItemViewType(position) == ITEM_TYPE_TITLE) {
            return null;
        }

        // Shifts past the title row, so adapter position 1 reads data index 0.
        return super.getItemData(position - 1);
    }

    @Override
    public int bindItemView(int viewType) {
        if (viewType == ITEM_TYPE_TITLE) {
            return R.layout.calnonia_device_item_title;
        }
        return R.layout.calnonia_device_item;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE_TITLE;
        }
        return ITEM_TYPE_CONTENT;
    }
}
