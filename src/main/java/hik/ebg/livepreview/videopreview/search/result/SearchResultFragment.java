/*
 * Shows paged camera search results with pull-to-refresh and automatic load-more, and sends the
 * chosen camera to a host listener. Its arguments fix the project, space, list type and initial
 * key, and startSearch can replace the key later. Every request is built in requestCameraInfoList
 * from pageNo, and the presenter answers through showSearchResultList or showSearchError.
 * onRefresh resets pageNo to 1 and the answer replaces the list, while load-more increments it and
 * the answer is appended, so this shared pageNo decides how each answer is applied.
 */
package hik.ebg.livepreview.videopreview.search.result;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.norbelia.rx_base.UserInfoManager;
import com.norbelia.rx_base.mvp.IMVPFragment;
import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.norbelia.rx_base.recyclerview.EmptyAbleSwipeRecyclerView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import hik.ebg.livepreview.R;
import hik.ebg.livepreview.entry.bean.CameraInfoBean;
import hik.ebg.livepreview.entry.request.CameraInfoRequestDTO;
import hik.ebg.livepreview.entry.request.RecentBrowseCameraRequestDTO;
import hik.ebg.livepreview.videopreview.search.OnItemClickListener;

import java.util.List;

public class SearchResultFragment extends IMVPFragment<SearchResultContract.IView, SearchResultPresenter> implements SearchResultContract.IView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument keys written by newInstance and read back in initIntent.
     */
    private static final String INTENT_TYPE = "intent_type";
    private static final String INTENT_SEARCH_KEY = "intent_search_key";
    private static final String INTENT_PROJECT_ID = "intent_project_id";
    private static final String INTENT_SPACE_ID = "intent_space_id";

    private String projectId;
    private String spaceId;
    /**
     * Read from the arguments; decides which request requestCameraInfoList builds.
     */
    private int type;
    /**
     * Search text, sent as the camera name of each request.
     */
    private String key;

    /**
     * Create the fragment here, since initIntent reads getArguments() without a null check.
     */
    public static SearchResultFragment newInstance(String key, String projectId, String spaceId, int type) {
        Bundle args = new Bundle();
        args.putInt(INTENT_TYPE, type);
        args.putString(INTENT_SEARCH_KEY, key);
        args.putString(INTENT_PROJECT_ID, projectId);
        args.putString(INTENT_SPACE_ID, spaceId);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private EmptyAbleSwipeRecyclerView mListView;
    private ResultListAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private SwipeRefreshLayout mRefreshLayout;
    private View emptyView;

    /**
     * The page being requested, starting at 1: onRefresh resets it and each load-more adds one, so
     * two load-mores after a refresh ask for page 3 of 20 cameras.
     */
    private int pageNo = 1;
    private int pageSize = 20;


    public void setOnItemCLickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int createView() {
        return R.layout.rx_search_result_fragment;
    }

    @Override
    public void initView(View view) {
        mListView = (EmptyAbleSwipeRecyclerView) view.findViewById(R.id.list_view);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        emptyView = view.findViewById(com.norbelia.rx_base.R.id.empty_layout);
    }

    @Override
    public void init() {
        super.init();
        initList();
        // The key is read from the arguments unless startSearch has already set it.
        initIntent();
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mListView.setLayoutManager(layoutManager);
        mAdapter = new ResultListAdapter(mActivity);
        mListView.setAdapter(mAdapter);
        // Load-more is triggered by scrolling to the end and runs the listener set in initEvent.
        mListView.useDefaultLoadMore();
        mListView.setAutoLoadMore(true);
        mListView.setEmptyView(emptyView, 1);
    }

    private void initIntent() {
        type = getArguments().getInt(INTENT_TYPE);
        spaceId = getArguments().getString(INTENT_SPACE_ID);
        projectId = getArguments().getString(INTENT_PROJECT_ID);
        if (key == null) {
            key = getArguments().getString(INTENT_SEARCH_KEY);
        }
    }


    @Override
    public void initEvent() {
        mAdapter.setItemClickListener(new CommonAdapter.OnItemClickListener<CameraInfoBean>() {
            @Override
            public void onItemClick(int position, CameraInfoBean bean) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(this);
        // pageNo is incremented before the request, so its answer arrives with pageNo above 1 and
        // is appended.
        mListView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNo++;
                requestCameraInfoList();
            }
        });
    }


    public void autoRefresh() {
        // Does nothing before initView has run, since the refresh layout is still null then.
        if (mRefreshLayout == null) {
            return;
        }
        mListView.scrollToPosition(0);
        // The spinner is switched on from the layout's message queue, and onRefresh runs 500 ms
        // later through a Handler on that same thread.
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
     * Called by the host with a new key; before init this only stores the key, which initIntent
     * then keeps.
     */
    public void startSearch(String key) {
        this.key = key;
        autoRefresh();
    }


    @Override
    public void showSearchResultList(List<CameraInfoBean> list, boolean hasMore) {
        mListView.setStartCheck(true);
        // A null page stops both the refresh spinner and load-more, reporting no data and no
        // further pages.
        if(list == null){
            mRefreshLayout.setRefreshing(false);
            mListView.loadMoreFinish(false,false);
            return;
        }
        // Page 1 comes from a refresh, so it replaces the data and stops the spinner, while later
        // pages are appended.
        if(pageNo == 1){
            mRefreshLayout.setRefreshing(false);
            mAdapter.setDataList(list);
        }else {
            mAdapter.addDataList(list);
        }
        // Passes whether this page was empty and whether more pages exist, which lets load-more
        // continue or ends it.
        mListView.loadMoreFinish(list.isEmpty(), hasMore);
    }

    @Override
    public void showSearchError(String errMsg) {
        mListView.setStartCheck(true);
        // The error is shown as a short toast.
        ToastUtils.showShort(errMsg);
        if (pageNo == 1) {
            pageNo--;
        }
        // Both the spinner and load-more are stopped, whatever the page.
        mRefreshLayout.setRefreshing(false);
        mListView.loadMoreFinish(false, false);
    }


    @Override
    public void onRefresh() {
        // Resetting to page 1 makes showSearchResultList replace the list rather than append to
        // it.
        pageNo = 1;
        requestCameraInfoList();
    }

    /**
     * Builds the request for the current pageNo; the answer comes back through
     * showSearchResultList or showSearchError.
     */
    private void requestCameraInfoList() {
        // The recent-browse request has no space ID but sends the current account ID.
        // Type 3 (recent browses) searches the recent-browse list, every other type the camera
        // list, as the camera grid does.
        if (type != 3) {
            CameraInfoRequestDTO requestDTO = new CameraInfoRequestDTO();
            requestDTO.setPageNo(pageNo);
            requestDTO.setPageSize(pageSize);
            requestDTO.setCameraName(key);
            requestDTO.setProjectId(projectId);
            requestDTO.setSpaceId(spaceId);
            mPresenter.startSearch(requestDTO);
        } else {
            RecentBrowseCameraRequestDTO  requestDTO = new RecentBrowseCameraRequestDTO ();
            requestDTO.setProjectId(projectId);
            requestDTO.setCameraName(key);
            requestDTO.setAccountId(UserInfoManager.getInstance().getAccountId());
            requestDTO.setPageNo(pageNo);
            requestDTO.setPageSize(pageSize);
            mPresenter.startSearchBrowse(requestDTO);
        }
    }


}
