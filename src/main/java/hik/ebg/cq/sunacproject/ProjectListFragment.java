/*
 * Shows the project list in a pull-to-refresh RecyclerView. Each refresh asks the presenter for
 * the list, whether the user pulls or autoRefresh starts it. The presenter answers through
 * showProjectList or requestProjectListError, and both of these end the spinner through
 * closeRefresh.
 */
package hik.ebg.cq.sunacproject;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.norbelia.rx_base.mvp.IMVPFragment;
import com.norbelia.rx_base.recyclerview.CommonAdapter;

import hik.ebg.cq.sunacproject.bean.ProjectBean;

import java.util.List;

public class ProjectListFragment extends IMVPFragment<ProjectListContract.IView, ProjectListPresenter> implements SwipeRefreshLayout.OnRefreshListener, ProjectListContract.IView {

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mListView;

    private ProjectListAdapter mAdapter;

    public static ProjectListFragment newInstance() {
        return new ProjectListFragment();
    }

    @Override
    public int createView() {
        return R.layout.fragment_project_list;
    }

    @Override
    public void initView(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.refresh_layout);
        mListView = rootView.findViewById(R.id.list_view);
    }

    @Override
    public void init() {
        // initList must run before autoRefresh, because autoRefresh scrolls mListView. initEvent
        // also dereferences mAdapter and mRefreshLayout, so it relies on initView and initList
        // having already run.
        super.init();
        initList();
        autoRefresh();
    }

    /**
     * 自动刷新数据
     */
    public void autoRefresh() {
        // Returns quietly while the views are not yet bound, so a call before initView does
        // nothing.
        if (mRefreshLayout == null) {
            return;
        }
        mListView.scrollToPosition(0);
        // Posting to the layout's queue delays the spinner until the view can handle it. The inner
        // Handler is created on that same thread and fires onRefresh 500 ms later, so the spinner
        // is visible before the request starts.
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

    /**
     * 关闭刷新动画
     */
    public void closeRefresh() {
        if (mRefreshLayout == null) {
            return;
        }
        // Posted like autoRefresh, so the spinner is turned off through the view's own message
        // queue rather than directly in the caller.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setHasFixedSize(true);

        mAdapter = new ProjectListAdapter(mActivity);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setItemClickListener(new CommonAdapter.OnItemClickListener<ProjectBean>() {
            @Override
            public void onItemClick(int position, ProjectBean model) {

            }
        });
    }

    @Override
    public void onRefresh() {
        // autoRefresh also calls this, so a pulled refresh and an automatic refresh share one
        // request path.
        mPresenter.requestProjectList();
    }

    /**
     * 显示项目列表
     */
    @Override
    public void showProjectList(List<ProjectBean> list) {
        mAdapter.setDataList(list);
        closeRefresh();
    }

    @Override
    public void requestProjectListError(String message) {
        ToastUtils.showShort(message);
        closeRefresh();
    }
}
