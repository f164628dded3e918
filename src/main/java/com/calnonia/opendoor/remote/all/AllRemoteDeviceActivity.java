/*
 * Shows a paged, searchable list of remote doors for the project ID passed in the Intent, and
 * opens a door when an item is tapped. A refresh resets pageNo to 1 and clears mData, and
 * scrolling to the end increments pageNo. Each page goes through the presenter, whose callbacks
 * either append the results to mData or roll back a failed page. A permission-limit error brings
 * up a dedicated layout. The title bar's right text routes to the history screen for the same
 * project. initEvent relies on mAdapter, which initList creates from init.
 */
package com.calnonia.opendoor.remote.all;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norbelia.rx_base.mvp.IMVPActivity;
import com.norbelia.rx_base.recyclerview.EmptyAbleSwipeRecyclerView;
import com.norbelia.rx_base.widget.BaseSearchBar;
import com.norbelia.rx_base.widget.TitleBarLayout;
import com.calnonia.opendoor.R;
import com.calnonia.opendoor.bean.DoorDeviceBean;
import com.calnonia.opendoor.bean.request.DeviceListRequestDTO;
import com.calnonia.opendoor.bean.request.RemoteOpenDoorRequestDTO;
import com.calnonia.opendoor.remote.IRemoteContentContract;
import com.calnonia.opendoor.remote.RemoteContentPresenter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 远程所有门禁设备列表的接口需要指定项目ID，因此此界面需要从外面获取ProjectId，通过Intent将项目ID传到此界面
 * 展示远程所有门禁设备搜索的界面，也可根据输入名称进行搜索
 */
public class AllRemoteDeviceActivity extends IMVPActivity<IRemoteContentContract.IView, RemoteContentPresenter> implements IRemoteContentContract.IView,
        SwipeRefreshLayout.OnRefreshListener, SwipeRecyclerView.LoadMoreListener {
    private TitleBarLayout titleBarLayout;
    private BaseSearchBar searchBar;
    private TextView btnCancel;
    private EmptyAbleSwipeRecyclerView mListView;
    private SwipeRefreshLayout refreshLayout;
    private View permissionLayout;
    private View emptyView;

    private DeviceListAdapter mAdapter;
    private String projectId, deviceName;
    /**
     * A 1-based page index: onRefresh resets it, onLoadMore increments it and a failed load-more
     * decrements it.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Holds every loaded page. It stays null until the first successful response and is cleared,
     * not replaced, on refresh.
     */
    private List<DoorDeviceBean> mData = null;//当前可使用的数据

    @Override
    public void createView() {
        setContentView(R.layout.calnonia_all_remote_device_list_activity);
        titleBarLayout = findViewById(R.id.title_layout);
        btnCancel = findViewById(R.id.btn_cancel);
        searchBar = findViewById(R.id.search_bar);
        mListView = findViewById(R.id.list_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        emptyView = findViewById(com.norbelia.rx_base.R.id.empty_layout);
        permissionLayout = $(R.id.remote_open_permission_layout);
    }

    @Override
    public void init() {
        super.init();
        // Used for every list request, each open-door call and the history route; startActivity is
        // the helper that supplies it.
        projectId = getIntent().getStringExtra("project_id");
        initList();
        autoRefresh();
    }

    @Override
    public void initEvent() {
        refreshLayout.setOnRefreshListener(this);
        // Tapping an item sends an open request at once; startOpen guards against a null bean with
        // a toast.
        mAdapter.setItemClickListener((pos, data) -> {
            startOpen(data, pos);
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(searchBar.getEditText());
            }
        });
        titleBarLayout.setOnRightTextClickListener(new TitleBarLayout.OnRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                ARouter.getInstance().build("/open_door_manager/djh/history")
                        .withString("project_id", projectId)
                        .navigation();
            }
        });
        searchBar.setOperationListener(new BaseSearchBar.OperationListener() {
            @Override
            public void clearText() {
                // Clearing the search bar drops the name filter and reloads from page 1.
                deviceName = "";
                autoRefresh();
            }
        });
        searchBar.setEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers an Enter key press that carries no search action, so both kinds
                // of submit start a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    // deviceName is set before the empty check, so an empty submit clears the
                    // filter without reloading.
                    deviceName = searchBar.getEditText().getText().toString();
                    if (StringUtils.isEmpty(searchBar.getEditText().getText().toString())) {
                        ToastUtils.showShort("搜索内容不能为空");
                        // Returning true consumes the action; the valid path below returns false
                        // and leaves the editor's default handling in place.
                        return true;
                    }
                    KeyboardUtils.hideSoftInput(searchBar.getEditText());
                    autoRefresh();
                }
                return false;
            }
        });
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(layoutManager);
        mListView.setEmptyView(emptyView, 1);
        mListView.setNestedScrollingEnabled(false);
        mListView.useDefaultLoadMore();
        // Auto load-more calls onLoadMore when the list scrolls to its end.
        mListView.setAutoLoadMore(true);
        mListView.setLoadMoreListener(this);
        mAdapter = new DeviceListAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first item gets a 16dp top gap, while every item gets a 12dp bottom
                // gap, so neighbouring rows sit 12dp apart.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = SizeUtils.dp2px(16);
                }
                outRect.bottom = SizeUtils.dp2px(12);
            }
        });
    }

    private void startOpen(DoorDeviceBean data, int position) {
        if (data == null) {
            ToastUtils.showShort("请先选择要开的门");
            return;
        }
        RemoteOpenDoorRequestDTO openDoorRequest = new RemoteOpenDoorRequestDTO();
        openDoorRequest.setGenRecord(1);
        openDoorRequest.setDeviceName(data.getDeviceName());
        openDoorRequest.setProductKey(data.getProductKey());
        // Marks the tapped row before the request; the result callbacks only show a toast and
        // leave the selection as set here.
        mAdapter.setSelectPosition(position);
        mPresenter.requestOpenDoor(projectId, openDoorRequest, data);
    }


    public void autoRefresh() {
        // Returns early if createView has not found the refresh layout yet.
        if (refreshLayout == null) {
            return;
        }
        // Jumps back to the top, then turns the spinner on in a posted runnable and calls
        // onRefresh 500 ms after that.
        mListView.scrollToPosition(0);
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

    @Override
    public void showRemoteDeviceList(List<DoorDeviceBean> data) {
        closeRefresh();
        // mData is created lazily here and appended to, so a refresh must clear it first, which
        // onRefresh does.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(data);
        mListView.setStartCheck(true);
        permissionLayout.setVisibility(View.GONE);
        mAdapter.setDataList(mData);
        // The first argument marks an empty page and the second whether more may follow. With
        // pageSize 20, a 20-item page allows another load-more, while a 7-item page ends paging.
        mListView.loadMoreFinish(data.size() == 0, data.size() == pageSize);
    }

    @Override
    public void requestDeviceListError(String msg, boolean isPermissionLimit) {
        closeRefresh();
        // A permission limit is shown through permissionLayout rather than a toast.
        if (!isPermissionLimit) {
            ToastUtils.showShort(msg);
        }
        mListView.setStartCheck(true);
        // Undoes the increment from onLoadMore so the same page is asked for again. A failed page
        // 1 keeps pageNo at 1 and shows no load-more error.
        if (pageNo > 1) {
            pageNo--;
            mListView.loadMoreError(0, msg);
        }
        permissionLayout.setVisibility(isPermissionLimit ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openDoorSuccess(DoorDeviceBean bean) {
        ToastUtils.showShort("门已开");
    }

    @Override
    public void openDoorError(DoorDeviceBean bean, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        if (mData != null) {
            // Clearing rather than nulling lets showRemoteDeviceList append page 1 to the same
            // list.
            mData.clear();
        }
        requestDeviceList();
    }

    private void requestDeviceList() {
        DeviceListRequestDTO request = new DeviceListRequestDTO();
        request.setPageNo(pageNo);
        request.setPageSize(pageSize);
        request.setProjectId(projectId);
        request.setDeviceName(deviceName);
        // false asks for the current device list rather than the history list.
        mPresenter.requestDeviceList(request, false);
    }

    /**
     * A launch helper that stores projectId under the same project_id key that init reads.
     */
    public static void startActivity(Context context, String projectId) {
        Intent intent = new Intent();
        intent.setClass(context, AllRemoteDeviceActivity.class);
        intent.putExtra("project_id", projectId);
        context.startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // pageNo is rolled back if the request fails, so a failed page is requested again by the
        // next load more.
        pageNo++;
        requestDeviceList();
    }
}
