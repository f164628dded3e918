/*
 * Binds door devices into list rows using one item layout. Each row shows a trimmed mount name and
 * either an open-door button when the device is online or an offline icon when it is not.
 */
package com.calnonia.opendoor.remote.all;

import android.content.Context;

import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.norbelia.rx_base.utils.StringUtils;
import com.calnonia.opendoor.R;
import com.calnonia.opendoor.bean.DoorDeviceBean;

public class DeviceListAdapter extends CommonAdapter<DoorDeviceBean> {
    public DeviceListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindView(CommonViewHolder holder, DoorDeviceBean data, int pos) {
        String mountName = data.getMountName();
        if (!StringUtils.isEmptyStr(mountName)) {
            // Drops the text from the last underscore on, so "Gate_A_01" shows as "Gate_A". Names
            // with no underscore, or whose only underscore is the first character, stay unchanged.
            int index = mountName.lastIndexOf("_");
            if (index > 0) {
                mountName = mountName.substring(0,index);
            }
        }
        holder.setText(R.id.item_device_name, mountName);
        boolean isOnline = data.isOnline();
        // Exactly one of the offline icon and the open button is visible for each row.
        holder.setVisible(R.id.item_img_door_offline, !isOnline);
        holder.setVisible(R.id.item_btn_open_door, isOnline);
    }

    @Override
    public int bindItemView(int position) {
        return R.layout.calnonia_all_device_list_item;
    }
}
