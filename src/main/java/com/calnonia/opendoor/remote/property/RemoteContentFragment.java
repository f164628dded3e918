/*
 * Shows a project's doors in a two-column grid, loads them through the presenter on
 * pull-to-refresh, and drives a door-opening flow. Tapping a device makes it the adapter's target,
 * writes its name into the three state panels, switches to the ongoing panel and asks the
 * presenter to open it. The presenter's success or error callback then swaps to the matching
 * panel, whose retry button reopens the same target. Loading starts right after init, or, when
 * lazy loading is requested, the first time the fragment becomes visible to the user.
 */
package com.calnonia.opendoor.remote.property;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norbelia.rx_base.mvp.IMVPFragment;
import com.norbelia.rx_base.recyclerview.EmptyAbleSwipeRecyclerView;
import com.calnonia.opendoor.R;
import com.calnonia.opendoor.bean.DoorDeviceBean;
import com.calnonia.opendoor.bean.request.DeviceListRequestDTO;
import com.calnonia.opendoor.bean.request.RemoteOpenDoorRequestDTO;
import com.calnonia.opendoor.remote.IRemoteContentContract;
import com.calnonia.opendoor.remote.RemoteContentPresenter;
import com.calnonia.opendoor.remote.all.AllRemoteDeviceActivity;

import java.util.List;

public class RemoteContentFragment extends IMVPFragment<IRemoteContentContract.IView, RemoteContentPresenter>
        implements IRemoteContentContract.IView, SwipeRefreshLayout.OnRefreshListener {

    private TextView btnAll;
    private EmptyAbleSwipeRecyclerView mDeviceList;
    private View emptyView;
    private SwipeRefreshLayout refreshLayout;
    private DeviceListAdapter mAdapter;
    private String projectId;
    private boolean lazyLoad;
    /**
     * Cleared on the first lazy load so that later visibility changes do not reload the list.
     */
    private boolean isFirst = true;
    private View permissionLayout;


    // 开门状态提示区域
    private LinearLayout initLayout;
    private RelativeLayout errorLayout;
    private RelativeLayout ongoingLayout;
    private RelativeLayout successLayout;

    // 设备名称
    private TextView tvErrorStateDeviceName;
    private TextView tvOngoingStateDeviceName;
    private TextView tvSuccessStateDeviceName;
    // 重试按钮
    private TextView btnErrorStateRetry;
    private TextView btnSuccessStateRetry;

    /**
     * Only setStateView reads these, and it shows the one panel whose constant matches and hides
     * the other three.
     */
    private static final int STATE_INIT = 0;
    private static final int STATE_ONGOING = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_SUCCESS = 3;

    /**
     * init() reads these arguments back under the same two keys, so the keys must match in both
     * places.
     */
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
        return R.layout.calnonia_property_remote_device_list_fragment;
    }

    @Override
    public void initView(View view) {
        btnAll = view.findViewById(R.id.btn_all);
        mDeviceList = view.findViewById(R.id.device_list);
        emptyView = view.findViewById(com.norbelia.rx_base.R.id.empty_layout);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        initLayout = view.findViewById(R.id.remote_open_init_state_layout);
        errorLayout = view.findViewById(R.id.remote_open_error_state_layout);
        tvErrorStateDeviceName = errorLayout.findViewById(R.id.error_state_device_name_text);
        btnErrorStateRetry = errorLayout.findViewById(R.id.error_state_retry_btn);
        ongoingLayout = view.findViewById(R.id.remote_open_ongoing_state_layout);
        tvOngoingStateDeviceName = ongoingLayout.findViewById(R.id.ongoing_state_device_name_text);
        successLayout = view.findViewById(R.id.remote_open_success_state_layout);
        tvSuccessStateDeviceName = successLayout.findViewById(R.id.success_state_device_name_text);
        btnSuccessStateRetry = successLayout.findViewById(R.id.success_state_retry_btn);
        permissionLayout = view.findViewById(R.id.remote_open_permission_layout);
    }

    @Override
    public void init() {
        super.init();
        initList();
        lazyLoad = getArguments().getBoolean("intent_lazy_load");
        projectId = getArguments().getString("project_id");
        if (!lazyLoad) {
            // Posted rather than called directly, so the refresh runs on a later pass of the main
            // looper, after init has returned.
            mDeviceList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    autoRefresh();
                }
            }, 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false until the fragment is added and its view is shown, which keeps a
        // hint that arrives early from starting a load.
        if (isFirst && lazyLoad && isVisibleToUser && isVisible()) {
            isFirst = false;
            autoRefresh();
        }
    }

    /**
     * Changing the project reloads the list at once; the fragment keeps no per-project cache.
     */
    public void updateProjectId(String projectId) {
        this.projectId = projectId;
        autoRefresh();
    }

    public void autoRefresh() {
        // Returns without doing anything until initView has found the layout.
        if (refreshLayout == null){
            return;
        }
        // The spinner is shown first and onRefresh runs 500 ms later, so the user sees the refresh
        // start before the request goes out.
        mDeviceList.scrollToPosition(0);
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
        if (refreshLayout == null){
            return;
        }
        // Posted to the same view queue as autoRefresh's setRefreshing(true), so the stop cannot
        // run ahead of a start that is already queued.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void initList() {
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        mDeviceList.setLayoutManager(manager);
        mDeviceList.setEmptyView(emptyView, 0);
        mDeviceList.setNestedScrollingEnabled(false);
        mAdapter = new DeviceListAdapter(mActivity);
        mDeviceList.setAdapter(mAdapter);
        mDeviceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Odd positions sit in the right column and get a 5dp left gap, while even
                // positions get a 5dp right gap; positions 0 and 1 therefore end up 10dp apart.
                // Every cell also gets a 12dp gap below it.
                int pos = parent.getChildAdapterPosition(view);
                if (pos % 2 == 1){
                    outRect.left = SizeUtils.dp2px(5f);
                } else {
                    outRect.right = SizeUtils.dp2px(5f);
                }
                outRect.bottom = SizeUtils.dp2px(12f);
            }
        });
    }

    @Override
    public void initEvent() {
        btnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllRemoteDeviceActivity.startActivity(mActivity, projectId);
            }
        });
        btnErrorStateRetry.setOnClickListener(retryClickListener);
        btnSuccessStateRetry.setOnClickListener(retryClickListener);
        // Any tapped item starts an open request, including offline ones.
        mAdapter.setItemClickListener((view, doorDeviceBean) -> startOpen(doorDeviceBean));
        refreshLayout.setOnRefreshListener(this);
    }

    private void startOpen(DoorDeviceBean doorDeviceBean) {
        // Reached through the retry listener when no device has been chosen yet; it shows a prompt
        // and sends nothing.
        if (doorDeviceBean == null) {
            ToastUtils.showShort("请先选择要开的门");
        } else {
            RemoteOpenDoorRequestDTO request = new RemoteOpenDoorRequestDTO();
            request.setGenRecord(1);
            request.setDeviceName(doorDeviceBean.getDeviceName());
            request.setProductKey(doorDeviceBean.getProductKey());
            // 设置门的名字
            setTargetDeviceName(doorDeviceBean.getDeviceName());
            mAdapter.setTargetBean(doorDeviceBean);
            setStateView(STATE_ONGOING);
            // projectId is the value last set by init or updateProjectId.
            mPresenter.requestOpenDoor(projectId, request, doorDeviceBean);
        }
    }

    /**
     * A stateType outside the four constants hides all four panels.
     */
    private void setStateView(int stateType) {
        initLayout.setVisibility(stateType == STATE_INIT ? View.VISIBLE : View.GONE);
        ongoingLayout.setVisibility(stateType == STATE_ONGOING ? View.VISIBLE : View.GONE);
        successLayout.setVisibility(stateType == STATE_SUCCESS ? View.VISIBLE : View.GONE);
        errorLayout.setVisibility(stateType == STATE_ERROR ? View.VISIBLE : View.GONE);
    }

    /**
     * Both retry buttons resend the request for the device last passed to startOpen, even after a
     * success.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startOpen(mAdapter.getTargetBean());
        }
    };

    @Override
    public void showRemoteDeviceList(List<DoorDeviceBean> beans) {
        closeRefresh();
        mDeviceList.setStartCheck(true);
        permissionLayout.setVisibility(View.GONE);
        // The adapter shows at most 20 of these devices.
        mAdapter.setDataList(beans);
    }

    @Override
    public void requestDeviceListError(String error, boolean isPermissionEx) {
        closeRefresh();
        mDeviceList.setStartCheck(true);
        // A permission failure shows the permission panel instead of a toast; any other error
        // shows a toast and hides the panel.
        if (!isPermissionEx) {
            ToastUtils.showShort(error);
        }
        permissionLayout.setVisibility(isPermissionEx ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openDoorSuccess(DoorDeviceBean deviceBean) {
        ToastUtils.showShort("门已开");
        // The tapped device stays highlighted after success, because the adapter's target is left
        // unchanged.
        setStateView(STATE_SUCCESS);
    }

    @Override
    public void openDoorError(DoorDeviceBean deviceBean, String errorMsg) {
        ToastUtils.showShort(errorMsg);
        setStateView(STATE_ERROR);
    }

    @Override
    public void onRefresh() {
        // Asks for a single page of up to 1000 devices. Passing true makes the repository store
        // the list locally before handing it back.
        DeviceListRequestDTO requestDTO = new DeviceListRequestDTO();
        requestDTO.setProjectId(projectId);
        requestDTO.setPageNo(1);
        requestDTO.setPageSize(1000);
        mPresenter.requestDeviceList(requestDTO, true);
    }

    private void setTargetDeviceName(String name) {
        tvErrorStateDeviceName.setText(name);
        tvSuccessStateDeviceName.setText(name);
        tvOngoingStateDeviceName.setText(name);
    }
}
