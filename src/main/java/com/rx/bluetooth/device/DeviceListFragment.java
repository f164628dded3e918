/*
 * Shows scanned Bluetooth devices in a fragment that hides itself with a bottom-sheet animation.
 * The host may call setDataList before or after the views exist. The list is kept in a field and
 * handed to the adapter when init builds it. Tapping a row hides the fragment and then passes the
 * chosen device to the registered listener. The title bar's left icon only hides it.
 */
package com.rx.bluetooth.device;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norbelia.rx_base.base.BaseFragment;
import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.norbelia.rx_base.recyclerview.EmptyAbleSwipeRecyclerView;
import com.norbelia.rx_base.widget.TitleBarLayout;
import com.rx.bluetooth.R;
import com.rx.bluetooth.entry.bean.BluetoothDeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceListFragment extends BaseFragment {
    private EmptyAbleSwipeRecyclerView mListView;
    private DeviceListAdapter mAdapter;
    private TitleBarLayout titleBarLayout;
    private View emptyView;
    /**
     * Holds devices given before initList runs, so the adapter starts with them. setDataList
     * replaces this reference rather than copying the list.
     */
    private List<BluetoothDeviceBean> deviceList = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    public static DeviceListFragment newInstance() {
        return new DeviceListFragment();
    }

    @Override
    public int createView() {
        return R.layout.rx_fragment_device_list;
    }

    @Override
    public void initView(View view) {
        emptyView = view.findViewById(com.norbelia.rx_base.R.id.empty_layout);
        mListView = view.findViewById(R.id.list_view);
        titleBarLayout = view.findViewById(R.id.title_bar);
    }

    @Override
    public void init() {
        initList();
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mListView.setLayoutManager(manager);
        mListView.setHasFixedSize(true);
        mAdapter = new DeviceListAdapter(mActivity);
        mListView.setAdapter(mAdapter);
        mAdapter.setDataList(deviceList);
        // Links the shared empty layout so it can show when there are no devices.
        mListView.setEmptyView(emptyView,0);
        mListView.setStartCheck(true);
    }

    public interface OnItemClickListener {
        void onItemClick(BluetoothDeviceBean device);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void initEvent() {
        titleBarLayout.setOnLeftIconClickListener(new TitleBarLayout.OnLeftIconClickListener() {
            @Override
            public void onLeftClick() {
                hideMine();
            }
        });

        mAdapter.setItemClickListener(new CommonAdapter.OnItemClickListener<BluetoothDeviceBean>() {
            @Override
            public void onItemClick(int position, BluetoothDeviceBean item) {
                // With no listener set, a tap does nothing at all, not even hide the fragment.
                if (mOnItemClickListener != null) {
                    hideMine();
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
    }


    /**
     * Hides rather than removes, so the fragment and its list stay in the manager and can be shown
     * again. commitAllowingStateLoss lets this run after the host's state is saved, but the hide
     * can then be lost on restore.
     */
    public void hideMine() {
        getFragmentManager().beginTransaction()
                .setCustomAnimations(com.norbelia.rx_base.R.anim.rx_bottom_dialog_enter, com.norbelia.rx_base.R.anim.rx_bottom_dialog_outside,
                        com.norbelia.rx_base.R.anim.rx_bottom_dialog_enter, com.norbelia.rx_base.R.anim.rx_bottom_dialog_outside)
                .hide(this)
                .commitAllowingStateLoss();
    }

    public void setDataList(List<BluetoothDeviceBean> deviceList) {
        this.deviceList = deviceList;
        // mAdapter is null until init runs, and the stored list is applied at that point.
        if (mAdapter != null) {
            mAdapter.setDataList(deviceList);
        }
    }

}
