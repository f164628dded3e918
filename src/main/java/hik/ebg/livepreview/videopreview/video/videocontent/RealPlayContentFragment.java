/*
 * Hosts the camera list for a project. It reads the project id and an optional JSON payload from
 * its arguments, then resolves the real project id from SharedPreferences or, failing that,
 * through the presenter. Once resolved, it adds a CameraInfoFragment into its container. The
 * search bar forwards text to that list and refreshes it on a search action. The region picker,
 * opened as an overlay, updates the region label and reloads the list. Both showProjectList and
 * transformSuccess set realProjectId before calling initCameraFragment.
 */
package hik.ebg.livepreview.videopreview.video.videocontent;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norbelia.rx_base.mvp.IMVPFragment;
import com.norbelia.rx_base.widget.BaseSearchBar;

import hik.ebg.cq.sunacproject.bean.ProjectBean;
import hik.ebg.livepreview.R;
import hik.ebg.livepreview.entry.bean.CameraInfoBean;
import hik.ebg.livepreview.entry.bean.RegionBean;
import hik.ebg.livepreview.videopreview.camear.CameraInfoFragment;
import hik.ebg.livepreview.videopreview.preivew.PreviewActivity;
import hik.ebg.livepreview.videopreview.region.RegionFragment;
import hik.ebg.livepreview.videopreview.video.bean.TransmissionBean;

import java.util.List;

public class RealPlayContentFragment extends IMVPFragment<RealPlayContentContract.IView, RealPlayContentPresenter> implements RealPlayContentContract.IView {

    private TextView btnSelectRegion;
    private TextView tvRegion;
    private BaseSearchBar searchBar;
    private List<ProjectBean> projectList;
    private CameraInfoFragment cameraInfoFragment;
    private TransmissionBean transmissionBean;

    /**
     * Space id of the currently selected region; it is passed to RegionFragment so the picker can
     * show the current choice, and is replaced whenever a region is picked.
     */
    private String selectedSpaceId = "0x123";
    private String projectId;
    /**
     * Id handed to the camera list. It comes from the SharedPreferences cache keyed by projectId,
     * from the conversion callback, or from the automatically selected project.
     */
    private String realProjectId;


    /**
     * Arguments go into a Bundle so they survive fragment recreation; init reads them back under
     * the same "project_id" and "payload" keys.
     */
    public static RealPlayContentFragment newInstance(String payload, String projectId) {
        Bundle bundle = new Bundle();
        bundle.putString("project_id", projectId);
        bundle.putString("payload", payload);
        RealPlayContentFragment fragment = new RealPlayContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int createView() {
        return R.layout.fragment_preview_container;
    }

    @Override
    public void initView(View view) {
        tvRegion = view.findViewById(R.id.tv_region_name);
        searchBar = view.findViewById(R.id.rl_search_layout);
        btnSelectRegion = view.findViewById(R.id.btn_choose_region);
    }

    @Override
    public void init() {
        super.init();

        //默认隐藏选择区域
        btnSelectRegion.setVisibility(View.GONE);
        //默认隐藏搜索控件
        searchBar.setVisibility(View.GONE);

        // getArguments must be non-null here, so the fragment has to be created through
        // newInstance.
        projectId = getArguments().getString("project_id");
        // The converted id is cached under the raw project id as key; transformSuccess writes that
        // entry, so after one successful conversion this lookup lets requestProjectId skip the
        // network call.
        realProjectId = SPUtils.getInstance().getString(projectId);

        String payload = getArguments().getString("payload");
        // The payload is optional; when it is empty, transmissionBean stays null and is passed to
        // the camera list as null.
        if (!StringUtils.isEmpty(payload)) {
            transmissionBean = GsonUtils.fromJson(payload, TransmissionBean.class);
        }
        requestProjectId();
    }

    /**
     * Uses the cached id when present, otherwise asks the presenter to convert; both paths reach
     * initCameraFragment, the conversion path asynchronously through transformSuccess.
     */
    private void requestProjectId() {
        if (com.norbelia.rx_base.utils.StringUtils.isEmptyStr(realProjectId)) {//查询缓存有没有对应的realProjectId
            //请求转化 spaceId
            mPresenter.transformProjectId(projectId);
        } else {
            initCameraFragment();
        }
    }

    private void initCameraFragment() {
        // The camera fragment is built once, so it keeps the realProjectId and payload it was
        // first given; commitAllowingStateLoss lets the add proceed even if a callback arrives
        // after state has been saved.
        if (cameraInfoFragment == null) {
            cameraInfoFragment = CameraInfoFragment.newInstance(realProjectId, transmissionBean);
        }
        getChildFragmentManager().beginTransaction()
                .add(R.id.camera_container, cameraInfoFragment).commitAllowingStateLoss();

    }

    public String getProjectId() {
        return realProjectId;
    }

    @Override
    public void initEvent() {

        btnSelectRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The region picker needs the project list, which only showProjectList fills;
                // until then a toast is shown instead.
                if (projectList != null && projectList.size() > 0) {
                    showRegionFragment();
                } else {
                    ToastUtils.showShort("暂无项目信息， 请退出后重试");
                }
            }
        });

        searchBar.addTextChangeListener(new SimpleTextWatch() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Text changes reach the camera list only once it exists, since it is added after
                // the project id is resolved.
                if (cameraInfoFragment != null) {
                    cameraInfoFragment.updateSearchKey(searchBar.getEditText().getText().toString());
                }
            }
        });
        searchBar.setEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // IME_NULL covers the Enter key on hardware keyboards. Returning true for empty
                // input consumes the event; a non-empty search refreshes the list, hides the
                // keyboard and returns false.
                if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_NULL) {
                    if (StringUtils.isEmpty(searchBar.getEditText().getText().toString())) {
                        ToastUtils.showShort("搜索内容不能为空");
                        return true;
                    } else {
                        cameraInfoFragment.autoRefresh();
                        KeyboardUtils.hideSoftInput(searchBar.getEditText());
                    }
                }
                return false;
            }
        });
    }

    private CameraInfoFragment.OnItemClickListener onItemClickListener = new CameraInfoFragment.OnItemClickListener() {
        @Override
        public void onItemClickListener(CameraInfoBean cameraInfoBean) {
            ((PreviewActivity) mActivity).realplay();
        }
    };

    /**
     * @description： 展示
     */
    private void showRegionFragment() {
        // The picker gets the full project list plus the current ids, and is added over the
        // activity content with the bottom dialog animations. It is pushed on the back stack under
        // "region", so Back closes it.
        RegionFragment regionFragment = RegionFragment.newInstance(projectList, realProjectId, selectedSpaceId);
        regionFragment.setOnOperationListener(new RegionFragment.OperationListener() {
            @Override
            public void onItemClickListener(int index, String projectId, String realProjectId, RegionBean regionBean) {
                // Picking a region updates the label and selection, then reloads the camera list
                // for that region and project id.
                RealPlayContentFragment.this.projectId = projectId;
                tvRegion.setText(regionBean.getSpaceName());
                tvRegion.setText(regionBean.getSpaceName());
                selectedSpaceId = regionBean.getSpaceId();
                cameraInfoFragment.resetRefresh(regionBean, projectId);
            }

            @Override
            public void changeProject(RegionBean regionBean, ProjectBean projectBean) {
                // When the project changes, its id is taken from the chosen ProjectBean before the
                // camera list is reloaded.
                projectId = projectBean.getProjectId();
                tvRegion.setText(regionBean.getSpaceName());
                tvRegion.setText(regionBean.getSpaceName());
                selectedSpaceId = regionBean.getSpaceId();
                cameraInfoFragment.resetRefresh(regionBean, projectId);
            }
        });
        getFragmentManager().beginTransaction()
                .setCustomAnimations(com.norbelia.rx_base.R.anim.rx_bottom_dialog_enter, com.norbelia.rx_base.R.anim.rx_bottom_dialog_outside,
                        com.norbelia.rx_base.R.anim.rx_bottom_dialog_enter, com.norbelia.rx_base.R.anim.rx_bottom_dialog_outside)
                .add(android.R.id.content, regionFragment)
                .addToBackStack("region")
                .commitAllowingStateLoss();
    }

    // ---------------presenter -----------
    @Override
    public void showProjectList(List<ProjectBean> beanList) {
        // A null or empty list ends here with a toast, and loading is dismissed here because
        // nothing else follows.
        if (beanList == null || beanList.size() <= 0) {
            ToastUtils.showShort("暂未配置项目信息");
            dismissLoading();
            return;
        }
        // With a saved project id, the matching project is picked; without one, the first is
        // picked. Example: saved id B with list [A, B] picks B, and no saved id picks A. A saved
        // id missing from the list leaves nothing selected, and the method returns.
        String selectedProjectId = SPUtils.getInstance().getString("sp_key_project_id");
        ProjectBean selectProjectBean = null;
        //自动选择一个项目
        if (!com.norbelia.rx_base.utils.StringUtils.isEmptyStr(selectedProjectId)) {
            for (int i = 0; i < beanList.size(); i++) {
                if (com.norbelia.rx_base.utils.StringUtils.equals(selectedProjectId, beanList.get(i).getProjectId())) {
                    selectProjectBean = beanList.get(i);
                    break;
                }
            }
        } else {
            selectProjectBean = beanList.get(0);
        }
        if (selectProjectBean == null) {
            return;
        }
        //重新存储
        SPUtils.getInstance().put("sp_key_project_id", selectProjectBean.getProjectId());
        realProjectId = selectProjectBean.getProjectId();
        initCameraFragment();
        // projectList is stored last; the region button checks it to decide whether the picker may
        // open.
        this.projectList = beanList;
    }

    @Override
    public void requestProjectListError(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void transformSuccess(String projectId, String realProjectId) {
        // Caching under the raw project id lets init find this value next time and skip the
        // conversion.
        this.realProjectId = realProjectId;
        //缓存
        SPUtils.getInstance().put(projectId, realProjectId);
        initCameraFragment();
    }

    @Override
    public void transformError(String error) {
        ToastUtils.showShort(error);
    }
}
