/*
 * Binds Bluetooth device beans to one row layout that shows each device's name.
 */
package com.rx.bluetooth.device;

import android.content.Context;

import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.rx.bluetooth.R;
import com.rx.bluetooth.entry.bean.BluetoothDeviceBean;

public class DeviceListAdapter extends CommonAdapter<BluetoothDeviceBean> {
    public DeviceListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindView(CommonViewHolder holder, BluetoothDeviceBean data, int position) {
        // The item_line view is hidden on row 0 and shown on every later row, so it appears only
        // above rows after the first.
        holder.setVisible(R.id.item_line, position != 0);
        holder.setText(R.id.item_name, data.getName());
    }

    @Override
    public int bindItemView(int position) {
        return R.layout.rx_item_device_list;
    }
}
