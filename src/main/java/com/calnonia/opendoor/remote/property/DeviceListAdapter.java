/*
 * Binds door devices into grid cells. Each cell shows the device's mount name with its last
 * underscore suffix removed, an offline icon and grey text for offline devices, and a highlighted
 * background with a brand-coloured name for the single selected device. The selection is held in
 * targetBean, and setting it redraws the whole list so both the old and the new selected cells
 * update.
 */
package com.calnonia.opendoor.remote.property;

import android.content.Context;
import android.widget.TextView;

import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.norbelia.rx_base.utils.StringUtils;
import com.norbelia.rx_base.widget.calendar.utils.ColorUtils;
import com.calnonia.opendoor.R;
import com.calnonia.opendoor.bean.DoorDeviceBean;

public class DeviceListAdapter extends CommonAdapter<DoorDeviceBean> {
    /**
     * Matched against each bound item with equals, so the highlight follows whatever equality
     * DoorDeviceBean defines; null highlights nothing.
     */
    private DoorDeviceBean targetBean;
    public DeviceListAdapter(Context mContext) {
        super(mContext);
    }

    public void setTargetBean(DoorDeviceBean targetBean) {
        this.targetBean = targetBean;
        notifyDataSetChanged();
    }

    public DoorDeviceBean getTargetBean() {
        return targetBean;
    }

    @Override
    public void onBindView(CommonViewHolder holder, DoorDeviceBean doorDeviceBean, int i) {
        boolean deviceState = doorDeviceBean.isOnline();
        holder.setVisible(R.id.item_offset_state_icon, !deviceState);
        // Offline items are greyed; the selected item takes the brand colour further down.
        holder.setTextColor(R.id.item_device_name, deviceState ? com.norbelia.rx_base.R.color.rx_neutral_70 : com.norbelia.rx_base.R.color.rx_neutral_30);
        String name = doorDeviceBean.getMountName();
        if (!StringUtils.isEmptyStr(name)) {
            // For example, "Gate_A_01" has its last underscore at index 6 and becomes "Gate_A"; a
            // name with no underscore, or one only at index 0, is shown whole.
            int target = name.lastIndexOf("_");
            if (target > 0) {
                name = name.substring(0, target);
            }
        }
        holder.setText(R.id.item_device_name, name);
        boolean isSelected = doorDeviceBean.equals(targetBean);
        ((TextView)holder.getView(R.id.item_device_name)).setTextColor(isSelected ? ColorUtils.getBrand(mContext) : mContext.getResources().getColor(deviceState ? com.norbelia.rx_base.R.color.rx_neutral_70 : com.norbelia.rx_base.R.color.rx_neutral_30));
        holder.setBackgroundResource(R.id.item_root, isSelected ? R.drawable.calnonia_device_back_selected_drawable : R.drawable.calnonia_device_back_normal_drawable);
    }

    @Override
    public int bindItemView(int viewType) {
        return R.layout.calnonia_property_device_item;
    }

    @Override
    public int getItemCount() {
        // Caps the grid at 20 cells whatever is loaded: 35 devices show 20, and a null or empty
        // list shows 0.
        return dataList == null || dataList.size() <= 0 ? 0 : Math.min(dataList.size(), 20);
    }
}
