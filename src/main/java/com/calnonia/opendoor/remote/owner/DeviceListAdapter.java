/*
 * Binds door devices into grid cells, each showing a shortened mount name, an offline marker and a
 * result icon for one chosen device. The fragment calls setOperateState after an open-door attempt
 * to flag the device it tried. The touch callback calls setItemMove while the user drags items.
 * Because of this, the list this adapter holds is in the order the user sees, and that order is
 * what gets saved.
 */
package com.calnonia.opendoor.remote.owner;

import android.content.Context;

import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.norbelia.rx_base.utils.StringUtils;
import com.calnonia.opendoor.R;
import com.calnonia.opendoor.bean.DoorDeviceBean;

import java.util.Collections;

public class DeviceListAdapter extends CommonAdapter<DoorDeviceBean> {

    private DoorDeviceBean targetDevice;
    private int currentType = TYPE_NORMAL;

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_ERROR = 2;

    public DeviceListAdapter(Context context) {
        super(context);
    }

    /**
     * Redraws every item so the icon leaves any device flagged earlier; passing TYPE_NORMAL hides
     * the icon on all items.
     */
    public void setOperateState(DoorDeviceBean targetDevice, int type){
        this.currentType = type;
        this.targetDevice = targetDevice;
        notifyDataSetChanged();
    }

    public void setItemMove(int pre, int target) {
        Collections.swap(dataList, pre, target);
        notifyItemMoved(pre, target);
    }

    @Override
    public void onBindView(CommonAdapter.CommonViewHolder viewHolder, DoorDeviceBean bean, int position) {
        boolean isOnline = bean.isOnline();
        viewHolder.setVisible(R.id.item_offset_state_icon, !isOnline);

        viewHolder.setTextColor(R.id.item_device_name, isOnline ? com.norbelia.rx_base.R.color.rx_neutral_70 : com.norbelia.rx_base.R.color.rx_neutral_30);
        String mountName = bean.getMountName();
        if (!StringUtils.isEmptyStr(mountName)) {
            // Cuts off the last underscore and everything after it, so "Gate_A_01" shows as
            // "Gate_A". A name with no underscore, or whose only underscore is at index 0, is
            // shown whole.
            int end = mountName.lastIndexOf("_");
            if (end > 0) {
                mountName = mountName.substring(0, end);
            }
        }
        viewHolder.setText(R.id.item_device_name, mountName);
        boolean isTarget = bean.equals(targetDevice);
        viewHolder.setVisible(R.id.iv_state, isTarget && currentType != TYPE_NORMAL);
        // The image is set on every item, but the line above shows it only on the flagged device
        // when the state is success or error.
        viewHolder.setImageResource(R.id.iv_state, currentType == TYPE_ERROR ? R.mipmap.calnonia_device_type_error : R.mipmap.calnonia_device_type_success);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int bindItemView(int viewType) {
        return R.layout.calnonia_device_item;
    }
}
