/*
 * Shows a paged two-column grid of cameras, taken from either the general camera list or the
 * recently browsed list, and picks which camera the preview plays. A refresh resets to page 1 and
 * asks the presenter, whose callbacks land in showCameraInfo or requestCameraInfoError, and
 * reaching the end of the grid asks for the next page. The playing camera is kept in the
 * VideoPlayingInfoInstance singleton, which the adapter reads to highlight a cell. Filters for
 * project, space, pubUtil, search key and type live in fields and are read each time a request is
 * built.
 */
package hik.ebg.livepreview.videopreview.camear;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norbelia.rx_base.UserInfoManager;
import com.norbelia.rx_base.mvp.IMVPFragment;
import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.norbelia.rx_base.recyclerview.EmptyAbleSwipeRecyclerView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import hik.ebg.livepreview.R;
import hik.ebg.livepreview.entry.bean.CameraInfoBean;
import hik.ebg.livepreview.entry.bean.RegionBean;
import hik.ebg.livepreview.entry.request.CameraInfoRequestDTO;
import hik.ebg.livepreview.entry.request.RecentBrowseCameraRequestDTO;
import hik.ebg.livepreview.entry.request.SaveBrowseRecordRequestDTO;
import hik.ebg.livepreview.videopreview.preivew.PreviewActivity;
import hik.ebg.livepreview.videopreview.video.VideoPlayingInfoInstance;
import hik.ebg.livepreview.videopreview.video.bean.TransmissionBean;

import java.util.List;

public class CameraInfoFragment extends IMVPFragment<CameraInfoContract.IView, CameraInfoPresenter>
        implements CameraInfoContract.IView, SwipeRefreshLayout.OnRefreshListener {


    private static final String TAG = "CameraInfoFragment";
    private static final String INTENT_PROJECT_ID = "intent_project_id";

    private SwipeRefreshLayout mRefreshLayout;
    private EmptyAbleSwipeRecyclerView mListView;
    private CameraInfoListAdapter mAdapter;
    private View emptyView;

    private String searchKey;
    private OnItemClickListener onItemClickListener;
    private String projectId;
    /**
     * Type 1 sets only pubUtil and type 2 only spaceId, and types -1 and 3 clear both.
     */
    private String pubUtil;
    private String spaceId;
    /**
     * Counts pages from 1: onRefresh sets it to 1, and each load-more adds one before the request
     * is built.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * Stays true until a page-1 result arrives with a list, and that result auto-plays its first
     * camera. While it is true, requests also carry the device from transmissionBean.
     */
    private boolean isFirst = true;

    private TransmissionBean transmissionBean;
    public static final int TYPE_RECENT_BROWSE = 1;
    public static final int TYPE_CAMERA = 2;
    /**
     * Holds the region type from resetRefresh. A value of 3 switches requests to the recently
     * browsed list, and any other value uses the camera list.
     */
    private int type = -1;


    /**
     * initIntent reads the project id and transmission bean back from these arguments, so the
     * fragment must be created here or getArguments() is null there.
     */
    public static CameraInfoFragment newInstance(String projectId, TransmissionBean transmissionBean) {
        Bundle args = new Bundle();
        args.putString(INTENT_PROJECT_ID, projectId);
        args.putParcelable("intent_transmission_bean", transmissionBean);
        CameraInfoFragment fragment = new CameraInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int createView() {
        return R.layout.rx_preview_camera_list_fragment;
    }


    @Override
    public void initView(View mBaseView) {
        mRefreshLayout = mBaseView.findViewById(R.id.swipe_refresh_layout);
        mListView = mBaseView.findViewById(R.id.list_view);
        emptyView = mBaseView.findViewById(com.norbelia.rx_base.R.id.empty_layout);

    }


    @Override
    public void init() {
        super.init();
        initList();
        initIntent();
        autoRefresh();
    }

    private void initList() {
        //网格布局展示
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        mListView.setLayoutManager(gridLayoutManager);
        mAdapter = new CameraInfoListAdapter(mActivity);
        mListView.useDefaultLoadMore();
        // Load-more fires automatically at the end of the list and calls the listener set in
        // initEvent.
        mListView.setAutoLoadMore(true);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(emptyView, 1);
        // Gives each cell 5dp on the left and right and 10dp above.
        mListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = SizeUtils.dp2px(5);
                outRect.right = SizeUtils.dp2px(5);
                outRect.top = SizeUtils.dp2px(10);
            }
        });
    }

    private void initIntent() {
        projectId = getArguments().getString(INTENT_PROJECT_ID);
        transmissionBean = getArguments().getParcelable("intent_transmission_bean");
    }

    /**
     * Only stores the key, which is sent with the next refresh or page request.
     */
    public void updateSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }


    /**
     * 下拉刷新
     */
    public void autoRefresh() {
        if (mRefreshLayout == null) {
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

    /**
     * Stores the project id even when spaceModel is null, but only a non-null model triggers a
     * refresh. An unlisted type is still stored but leaves spaceId and pubUtil as they were. For
     * example, type 1 with space id "A" gives a request with spaceId null and pubUtil "A".
     */
    public void resetRefresh(RegionBean spaceModel,String projectId) {
        this.projectId = projectId;
        if (spaceModel == null) {
            return;
        }
        type = spaceModel.getType();
        switch (spaceModel.getType()) {
            case -1:
                spaceId = null;
                pubUtil = null;
                break;
            case 1:
                this.spaceId = null;
                this.pubUtil = spaceModel.getSpaceId();
                break;
            case 2:
                this.spaceId = spaceModel.getSpaceId();
                this.pubUtil = null;
                break;
            case 3:
                spaceId= null;
                pubUtil = null;
                break;
            default:
                break;
        }
        autoRefresh();

    }

    /**
     * 关闭刷新
     */
    public void closeRefresh() {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);

            }
        });
    }


    @Override
    public void initEvent() {

        // A tap on the camera already playing does nothing. Otherwise the browse is recorded and
        // setPlaying runs before realplay, so the shared instance already holds the new camera
        // when playback starts.
        mAdapter.setItemClickListener(new CommonAdapter.OnItemClickListener<CameraInfoBean>() {
            @Override
            public void onItemClick(int position, CameraInfoBean data) {
                if (data.equals(VideoPlayingInfoInstance.getInstance().getPlayingCameraInfo())) {
                    return;
                }
                saveBrowseRecord(data);
                setPlaying(data);
                if (mActivity instanceof PreviewActivity) {
                    ((PreviewActivity) mActivity).realplay();
                }


            }
        });
        mListView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Moves the page counter forward before the request, so the request asks for the
                // next page.
                pageNo += 1;
                requestCameraInfoList();
            }
        });
        mRefreshLayout.setOnRefreshListener(this);
    }


    /**
     * Sends the device name, product key and logged-in account id. The outcome returns through
     * saveBrowseRecordSuccess or saveBrowseRecordError.
     */
    private void saveBrowseRecord(CameraInfoBean data) {
        if (data == null) {
            return;
        }

        SaveBrowseRecordRequestDTO requestDTO = new SaveBrowseRecordRequestDTO();
        requestDTO.setDeviceName(data.getDeviceName());
        requestDTO.setProductKey(data.getProductKey());
        requestDTO.setAccountId(UserInfoManager.getInstance().getAccountId());
        mPresenter.saveBrowseRecord(requestDTO);


    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(CameraInfoBean data);
    }

    /**
     * Changes the bean itself by stamping the current projectId on it, then stores it in the
     * shared singleton. The adapter then rebinds every cell so the highlight moves.
     */
    public void setPlaying(CameraInfoBean playingCameraInfo) {
        playingCameraInfo.setProjectId(projectId);
        VideoPlayingInfoInstance.getInstance().setPlayingCameraInfo(playingCameraInfo);
        if (mAdapter != null) {
            mAdapter.setPlaying(playingCameraInfo);
        }
    }

    @Override
    public void showCameraInfo(List<CameraInfoBean> data, boolean hasMore) {
        mListView.setStartCheck(true);
        //数据返回空则为异常数据
        if (data == null) {
            closeRefresh();
            mAdapter.setDataList(null);
            mListView.loadMoreFinish(false, false);
            return;
        }
        if (pageNo == 1) {
            mAdapter.setDataList(data);
            closeRefresh();
            if (!isFirst) {
                return;
            }
            isFirst = false;
            List<CameraInfoBean> dataList = mAdapter.getDataList();
            if (dataList != null && !dataList.isEmpty()) {
                setPlaying(dataList.get(0));
                if (mActivity instanceof PreviewActivity) {
                    ((PreviewActivity) mActivity).realplay();
                }
            } else if (getActivity() instanceof PreviewActivity) {
                ((PreviewActivity) mActivity).release();
            }
        } else {
            mAdapter.addDataList(data);
        }
        mListView.loadMoreFinish(data.isEmpty(), hasMore);

    }

    @Override
    public void requestCameraInfoError(String msg) {
        ToastUtils.showShort(msg);
        mListView.setStartCheck(true);
        closeRefresh();
        mListView.loadMoreFinish(false, false);
        if (pageNo == 1) {
            pageNo--;
        }
    }

    @Override
    public void saveBrowseRecordSuccess(CameraInfoBean data) {

    }

    @Override
    public void saveBrowseRecordError(String msg) {
        Log.i(TAG, "saveBrowseRecordError: error" + msg);
    }


    @Override
    public void onRefresh() {
        pageNo = 1;
        requestCameraInfoList();
    }

    private void requestCameraInfoList() {
        // type 3: recently browsed cameras
        if (type==3){
            // Filters the recent list only by project and search key; space, pubUtil and the
            // transmission device are not sent.
            RecentBrowseCameraRequestDTO requestDTO = new RecentBrowseCameraRequestDTO();
            requestDTO.setPageNo(pageNo);
            requestDTO.setPageSize(pageSize);
            requestDTO.setCameraName(searchKey);
            requestDTO.setProjectId(projectId);
            mPresenter.requestRecentBrowseCameraInfo(requestDTO);
            return;
        }
        CameraInfoRequestDTO requestDTO = new CameraInfoRequestDTO();
        // Until the first page loads, the camera in transmissionBean is targeted by device name
        // and product key. Its name is copied into searchKey, so it stays as a camera-name filter:
        // with name "Gate", the first request sends the device, the product key and "Gate", and
        // later ones only "Gate", until updateSearchKey changes it.
        if (isFirst && transmissionBean != null) {
            updateSearchKey(transmissionBean.getName());
            requestDTO.setDeviceName(transmissionBean.getDeviceName());
            requestDTO.setProductKey(transmissionBean.getProductKey());
        }
        requestDTO.setSpaceId(this.spaceId);
        requestDTO.setProjectId(this.projectId);
        requestDTO.setPageNo(this.pageNo);
        requestDTO.setPageSize(this.pageSize);
        // The request sends the pubUtil set in resetRefresh, or the fixed value "412" when none
        // is set.
        requestDTO.setPubUtil(this.pubUtil != null ? this.pubUtil : "412");
        requestDTO.setCameraName(this.searchKey);
        mPresenter.requestCameraInfo(requestDTO);
    }


}
