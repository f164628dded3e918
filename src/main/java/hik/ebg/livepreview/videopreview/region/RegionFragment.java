/*
 * Shows a four-column grid of regions for one project and lets the user switch project or pick a
 * region. Arguments built by newInstance give the project list, the current project id and the
 * selected space id. init builds the grid, then reads those arguments and schedules the first
 * request through the presenter, which answers through showRegionList or requestRegionListError.
 * Picking a project in the popup reloads the grid and reports the change to the OperationListener.
 * Tapping a region marks it, goes back and reports the tap, while isOpen tracks the header arrow
 * between the click and the popup's dismissal.
 */
package hik.ebg.livepreview.videopreview.region;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norbelia.rx_base.UserInfoManager;
import com.norbelia.rx_base.mvp.IMVPFragment;
import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.norbelia.rx_base.widget.TitleBarLayout;

import hik.ebg.cq.sunacproject.bean.ProjectBean;
import hik.ebg.cq.sunacproject.modal.ProjectInfoModal;
import hik.ebg.livepreview.R;
import hik.ebg.livepreview.entry.bean.RegionBean;
import hik.ebg.livepreview.entry.request.RegionBeanRequestDTO;
import hik.ebg.livepreview.videopreview.region.view.RegionDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter comes from IMVPFragment and this fragment is its view; without a listener set
 * through setOnOperationListener, project changes and taps only update this screen.
 */
public class RegionFragment extends IMVPFragment<RegionContract.IView, RegionPresenter> implements RegionContract.IView {
    /**
     * Both callbacks run only after this fragment has updated its own header, id and selection.
     */
    public interface OperationListener {
        /**
         * 更改项目
         * @param originRegion 项目下的区域
         * @param curProject 项目
         */
        void changeProject(RegionBean originRegion,ProjectBean curProject);

        /**
         * 点击Item
         * @param clickPosition
         * @param projectId
         * @param projectName
         * @param region
         */
        void onItemClickListener(int clickPosition,String projectId,String projectName,RegionBean region);
    }

    /**
     * Packs the values initIntent reads back; the list must be an ArrayList because it is cast to
     * one for the Bundle, and cameraIndex becomes the selected space id.
     */
    public static RegionFragment newInstance(List<ProjectBean> projectBeanList, String projectId, String cameraIndex) {
        Bundle args = new Bundle();
        args.putString(INTENT_SELECT_INDEX,cameraIndex);
        args.putString(INTENT_PROJECT_ID,projectId);
        args.putParcelableArrayList(INTENT_PROJECT_LIST, (ArrayList<? extends Parcelable>) projectBeanList);
        RegionFragment fragment = new RegionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 所有摄像机的空间
     */
    public static final String ALL_CAMERA_SPACE_ID = "0x123";
    /**
     * 最近摄像机的空间
     */
    public static final String RECENT_CAMERA_SPACE_ID = "0x456";
    /**
     * Bundle keys for the arguments that newInstance writes and initIntent reads.
     */
    private static final String INTENT_PROJECT_LIST = "intent_project_list";
    private static final String INTENT_SELECT_INDEX = "intent_select_index";
    public static final String INTENT_PROJECT_ID = "intent_project_id";
    public static final String INTENT_PROJECT_NAME = "intent_project_name";

    private List<ProjectBean> mProjectList = new ArrayList<>();
    /**
     * mSelectId starts as the all-cameras id, but initIntent replaces it with the cameraIndex
     * argument.
     */
    private String mSelectId = ALL_CAMERA_SPACE_ID,mProjectId;

    private RecyclerView mRegionListView;
    private RegionListAdapter mRegionListAdapter;
    private TextView tvProject;
    private ImageView ivArrow;
    private RelativeLayout btnSelect;
    private TitleBarLayout titleBarLayout;
    private OperationListener mOperationListener;

    /**
     * True while the project popup is open and the arrow is turned 180 degrees; it is set by the
     * header click and cleared on dismiss.
     */
    private boolean isOpen;

    /**
     * Kept as a field so showRegionList can reset it before each new data set.
     */
    private RegionDecoration decoration;

    @Override
    public int createView() {
        return R.layout.rx_preview_region_list_fragment;
    }

    @Override
    public void initView(View rootView) {
        mRegionListView =(RecyclerView)rootView.findViewById(R.id.region_rv);
        titleBarLayout = rootView.findViewById(R.id.title_bar);
        btnSelect = rootView.findViewById(R.id.project_info_layout);
        tvProject = rootView.findViewById(R.id.option_btn);
        ivArrow = rootView.findViewById(R.id.title_arrow);
    }

    @Override
    public void init() {
        super.init();
        // initList must run before initIntent, because the delayed request and refreshSelectedItem
        // both use the adapter that initList creates.
        initList();
        initIntent();
    }

    private void initList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity,4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // 下一项需要换行时，当前项占满本行剩余的列
                int spanSize = 1;
                // A cell takes one column unless the next item starts a new row; then the cell
                // stretches to the row end, using i%4, or (i-2)%4 when the next item's type is 1,
                // as its column. For example, i=5 before a wrapping item gives 5%4=1 and span 3,
                // and i=6 before a wrapping type-1 item gives (6-2)%4=0 and span 4. The last item
                // and an empty or null list keep span 1.
                if (mRegionListAdapter.getDataList() != null && i < mRegionListAdapter.getDataList().size()-1 ){
                    RegionBean regionBean = mRegionListAdapter.getItemData(i + 1);
                    if (regionBean.isShouldWrap()){
                        int spanCount = (i %4);
                        if (regionBean.getType() == 1){
                            spanCount = (i-2)%4;
                        }
                        spanSize = 4-spanCount;
                    }
                }
                return spanSize;
            }
        });
        mRegionListView.setLayoutManager(gridLayoutManager);
        // The lookup reads the adapter only at layout time, so creating the adapter after
        // installing the lookup is enough.
        mRegionListAdapter = new RegionListAdapter(mActivity);
        mRegionListView.setAdapter(mRegionListAdapter);
        mRegionListView.setNestedScrollingEnabled(false);
        decoration = new RegionDecoration(mActivity,mRegionListView);
        mRegionListView.addItemDecoration(decoration);
    }

    private void initIntent(){
        Bundle bundle = getArguments();
        mSelectId = bundle.getString(INTENT_SELECT_INDEX);
        mProjectList = bundle.getParcelableArrayList(INTENT_PROJECT_LIST);
        mProjectId = bundle.getString(INTENT_PROJECT_ID);
        // Shows the first project's name as a fallback, then the name of the project whose id
        // matches mProjectId if there is one. The selector and its arrow are active only when
        // there is more than one project.
        if (mProjectList != null && mProjectList.size() > 0){
            tvProject.setText(mProjectList.get(0).getName());
            String projectName = "";
            for (int i = 0; i < mProjectList.size(); i++) {
                if (StringUtils.equals(mProjectId,mProjectList.get(i).getProjectId())){
                    projectName = mProjectList.get(i).getName();
                    tvProject.setText(projectName);
                    break;
                }
            }
            btnSelect.setEnabled(mProjectList.size() > 1);
            ivArrow.setVisibility(mProjectList.size() > 1?View.VISIBLE:View.GONE);
        }

        // The first request runs 500 ms later on the UI thread and reads mProjectId only at that
        // moment, so a project picked in the meantime is the one requested.
        tvProject.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestRegionList(mProjectId);
            }
        },500);

    }

    private void requestRegionList(String projectId){
        // Builds the request from the logged-in account and the given project, re-marks mSelectId
        // as selected, and hands the request to the presenter, whose callbacks arrive in
        // showRegionList or requestRegionListError.
        RegionBeanRequestDTO requestBean = new RegionBeanRequestDTO();
        requestBean.setAccountId(UserInfoManager.getInstance().getAccountId());
        requestBean.setProjectId(projectId);
        refreshSelectedItem(mSelectId);
        mPresenter.requestRegionList(requestBean);
    }

    public void setOnOperationListener(OperationListener operationListener){
        this.mOperationListener = operationListener;
    }

    @Override
    public void initEvent() {
        mRegionListAdapter.setItemClickListener(new CommonAdapter.OnItemClickListener<RegionBean>() {
            @Override
            public void onItemClick(int position, RegionBean itemData) {
                // Marks the tapped region and closes this screen through the activity's back
                // handling. It then reports the position, the current project id, the header's
                // project name and the region.
                refreshSelectedItem(itemData.getSpaceId());
                mActivity.onBackPressed();
                if (mOperationListener != null){
                    mOperationListener.onItemClickListener(position,mProjectId,tvProject.getText().toString(),itemData);
                }
            }
        });

        titleBarLayout.setOnLeftIconClickListener(new TitleBarLayout.OnLeftIconClickListener() {
            @Override
            public void onLeftClick() {
                mActivity.onBackPressed();
            }
        });
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotates using the state before the toggle, so a closed arrow turns 0 to 180
                // degrees; isOpen becomes true before the popup opens.
                rotateArrow(ivArrow,isOpen);
                isOpen = !isOpen;
                showProjectInfoModal();
            }
        });

    }

    /**
     * 箭头旋转
     * @param view
     * @param isOpen
     */
    public static void rotateArrow(ImageView view,boolean isOpen){
        // Pivots on the view's centre, and fillAfter keeps the final angle, so the arrow stays
        // flipped until the next call turns it back. With isOpen true the turn runs from 180 to 0
        // degrees.
        float pivotX = view.getWidth()/2f;
        float pivotY = view.getHeight()/2f;
        float fromDegrees = 0f;
        float toDegrees = 180f;
        if (isOpen){
            fromDegrees = 180f;
            toDegrees = 0f;
        }
        RotateAnimation animation = new RotateAnimation(fromDegrees,toDegrees,pivotX,pivotY);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        view.startAnimation(animation);
    }

    /**
     * 展现项目管理modal
     */
    private void showProjectInfoModal() {
        ProjectInfoModal projectInfoModal = new ProjectInfoModal(mActivity);
        // The popup lists mProjectList and receives the header's current name as its selection.
        projectInfoModal.setDataList(mProjectList,tvProject.getText().toString());
        projectInfoModal.setOnItemClickListener(new ProjectInfoModal.OnItemClickListener() {
            @Override
            public void onItemClickListener(ProjectBean projectBean) {
                // Updates the header and id, scrolls to the top and requests the new project's
                // regions. The selection is then reset to all cameras, overriding the mSelectId
                // the request just applied, and the id is stored under sp_key_project_id.
                tvProject.setText(projectBean.getName());
                mProjectId = projectBean.getProjectId();
                mRegionListView.scrollToPosition(0);
                requestRegionList(mProjectId);
                refreshSelectedItem(ALL_CAMERA_SPACE_ID);
                SPUtils.getInstance().put("sp_key_project_id",mProjectId);
                if (mOperationListener != null){
                    // The request above is not awaited, so item 0 comes from the list the adapter
                    // holds at this moment.
                    mOperationListener.changeProject(mRegionListAdapter.getItemData(0), projectBean);
                }
            }
        });
        projectInfoModal.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal turns the arrow back from the open state and clears the flag,
                // whichever way the popup closed.
                rotateArrow(ivArrow,isOpen);
                isOpen = false;
            }
        });
        projectInfoModal.showModal(btnSelect);
    }


    private void refreshSelectedItem(String spaceId){
        // Stores the id in the adapter, which redraws every cell to move the highlight.
        mRegionListAdapter.setSelectName(spaceId);
    }

    @Override
    public void showRegionList(List<RegionBean> dataList) {
        // The decoration's state is reset before the adapter receives the new list and redraws.
        decoration.reset();
        mRegionListAdapter.setDataList(dataList);
    }

    @Override
    public void requestRegionListError(String errorMsg) {
        // The error text appears as a short toast, and the list already shown stays as it was.
        ToastUtils.showShort(errorMsg);
    }
}
