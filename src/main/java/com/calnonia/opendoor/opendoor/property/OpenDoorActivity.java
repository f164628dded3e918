/*
 * Shows a door-opening screen whose pages depend on the current project's permissions. On start it
 * asks the presenter for the project list. showProjectList picks the saved or first project and
 * requests its permissions. showPermission then builds a ViewPager with one fragment per open
 * permission of code 9, 4 or 3, and binds it to a TabLayout with custom tab views. Choosing
 * another project in the modal removes the old fragments and repeats the permission request. The
 * last selected tab is kept per account in the "open_door" preferences and restored through
 * initPosition, which position calculation, fragment creation and tab setup all share.
 */
package com.calnonia.opendoor.opendoor.property;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.norbelia.rx_base.UserInfoManager;
import com.norbelia.rx_base.mvp.IMVPActivity;
import com.norbelia.rx_base.utils.GrowingIOUtils;
import com.norbelia.rx_base.utils.StringUtils;
import com.rx.bluetooth.open.property.BluetoothPropertyFragment;
import com.rx.qrcode.open.QRCodeModalFragment;
import com.calnonia.opendoor.R;
import com.calnonia.opendoor.bean.CustomTabBean;
import com.calnonia.opendoor.bean.OpenDoorBean;
import com.calnonia.opendoor.bean.PermissionBean;
import com.calnonia.opendoor.remote.property.RemoteContentFragment;

import hik.ebg.cq.sunacproject.bean.ProjectBean;
import hik.ebg.cq.sunacproject.modal.ProjectInfoModal;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/open_door_manager/open_door/path")
public class OpenDoorActivity extends IMVPActivity<IOpenDoorContract.IView, OpenDoorPresenter> implements IOpenDoorContract.IView {
    private ImageView ivArrow;
    private View lineView;
    private TextView btnOption;
    private RelativeLayout btnFinish;
    private TextView btnRecord;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout permissionLayout;
    private SimplePagerAdapter pagerAdapter;
    /**
     * Maps each pager position to its tab name and code. initFragmentPage rebuilds it for each
     * project, and onPageSelected and initTabView read it.
     */
    private SparseArray<CustomTabBean> tabTitleList = new SparseArray<>();
    /**
     * Holds the arrow state: set true by an option click and reset to false when the modal is
     * dismissed. rotateArrow reads it to pick the rotation direction.
     */
    private boolean isOpen;
    /**
     * Position of the page selected when the pager is built. It is -1 until calculateInitPosition
     * runs. After that it is kept across project switches and updated on every page selection.
     */
    private int initPosition = -1;
    /**
     * Last non-empty project list, which the project modal shows.
     */
    private List<ProjectBean> projectList;

    @Override
    public void createView() {
        setContentView(R.layout.calnonia_activity_open_door_property);
        btnOption = (TextView) $(R.id.option_btn);
        ivArrow = (ImageView) $(R.id.title_arrow);
        lineView = $(R.id.title_line);
        btnFinish = (RelativeLayout) $(R.id.btn_finish);
        btnRecord = (TextView) $(R.id.btn_record);
        tabLayout = (TabLayout) $(R.id.tab_layout);
        viewPager = (ViewPager) $(R.id.view_pager);
        permissionLayout = (LinearLayout) $(R.id.permission_layout);
    }

    @Override
    public void init() {
        super.init();
        // Starts the chain of steps: project list, then permissions of the chosen project, then
        // the pager.
        mPresenter.requestProjectList();
    }

    @Override
    public void initEvent() {
        btnFinish.setOnClickListener(v -> finish());

        btnRecord.setOnClickListener(v -> {
            // Reads the project id stored by showProjectList or by a selection in the modal.
            String projectId = SPUtils.getInstance().getString("sp_key_project_id");
            ARouter.getInstance()
                    .build("/open_door_manager/djh/history")
                    .withString("project_id", projectId)
                    .navigation();
        });

        btnOption.setOnClickListener(v -> {
            // The arrow turns using the old flag value: false rotates it from 0 to 180 degrees as
            // the modal opens, and the dismiss listener turns it back.
            rotateArrow(ivArrow, isOpen);
            isOpen = !isOpen;
            showProjectInfoModal();
        });
    }

    /**
     * 填充viewPager数据
     */
    private void initViewPager(OpenDoorBean openDoorBean) {
        if (openDoorBean == null) {
            return;
        }
        // A new adapter is made for every permission result, so pages of a previous project are
        // not carried into the new pager.
        pagerAdapter = new SimplePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        List<Fragment> fragmentList = new ArrayList<>();
        //展示xx按钮
        List<PermissionBean> permissionList = openDoorBean.getPermissionList();
        if (permissionList != null) {
            //如果只有一个fragment，不显示tab栏
            tabLayout.setVisibility(permissionList.size() > 1 ? View.VISIBLE : View.GONE);
            //算出上次点击的tab位置
            calculateInitPosition(permissionList);
            initFragmentPage(permissionList, fragmentList, openDoorBean);
        }
        pagerAdapter.setFragmentList(fragmentList);
        // Keeps every page alive, because the offscreen limit equals the page count; for example,
        // 3 pages keep 3 neighbours on each side.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        tabLayout.setVisibility(fragmentList.size() > 0 ? View.VISIBLE : View.GONE);
        // a project switch builds the pager anew, so the listener of the last project goes
        viewPager.clearOnPageChangeListeners();
        permissionLayout.setVisibility(fragmentList.size() > 0 ? View.GONE : View.VISIBLE);
        // Records the selected page as initPosition and saves its tab id under the account id, so
        // the next visit restores it. The analytics event is chosen by position only: 0 is
        // network, 1 is bluetooth, and any other position is qrcode.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                initPosition = position;
                CustomTabBean bean = tabTitleList.get(position);
                if (bean == null) {
                    return;
                }
                //保存上次点击的位置
                SPUtils.getInstance("open_door").put(UserInfoManager.getInstance().getAccountId(), bean.getTabId());
                //网络开门、蓝牙开门、扫码开门
                String pageAction = position == 0 ? "door_network" : position == 1 ? "door_bluetooth" : "door_qrcode";
                String pageLabel = position == 0 ? "网络开门" : position == 1 ? "蓝牙开门" : "二维码开门";
                GrowingIOUtils.track(OpenDoorActivity.this, pageAction, pageLabel, "一键开门", String.valueOf(position), pageLabel);
            }
        });
        // Selects the restored page once the pages and the listener are in place.
        viewPager.setCurrentItem(initPosition);
    }

    /**
     * 添加页面
     *
     * @param permissionList
     * @param fragmentList
     * @param bean
     */
    private void initFragmentPage(List<PermissionBean> permissionList, List<Fragment> fragmentList, OpenDoorBean bean) {
        // Pages are added in permission-list order, and tabTitleList is keyed by each page's index
        // so that titles line up with pager positions. Closed permissions, null entries and codes
        // other than 9, 4 and 3 get no page.
        tabTitleList.clear();
        for (int i = 0; i < permissionList.size(); i++) {
            PermissionBean permissionBean = permissionList.get(i);
            if (permissionBean != null && permissionBean.isOpen()) {
                switch (permissionBean.getCode()) {
                    case 9:
                        addRemotePage(fragmentList, bean);
                        break;
                    case 4:
                        addQRCodePage(fragmentList, bean);
                        break;
                    case 3:
                        addBluetoothPage(fragmentList, bean);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 添加远程开门
     */
    private void addRemotePage(List<Fragment> fragmentList, OpenDoorBean bean) {
        // The index of the new fragment equals the list size before it is added, so the flag is
        // false only for the page at initPosition. For example, with initPosition 1 the second
        // page added gets false and the others get true.
        RemoteContentFragment fragment = RemoteContentFragment.newInstance(bean.getProjectId(), initPosition != fragmentList.size());
        fragmentList.add(fragment);
        tabTitleList.put(fragmentList.indexOf(fragment), new CustomTabBean("网络开门", 9));
    }

    /**
     * 添加二维码开门
     */
    private void addQRCodePage(List<Fragment> fragmentList, OpenDoorBean bean) {
        //二维码开门
        QRCodeModalFragment fragment = QRCodeModalFragment.newInstance(bean.getProjectId(), true, initPosition != fragmentList.size());
        // Uses the same initPosition test as addRemotePage, so only the initially shown page gets
        // false.
        fragmentList.add(fragment);
        tabTitleList.put(fragmentList.indexOf(fragment), new CustomTabBean("二维码开门", 4));
    }

    /**
     * 添加蓝牙开门
     */
    private void addBluetoothPage(List<Fragment> fragmentList, OpenDoorBean bean) {
        // Uses the same initPosition test as addRemotePage, so only the initially shown page gets
        // false.
        BluetoothPropertyFragment fragment = BluetoothPropertyFragment.newInstance(null, bean.getProjectId(), initPosition != fragmentList.size());
        fragmentList.add(fragment);
        tabTitleList.put(fragmentList.indexOf(fragment), new CustomTabBean("蓝牙开门", 3));
    }

    /**
     * 初始化tab
     */
    private void initTabLayout() {
        //设置tab栏间距
        LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
        // Draws a divider between tabs, with 18dp padding, on the strip that holds the tab views.
        mTabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        mTabStrip.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.calnonia_tab_item_divider_drawable));
        mTabStrip.setDividerPadding(SizeUtils.dp2px(18));
        // setupWithViewPager rebuilds the tabs, so the custom views must be set afterward; the
        // listeners of the last project go first.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {//循环对各个Tab中的标题TextView进行设置
            initTabView(i);
        }
        //初始选中的tab放大文字
        if (tabLayout.getTabCount() > 0) {
            ((TextView) tabLayout.getTabAt(initPosition).getCustomView()).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        //tab选中的监听
        tabLayout.addOnTabSelectedListener(new TabSelectAnimationListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    /**
     * 单独初始化每个tab样式
     */
    private void initTabView(int i) {
        //获取到对应的tab标题的字符串
        CustomTabBean bean = tabTitleList.get(i);
        // A position without a title entry keeps the default tab view.
        if (bean == null) {
            return;
        }
        View tabView = createTabView(bean.getTabName());
        //在设置tab的自定义view之前，必须要先获取到TabLayout自带的tab
        TabLayout.Tab tab = tabLayout.getTabAt(i);
        if (tab == null) {
            return;
        }
        //设置自定义的TabView
        tab.setCustomView(tabView);
    }

    /**
     * 创建tab
     */
    private View createTabView(String text) {
        // Inflated without a parent, so the tab receives the layout's root view itself.
        View view = LayoutInflater.from(this).inflate(R.layout.calnonia_property_tab_item_layout, null);
        TextView tabText = view.findViewById(R.id.item_tab_text);
        tabText.setText(text);
        return view;
    }

    /**
     * 计算初始化位置
     */
    private void calculateInitPosition(List<PermissionBean> permissionList) {
        //这里只实现记录上次点击的位置不记录项目切换，如果需要按项目切换则需要增加项目id作为key
        SPUtils spUtils = SPUtils.getInstance("open_door");
        // Reads the value that onPageSelected saved for this account, or 0 when none is saved.
        int code = spUtils.getInt(UserInfoManager.getInstance().getAccountId(), 0);
        //判断tab的数量
        int size = 0;
        for (int i = 0; i < permissionList.size(); i++) {
            PermissionBean permissionBean = permissionList.get(i);
            if (permissionBean == null) {
                continue;
            }
            // Counts only the permissions that initFragmentPage turns into pages, so size ends as
            // the page count and each counted index matches a pager position.
            if (permissionBean.isOpen() && (permissionBean.getCode() == 9 || permissionBean.getCode() == 4 || permissionBean.getCode() == 3)) {
                //如果code和上次点击的类型相同则用该页的位置（只数有页面的权限）
                if (permissionBean.getCode() == code) {
                    initPosition = size;
                }
                size += 1;
            }
        }
        //位置超出tab范围时重置为0
        initPosition = (initPosition < 0 || initPosition > size - 1) ? 0 : initPosition;
    }

    /**
     * 请求项目列表接口失败
     */
    @Override
    public void requestProjectListError(String msg) {
        ToastUtils.showShort(msg);
        // Without a project list, the project selector is disabled and its arrow hidden.
        btnOption.setClickable(false);
        ivArrow.setVisibility(View.GONE);

    }

    /**
     * 展示项目列表
     */
    @Override
    public void showProjectList(List<ProjectBean> list) {
        if (list == null || list.size() <= 0) {
            ToastUtils.showShort("暂未配置项目信息");
            // Loading is dismissed here because no permission request follows an empty list.
            dismissLoading();
            return;
        }
        //保存选择过的projectId
        ProjectBean oldBean = null;
        String oldProjectId = SPUtils.getInstance().getString("sp_key_project_id");
        // A saved id that is missing from the new list falls back to the first project.
        if (!StringUtils.isEmptyStr(oldProjectId)) {//判断是否是之前选择过的projectId
            for (int i = 0; i < list.size(); i++) {
                if (StringUtils.equals(oldProjectId, list.get(i).getProjectId())) {
                    oldBean = list.get(i);
                    break;
                }
            }
        } else {
            oldBean = list.get(0);
        }
        if (oldBean == null) {
            oldBean = list.get(0);
        }
        // Saves the chosen id so the record button and later visits use it.
        SPUtils.getInstance().put("sp_key_project_id", oldBean.getProjectId());
        btnOption.setText(oldBean.getName());
        //如果项目数量大于1，则箭头应可点击，并显示
        boolean enable = list.size() > 1;
        btnOption.setClickable(enable);
        ivArrow.setVisibility(!enable ? View.GONE : View.VISIBLE);
        projectList = list;
        mPresenter.checkPermission(oldBean.getProjectId());
    }

    /**
     * 展示权限
     */
    @Override
    public void showPermission(OpenDoorBean openDoorBean) {
        // Builds the pages before the tabs, because initTabLayout reads the adapter count and the
        // tabTitleList that initViewPager fills.
        initViewPager(openDoorBean);
        initTabLayout();
    }

    /**
     * 检查权限失败
     */
    @Override
    public void checkPermissionError(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * 显示项目列表
     */
    private void showProjectInfoModal() {
        //项目modal
        ProjectInfoModal modal = new ProjectInfoModal(this);
        // The current button text marks which entry in the modal is selected.
        modal.setDataList(projectList, btnOption.getText().toString());
        modal.setOnItemClickListener(bean -> {
            // Picking the project already shown does nothing, so no request is made.
            if (StringUtils.equals(btnOption.getText().toString(), bean.getName())) {
                return;
            }
            // FragmentPagerAdapter reuses fragments it finds in the FragmentManager by a tag built
            // from the container id and position. The old project's pages are therefore removed
            // now, before checkPermission builds new ones; otherwise the new adapter could show
            // them again.
            List<Fragment> fragmentList = pagerAdapter.getFragmentList();
            if (fragmentList != null && fragmentList.size() > 0) {
                for (int i = 0; i < fragmentList.size(); i++) {
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    supportFragmentManager.beginTransaction().remove(fragmentList.get(i)).commitNowAllowingStateLoss();
                }
            }
            SPUtils.getInstance().put("sp_key_project_id", bean.getProjectId());
            btnOption.setText(bean.getName());
            mPresenter.checkPermission(bean.getProjectId());
        });
        // Turns the arrow back (180 to 0 degrees while isOpen is true) and resets the flag for the
        // next click.
        modal.setOnDismissListener(() -> {
            rotateArrow(ivArrow, isOpen);
            isOpen = false;
        });
        modal.showModal(lineView);
    }

    /**
     * 箭头翻转
     */
    public static void rotateArrow(ImageView iv, boolean isOpen) {
        // The pivot is the view's centre. isOpen false rotates 0 to 180 degrees, true rotates 180
        // to 0, and fill-after keeps the end angle once the 200 ms animation finishes.
        float x = iv.getWidth() / 2.0f;
        float y = iv.getHeight() / 2.0f;
        float fromDegrees = 180f;
        float toDegrees = 0f;
        //箭头下
        if (!isOpen) {
            fromDegrees = 0f;
            toDegrees = 180f;
        }
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, x, y);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        iv.startAnimation(animation);
    }
}
