/*
 * Lists Bluetooth devices by name and marks one row, the last one operated on, with a success or
 * error icon.
 */
package com.rx.bluetooth.open;

import android.content.Context;
import android.util.Log;

import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.rx.bluetooth.R;
import com.rx.bluetooth.entry.bean.BluetoothDeviceBean;

public class DeviceListAdapter extends CommonAdapter<BluetoothDeviceBean> {
    private static final String TAG = "DeviceListAdapter";

    /**
     * Starts at 0, but currentType starts as TYPE_NORMAL, so no icon shows until setOperateState
     * runs.
     */
    private int operatePosition;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_ERROR = 2;
    private int currentType = TYPE_NORMAL;

    public DeviceListAdapter(Context context) {
        super(context);
    }


    public void setOperateState(BluetoothDeviceBean bluetoothDeviceBean, int connectType) {
        if (dataList != null && bluetoothDeviceBean != null) {
            // indexOf uses equals. A bean that is not in the list gives -1, which matches no row,
            // so every icon is hidden.
            operatePosition = dataList.indexOf(bluetoothDeviceBean);
            currentType = connectType;
            Log.i(TAG, "setOperateState: type: " + connectType);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindView(CommonViewHolder holder, BluetoothDeviceBean bluetoothDeviceBean, int position) {
        holder.setText(R.id.item_device_name, bluetoothDeviceBean.getName());
        holder.setVisible(R.id.iv_state, operatePosition == position && currentType != TYPE_NORMAL);
        // The image is set on every row even when hidden, because visibility alone decides whether
        // it shows. Any type other than TYPE_ERROR picks the success icon.
        holder.setImageResource(R.id.iv_state, currentType == TYPE_ERROR ? R.mipmap.rx_device_type_error : R.mipmap.rx_device_type_success);
    }

    @Override
    public int bindItemView(int viewType) {
        return R.layout.rx_bluetooth_device_list_item;
    }


}
