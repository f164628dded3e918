/*
 * Shows the people living in one selected room, found through a chain of three asynchronous
 * requests. init passes the current value of the public projectId field to the presenter to
 * resolve, and transformProjectIdSuccess stores the resolved id and asks for the room list.
 * requestRoomInfoListSuccess picks a default room and calls autoRefresh, which fetches the people
 * after a 500 ms delay. Choosing another room in the modal, or returning RESULT_OK from the detail
 * screen, runs autoRefresh again with the shared projectId and selectRoomId. Each failure callback
 * shows a toast and stops the refresh spinner.
 */
package com.calnonia.livetogether.ui.list;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.norbelia.rx_base.UserInfoManager;
import com.norbelia.rx_base.mvp.IMVPActivity;
import com.norbelia.rx_base.recyclerview.EmptyAbleSwipeRecyclerView;
import com.norbelia.rx_base.utils.LogUtils;
import com.norbelia.rx_base.widget.TitleBarLayout;
import com.calnonia.livetogether.R;
import com.calnonia.livetogether.bean.ConhabitDto;
import com.calnonia.livetogether.bean.RoomInfoResponseDTO;
import com.calnonia.livetogether.ui.Detail.LiveTogetherDetailActivity;
import com.calnonia.livetogether.widget.room.RoomInfoModal;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 同居人列表
 * @ClassName: LiveTogetherListActivity
 * @PackageName: com.calnonia.livetogether.ui.list
 */
@Route(path = "/housemate_manager/housemate-list")
public class LiveTogetherListActivity extends IMVPActivity<LiveTogetherListContract.IView, LiveTogetherPresenter>
        implements LiveTogetherListContract.IView {
    /**
     * Tags the detail screen's launch so onActivityResult can tell its result apart from others.
     */
    public static final int LIVE_TOGETHER_DETAIL_REQUEST_CODE = 100;
    public String TAG = "LiveTogetherListActivity";
    private TitleBarLayout titleBarLayout;
    private SwipeRefreshLayout mRefreshLayout;//刷新加载更多
    private EmptyAbleSwipeRecyclerView mListView;
    //适配器
    private LiveTogetherListAdapter togetherListAdapter;
    private int pageNo = 1;
    private int pageSize = 20;
    /*用户信息*/
    public String projectId, name, phone;
    private TextView tvSelectHouse, tvNumber;
    /**
     * Stays empty until a default room arrives or the user picks one; autoRefresh refuses to load
     * while it is empty.
     */
    private String selectRoomId;
    /**
     * Starts as an empty list so the room modal can open before the room list arrives;
     * requestRoomInfoListSuccess replaces the whole list.
     */
    private List<RoomInfoResponseDTO> roomInfoList = new ArrayList<RoomInfoResponseDTO>();
    private View emptyView;

    @Override
    public void createView() {
        setContentView(R.layout.calnonia_activity_live_together_list);
    }

    @Override
    public void init() {
        super.init();
        titleBarLayout = findViewById(R.id.live_together_list_title_bar);
        tvSelectHouse = findViewById(R.id.live_together_tv_select_house);
        tvNumber = findViewById(R.id.live_together_tv_number);
        mRefreshLayout = findViewById(R.id.live_together_list_refresh_layout);
        mListView = findViewById(R.id.live_together_list_view);
        emptyView = findViewById(com.norbelia.rx_base.R.id.empty_layout);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        togetherListAdapter = new LiveTogetherListAdapter(this);
        mListView.setAdapter(togetherListAdapter);
        mListView.setAutoLoadMore(true);
        mListView.useDefaultLoadMore(); //使用默认的加载更多的View
        mListView.setEmptyView(emptyView, 1);
        mListView.setStartCheck(true);
        // The adapter is still empty here, so the label first shows a count of 0 until
        // getConhabitListSuccess updates it.
        tvNumber.setText(getString(R.string.calnonia_live_together_people_number, togetherListAdapter.getItemCount()));
        LogUtils.d(TAG, "projectId:" + projectId);
        //获取projectId
        mPresenter.transformProjectId(projectId);
    }

    @Override
    public void initEvent() {
        tvSelectHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRoomInfoModal();
            }
        });
        //点击获取用户详情
        togetherListAdapter.setOnClickCollectionListener((position, itemData) -> {
            Intent intent = new Intent(LiveTogetherListActivity.this, LiveTogetherDetailActivity.class);
            intent.putExtra("live_together_detail_data", itemData);
            intent.putExtra("projectId", projectId);
            startActivityForResult(intent, LIVE_TOGETHER_DETAIL_REQUEST_CODE);
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                autoRefresh();
            }
        });
        // Stores whatever name and phone hold when initEvent runs into the shared user-info
        // singleton.
        UserInfoManager.getInstance().setUserPhone(phone);
        UserInfoManager.getInstance().setUserName(name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //详情页返回成功时刷新该页面
        if (resultCode == RESULT_OK && LIVE_TOGETHER_DETAIL_REQUEST_CODE == requestCode) {
            autoRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showRoomInfoModal() {
        RoomInfoModal roomInfoModal = new RoomInfoModal(this);
        // Gives the modal the latest room list and the label's current text, which is the selected
        // room's path once one is chosen.
        roomInfoModal.setDataList(roomInfoList, tvSelectHouse.getText().toString());
        //点击房间号回调
        roomInfoModal.setOnItemClickListener(new RoomInfoModal.OnItemClickListener() {
            @Override
            public void onItemClickListener(RoomInfoResponseDTO roomInfoResponseDTO) {
                // The label and selectRoomId must be updated before autoRefresh, because
                // autoRefresh reads selectRoomId to build the request.
                tvSelectHouse.setText(roomInfoResponseDTO.getRoomPath());
                selectRoomId = roomInfoResponseDTO.getRoomId();
                autoRefresh();
            }
        });
        roomInfoModal.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        roomInfoModal.showModal(tvNumber);
    }

    /**
     * 刷新动画
     */
    public void autoRefresh() {
        // Guards against calls made before init has looked up the views.
        if (mRefreshLayout == null) {
            return;
        }
        // With no room chosen (for example, when the room list was empty), no request is sent, and
        // the spinner is closed in case a swipe started it.
        if (TextUtils.isEmpty(selectRoomId)) {
            ToastUtils.showShort("房间ID为空");
            closeRefresh();
            return;
        }
        // Jumps to the top so the refresh spinner and the first rows are in view when the new data
        // lands.
        mListView.scrollToPosition(0);
        // Posting to the layout's queue lets setRefreshing run after the current layout pass. The
        // request then waits 500 ms, and it reads projectId and selectRoomId as they are when the
        // delayed runnable runs.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() { //延迟500ms
                    @Override
                    public void run() {
                        mPresenter.getConhabitList(projectId, selectRoomId);
                    }
                }, 500);
            }
        });
    }

    /**
     * 关闭加载进度条
     */
    public void closeRefresh() {
        if (mRefreshLayout == null) {
            return;
        }
        // Posted on the same queue as autoRefresh's setRefreshing(true), so a close requested
        // right after an open still runs after it.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Returns the first room whose defaultChoose is 1, otherwise the first room, or null for a
     * null or empty list. For example, [A(0), B(1), C(1)] gives B, and [A(0), B(0)] gives A.
     */
    private RoomInfoResponseDTO filterDefaultRoom(List<RoomInfoResponseDTO> roomInfoList) {
        RoomInfoResponseDTO roomInfoResponseDTO = null;
        if (roomInfoList != null && roomInfoList.size() > 0) {
            for (int i = 0; i < roomInfoList.size(); i++) {
                if (roomInfoList.get(i).getDefaultChoose() == 1) {
                    roomInfoResponseDTO = roomInfoList.get(i);
                    break;
                }
            }
        } else {
            return roomInfoResponseDTO;
        }
        if (roomInfoResponseDTO == null) {
            roomInfoResponseDTO = roomInfoList.get(0);
        }
        return roomInfoResponseDTO;
    }

    /**
     * 通过授权码获取项目ID回调
     */
    @Override
    public void transformProjectIdSuccess(String projectId) {
        // Replaces the value that was sent for resolving with the resolved id, which all later
        // room and people requests use.
        this.projectId = projectId;
        mPresenter.requestRoomInfoList(projectId);
    }

    /**
     * 通过授权码获取项目ID 失败
     */
    @Override
    public void transformProjectIdFail(String error) {
        // The chain stops here: no room list is requested, so selectRoomId keeps its previous
        // value.
        ToastUtils.showShort(error);
        closeRefresh();
    }

    /**
     * 获取房间列表+默认房间
     */
    @Override
    public void requestRoomInfoListSuccess(List<RoomInfoResponseDTO> roomInfoList) {
        this.roomInfoList = roomInfoList;
        // A null result only happens for an empty or null list, in which case the label and
        // selectRoomId keep their previous values.
        RoomInfoResponseDTO roomInfoResponseDTO = filterDefaultRoom(roomInfoList);
        if (roomInfoResponseDTO != null) {
            selectRoomId = roomInfoResponseDTO.getRoomId();
            tvSelectHouse.setText(roomInfoResponseDTO.getRoomPath());
        }
        // Runs even when no room was found; autoRefresh then toasts and stops if selectRoomId is
        // still empty.
        autoRefresh();
    }

    /**
     * 获取房间列表失败
     */
    @Override
    public void requestRoomInfoError(String error) {
        ToastUtils.showShort(error);
        closeRefresh();
    }

    @Override
    public void getConhabitListSuccess(List<ConhabitDto> conhabitDtoList) {
        closeRefresh();
        togetherListAdapter.setDataList(conhabitDtoList);
        // The count comes from the adapter after the new list is set, so it matches the rows
        // shown.
        tvNumber.setText(getString(R.string.calnonia_live_together_people_number, togetherListAdapter.getItemCount()));
    }

    @Override
    public void getConhabitListDError(String error) {
        closeRefresh();
        ToastUtils.showShort(error);
    }
}
