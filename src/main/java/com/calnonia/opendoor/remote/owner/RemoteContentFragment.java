/*
 * Lists a project's remote door devices in a two-column grid. A tap on a device sends an open-door
 * request, and in sort mode a drag reorders the devices. The first load starts either 400 ms after
 * init or, with lazy loading, the first time the page becomes visible. Both paths go through
 * autoRefresh, which shows the spinner and then calls onRefresh to ask the presenter for the list.
 * The presenter answers through the IView callbacks, which stop the spinner and pass results to
 * the adapter. setSortViewShow switches sortEnable, the touch callback and the two buttons
 * together.
 */
package com.calnonia.opendoor.remote.owner;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.norbelia.rx_base.mvp.IMVPFragment;
import com.norbelia.rx_base.recyclerview.EmptyAbleSwipeRecyclerView;
import com.norbelia.rx_base.utils.GrowingIOUtils;
import com.calnonia.opendoor.R;
import com.calnonia.opendoor.bean.DoorDeviceBean;
import com.calnonia.opendoor.bean.request.DeviceListRequestDTO;
import com.calnonia.opendoor.bean.request.RemoteOpenDoorRequestDTO;
import com.calnonia.opendoor.remote.IRemoteContentContract;
import com.calnonia.opendoor.remote.RemoteContentPresenter;

import java.util.List;

public class RemoteContentFragment extends IMVPFragment<IRemoteContentContract.IView, RemoteContentPresenter>
        implements IRemoteContentContract.IView, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private EmptyAbleSwipeRecyclerView mDeviceList;
    private DeviceListAdapter mAdapter;
    private TextView btnSort;
    private TextView btnFinish;
    private boolean sortEnable;
    private View emptyView;
    private SimpleItemTouchCallback mTouchCallback;
    private View permissionLayout;
    private String projectId;
    private boolean isFirst = true;

    private boolean lazyLoad;

    public static RemoteContentFragment newInstance(String projectId, boolean lazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putString("project_id", projectId);
        bundle.putBoolean("intent_lazy_load", lazyLoad);
        RemoteContentFragment fragment = new RemoteContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int createView() {
        return R.layout.calnonia_owner_remote_device_list_fragment;
    }

    @Override
    public void initView(View view) {
        btnSort = view.findViewById(R.id.btn_sort);
        btnFinish = view.findViewById(R.id.btn_finish);
        mDeviceList = (EmptyAbleSwipeRecyclerView) view.findViewById(R.id.device_list);
        emptyView = view.findViewById(com.norbelia.rx_base.R.id.empty_layout);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        permissionLayout = view.findViewById(R.id.remote_open_permission_layout);
    }

    @Override
    public void init() {
        super.init();
        // initList uses refreshLayout and mDeviceList, so initView must already have assigned them
        // before init runs.
        initList();
        lazyLoad = getArguments().getBoolean("intent_lazy_load");
        projectId = getArguments().getString("project_id");
        // Without lazy loading the list loads by itself after a 400 ms delay; with it,
        // setUserVisibleHint does the first load instead.
        if (!lazyLoad) {
            mDeviceList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    autoRefresh();
                }
            }, 400);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isFirst makes the lazy first load happen only once, so later visibility changes do not
        // reload. lazyLoad is read in init, so a hint that arrives before init sees false and does
        // nothing.
        if (isFirst && lazyLoad && isVisibleToUser && isVisible()) {
            isFirst = false;
            autoRefresh();
        }
    }

    public void autoRefresh() {
        // Returns quietly if the views have not been found yet.
        if (refreshLayout == null) {
            return;
        }
        mDeviceList.scrollToPosition(0);
        // The Handler is created inside this posted runnable, which runs on the UI thread, so
        // onRefresh also runs there 500 ms after the spinner appears.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                }, 500);
            }
        });
    }

    public void closeRefresh() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void initList() {
        refreshLayout.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mDeviceList.setLayoutManager(gridLayoutManager);
        mDeviceList.setEmptyView(emptyView, 0);
        mDeviceList.setNestedScrollingEnabled(false);
        mAdapter = new DeviceListAdapter(mActivity);
        mDeviceList.setAdapter(mAdapter);
        mDeviceList.addItemDecoration(new SimpleItemDecoration(mActivity));
        // The callback gets the refresh layout so it can turn off pull-to-refresh during a drag.
        // Dragging stays off until sort mode turns it on.
        mTouchCallback = new SimpleItemTouchCallback(refreshLayout);
        ItemTouchHelper touchHelper = new ItemTouchHelper(mTouchCallback);
        touchHelper.attachToRecyclerView(mDeviceList);
    }

    public void setSortEnable(boolean enable) {
        this.sortEnable = enable;
    }

    @Override
    public void initEvent() {
        btnSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSortViewShow(true);
                GrowingIOUtils.track(requireContext(), "door_network_sort", "网络开门", "一键开门", "0", "网络开门-排序");
            }
        });
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSortViewShow(false);
                // Every drag swap has already changed the adapter's list, so its current contents
                // are sent as the new device order.
                mPresenter.updateDeviceList(projectId, mAdapter.getDataList());
            }
        });
        mAdapter.setItemClickListener((position, dataBean) -> {
            // Taps are ignored in sort mode so that a reorder gesture cannot open a door.
            if (sortEnable) {
                return;
            }
            RemoteOpenDoorRequestDTO requestDTO = new RemoteOpenDoorRequestDTO();
            requestDTO.setGenRecord(1);
            requestDTO.setDeviceName(dataBean.getDeviceName());
            requestDTO.setProductKey(dataBean.getProductKey());
            mPresenter.requestOpenDoor(projectId, requestDTO, dataBean);
        });
        refreshLayout.setOnRefreshListener(this);
    }

    private void setSortViewShow(boolean open) {
        setSortEnable(open);
        btnSort.setVisibility(sortEnable ? View.GONE : View.VISIBLE);
        btnFinish.setVisibility(sortEnable ? View.VISIBLE : View.GONE);
        mTouchCallback.setMoveEnable(sortEnable);
    }

    @Override
    public void showRemoteDeviceList(List<DoorDeviceBean> list) {
        closeRefresh();
        mDeviceList.setStartCheck(true);
        mAdapter.setDataList(list);
    }

    @Override
    public void requestDeviceListError(String tip, boolean isPermissionError) {
        closeRefresh();
        mDeviceList.setStartCheck(true);
        // A permission error shows the permission layout instead of a toast; any other error shows
        // the tip and hides that layout.
        if (!isPermissionError) {
            ToastUtils.showShort(tip);
        }
        permissionLayout.setVisibility(isPermissionError ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openDoorSuccess(DoorDeviceBean deviceBean) {
        ToastUtils.showShort("门已开");
        // Marks the tapped device with the success icon; an attempt on another device later moves
        // the icon to that device.
        mAdapter.setOperateState(deviceBean,DeviceListAdapter.TYPE_SUCCESS);
    }

    @Override
    public void openDoorError(DoorDeviceBean deviceBean,String tip) {
        ToastUtils.showShort(tip);
        mAdapter.setOperateState(deviceBean,DeviceListAdapter.TYPE_ERROR);
    }

    @Override
    public void onRefresh() {
        DeviceListRequestDTO requestDTO = new DeviceListRequestDTO();
        requestDTO.setProjectId(projectId);
        requestDTO.setPageNo(1);
        // Asks for one page of up to 1000 devices, so the whole list arrives in a single request.
        requestDTO.setPageSize(1000);
        mPresenter.requestDeviceList(requestDTO, true);
    }
}
