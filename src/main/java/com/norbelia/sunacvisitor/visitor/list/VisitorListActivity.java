/*
 * Shows a paged list of visitor records for one project and opens the detail and booking screens
 * from it. The routed projectId must first be turned into realProjectId. That result is cached in
 * SPUtils under projectId, so a later launch can skip the lookup. Refresh, load-more and the visit
 * button each check realProjectId. If it is empty, they ask the presenter to translate first, and
 * saveProjectId then resumes either the list request or the permission check, as chosen by
 * fromList. pageNo is shared by refresh, load-more and the result callbacks, which read it to
 * decide between replacing and appending rows.
 */
package com.norbelia.sunacvisitor.visitor.list;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norbelia.rx_base.UserInfoManager;
import com.norbelia.rx_base.mvp.IMVPActivity;
import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.norbelia.rx_base.recyclerview.EmptyAbleSwipeRecyclerView;
import com.norbelia.rx_base.utils.GrowingIOUtils;
import com.norbelia.rx_base.utils.LogUtils;
import com.norbelia.rx_base.utils.ScreenBarUtils;
import com.norbelia.rx_base.utils.StringUtils;
import com.norbelia.sunacvisitor.R;
import com.norbelia.sunacvisitor.entity.bean.VisitorBean;
import com.norbelia.sunacvisitor.entity.request.VisitorListRequestDTO;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

/**
 * 预约记录
 */
@Route(path = "/visitor_manager/visitor-entry")
public class VisitorListActivity extends IMVPActivity<VisitorListContract.IView,VisitorListPresenter> implements
        SwipeRefreshLayout.OnRefreshListener, VisitorListContract.IView {

    private static final String TAG = "VisitorListActivity";
    /**
     * onActivityResult refreshes the list only for these two request codes, and only when the
     * result is RESULT_OK.
     */
    private static final int VISITOR_DETAIL_REQUEST_CODE = 11;
    private static final int VISITOR_ORDER_REQUEST_CODE = 22;

    public String projectId; /*项目ID*/

    public String name;

    public String phone;

    private SwipeRefreshLayout mRefreshLayout;
    private EmptyAbleSwipeRecyclerView mListView;
    private TextView btnVisit;
    private View emptyView;

    private VisitorListAdapter mAdapter;

    /**
     * Every list and permission request sends this value. It is empty until it is read from
     * preferences or returned by translation.
     */
    private String realProjectId; /*项目编号*/

    /**
     * Stays 0 until the first refresh sets it to 1. Load-more increments it before requesting, and
     * an error rolls it back.
     */
    private int pageNo = 0;
    private int pageSize = 20;

    @Override
    public void createView() {
        ScreenBarUtils.setStatusBar(this, getResources().getColor(android.R.color.white));
        setContentView(R.layout.gx_activity_visitor_list);
        mRefreshLayout = $(R.id.refresh_layout);
        mListView = $(R.id.list_view);
        btnVisit = $(R.id.btn_visit);
        emptyView = $(com.norbelia.rx_base.R.id.empty_layout);
    }

    @Override
    public void init() {
        super.init();
        // Reads the mapping cached by an earlier saveProjectId, keyed by the raw projectId. If no
        // mapping is cached, the first refresh goes through translation.
        if (!StringUtils.isEmptyStr(projectId)) {
            realProjectId = SPUtils.getInstance().getString(projectId);
        }
        initList();
        autoRefresh();
        GrowingIOUtils.track(this, "visitor_appoint_record",
                "\u670d\u52a1", "\u667a\u6167\u670d\u52a1",
                "1", "\u9884\u7ea6\u8bb0\u5f55");
    }

    private void initList() {
        LogUtils.logARouterInfo("project_id",projectId);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mListView.setLayoutManager(manager);
        mAdapter = new VisitorListAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setAutoLoadMore(true);
        mListView.useDefaultLoadMore();
        mListView.setEmptyView(emptyView, 1);
        mListView.addItemDecoration(new ItemDecoration());
    }

    /**
     * Calling setRefreshing(true) from code does not fire onRefresh, so onRefresh is called by
     * hand 500 ms after the spinner shows. Posting to the layout waits until the view is attached.
     */
    public void autoRefresh() {
        // Returns early if createView has not yet bound the views.
        if (null == mRefreshLayout) {
            return;
        }
        mListView.scrollToPosition(0);
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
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
        if (null == mRefreshLayout) {
            return;
        }
        // Posted, so it runs after any spinner show already queued by autoRefresh rather than
        // before it.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void initEvent() {
        mRefreshLayout.setOnRefreshListener(this);

        mListView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Moves to the next page before the request is made. For example, after page 1
                // this becomes 2; if the request fails, showVisitorListError sets it back to 1.
                pageNo++;
                if (StringUtils.isEmptyStr(realProjectId)) {
                    // fromList=true makes saveProjectId request pageNo once the id is known.
                    mPresenter.transformProjectId(projectId, true);
                } else {
                    startRequestList(pageNo);
                }
            }
        });

        btnVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmptyStr(realProjectId)) {
                    // fromList=false makes saveProjectId run the permission check instead of
                    // loading the list.
                    mPresenter.transformProjectId(projectId, false);
                } else {
                    requestCheckPermission();
                }
            }
        });

        mAdapter.setItemClickListener(new CommonAdapter.OnItemClickListener<VisitorBean>() {
            @Override
            public void onItemClick(int position, VisitorBean bean) {
                // Passes the translated realProjectId, not the raw routed id. The detail screen's
                // RESULT_OK triggers a refresh.
                ARouter.getInstance()
                        .build("/visitor_manager/visitor-detail")
                        .withString("intent_order_id", bean.getOrderId())
                        .withString("visitor_id", bean.getVisitorId())
                        .withString("project_id", realProjectId)
                        .withInt("status_code", bean.getStatus())
                        .navigation(VisitorListActivity.this, VISITOR_DETAIL_REQUEST_CODE);
            }
        });

        // Publishes the routed name and phone on the shared UserInfoManager singleton.
        UserInfoManager.getInstance().setUserPhone(phone);
        UserInfoManager.getInstance().setUserName(name);
    }

    private void requestCheckPermission() {
        mPresenter.requestCheckPermission(UserInfoManager.getInstance().getAccountId(), realProjectId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            if (requestCode == VISITOR_DETAIL_REQUEST_CODE || requestCode == VISITOR_ORDER_REQUEST_CODE) {
                autoRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes showVisitorList replace the adapter data instead of appending to
        // it.
        pageNo = 1;
        if (StringUtils.isEmptyStr(realProjectId)) {
            mPresenter.transformProjectId(projectId, true);
        } else {
            startRequestList(pageNo);
        }
    }

    private void startRequestList(int pageNo) {
        VisitorListRequestDTO requestDTO = new VisitorListRequestDTO();
        requestDTO.setAccountId(UserInfoManager.getInstance().getAccountId());
        requestDTO.setPageNo(pageNo);
        requestDTO.setPageSize(pageSize);
        requestDTO.setProjectId(realProjectId);
        mPresenter.requestVisitorList(requestDTO);
    }

    @Override
    public void showVisitorList(List<VisitorBean> list,boolean hasMore) {
        // The presenter passes null when the response body is null. This stops the spinner and
        // ends load-more without marking the page as empty.
        if (list == null){
            closeRefresh();
            mListView.loadMoreFinish(false, hasMore);
            return;
        }

        // Page 1 comes from a refresh, so it replaces the rows; any later page is appended.
        if (pageNo == 1) {
            closeRefresh();
            mAdapter.setDataList(list);
        } else {
            mAdapter.addDataList(list);
        }
        mListView.setStartCheck(true);
        // The first argument reports whether this page was empty; hasMore comes from the
        // presenter's total-count check.
        mListView.loadMoreFinish(list.isEmpty(), hasMore);
    }

    @Override
    public void showVisitorListError(String msg) {
        closeRefresh();
        // Undoes the load-more increment so the same page is requested again. Page 1 is never
        // lowered.
        if (pageNo > 1) {
            pageNo--;
        }
        mListView.setStartCheck(true);
        ToastUtils.showShort(msg);
        mListView.loadMoreFinish(false, false);
    }

    @Override
    public void showPermissionResult(boolean hasPermission) {
        // The booking screen gets the permission flag; its RESULT_OK (code 22) refreshes the list.
        ARouter.getInstance()
                .build("/visitor_manager/visitor-order")
                .withString("project_id", realProjectId)
                .withBoolean("intent_permission", hasPermission)
                .navigation(VisitorListActivity.this, VISITOR_ORDER_REQUEST_CODE);
    }

    @Override
    public void showPermissionResultError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void saveProjectId(String projectId,String realProjectId,boolean fromList) {
        this.realProjectId = realProjectId;
        if (!StringUtils.isEmptyStr(projectId)) {
            SPUtils.getInstance().put(projectId, realProjectId);
        }

        if (fromList) {
            startRequestList(pageNo);
        } else {
            requestCheckPermission();
        }
    }

    @Override
    public void transformProjectIdError(String msg) {
        ToastUtils.showShort(msg);
        closeRefresh();
        mListView.setStartCheck(true);
    }
}
