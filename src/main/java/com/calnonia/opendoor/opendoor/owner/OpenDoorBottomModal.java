/*
 * Shows a bottom sheet with one pager page for each open permission whose code is 9, 3 or 4, where
 * each page is a remote, Bluetooth or QR code fragment with its own tab header. newInstance puts
 * the OpenDoorBean into the arguments. onViewCreated binds the views, and onActivityCreated then
 * reads the bean and builds the pages before the tabs, because the tabs come from the adapter's
 * pages and from the tab data those pages register. The page that opens first is chosen from a tab
 * id saved per account in the "open_door" preferences, and each page change writes that id back.
 * onStart stretches the sheet to nearly full height and keeps it expanded, and both dismiss and
 * cancel tell the provider at the open-door route to hide.
 */
package com.calnonia.opendoor.opendoor.owner;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.norbelia.rx_base.UserInfoManager;
import com.norbelia.rx_base.provider.IOpenDoorProvider;
import com.norbelia.rx_base.utils.GrowingIOUtils;
import com.rx.bluetooth.open.SimplePagerAdapter;
import com.rx.bluetooth.open.owner.BluetoothOwnerFragment;
import com.rx.qrcode.open.QRCodeModalFragment;
import com.calnonia.opendoor.R;
import com.calnonia.opendoor.bean.CustomTabBean;
import com.calnonia.opendoor.bean.OpenDoorBean;
import com.calnonia.opendoor.bean.PermissionBean;
import com.calnonia.opendoor.impl.SimpleOnTabSelectedListener;
import com.calnonia.opendoor.remote.owner.RemoteContentFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Create it only through newInstance, because onActivityCreated reads its arguments without
 * checking them for null.
 */
public class OpenDoorBottomModal extends BottomSheetDialogFragment {

    private SimplePagerAdapter pagerAdapter;

    private TextView btnClose;

    private ViewPager mViewPager;

    /**
     * Stays -1 until calculateInitPosition sets it to a valid page or 0. The add*Page methods
     * compare it with each new page's index, so it must be computed before any page is added.
     */
    private int initPosition = -1;

    /**
     * Set in onStart only when the sheet view is found, which is why the callback and dismiss
     * check it for null.
     */
    private BottomSheetBehavior<FrameLayout> behavior;

    private TabLayout tabLayout;

    private OpenDoorBean openDoorResult;

    /**
     * Maps a page index to that page's tab name, permission code and icon. It is filled as pages
     * are added, then read to build the tab views and to save the selected tab id.
     */
    private SparseArray<CustomTabBean> tabTitleList;

    private LinearLayout permissionLayout;

    /**
     * Captured in onAttach and used as the inflation context for the tab views.
     */
    private Activity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context makes attaching
        // throw ClassCastException.
        this.mActivity = (Activity) context;
    }

    public static OpenDoorBottomModal newInstance(OpenDoorBean result) {
        Bundle bundle = new Bundle();
        // onActivityCreated reads the bean back under this same key.
        bundle.putSerializable("intent_open_door_result", result);
        OpenDoorBottomModal fragment = new OpenDoorBottomModal();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rx_open_door_modal_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These views are used in onActivityCreated, which runs after this method.
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        btnClose = (TextView) view.findViewById(R.id.btn_close);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        permissionLayout = (LinearLayout) view.findViewById(R.id.permission_layout);
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // Making the sheet container transparent leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Layout height and peek height get the same value, so the sheet opens at its full
            // size; getPeekHeight shows the figure.
            layoutParams.height = getPeekHeight();
            bottomSheet.setLayoutParams(layoutParams);
            behavior = BottomSheetBehavior.from(bottomSheet);
            // Registered here and removed again in dismiss.
            behavior.addBottomSheetCallback(callback);
            behavior.setPeekHeight(getPeekHeight());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public String getProjectId() {
        if (openDoorResult == null) {
            return null;
        }
        return openDoorResult.getProjectId();
    }

    protected int getPeekHeight() {
        // Screen height less 80dp: for example, a 2400px-tall screen at density 3 gives 2400 - 240
        // = 2160px.
        return getResources().getDisplayMetrics().heightPixels - SizeUtils.dp2px(80);
    }

    /**
     * As soon as a drag begins the behavior is told to go back to expanded, so a swipe is pulled
     * back instead of collapsing the sheet. onSlide does nothing.
     */
    private BottomSheetBehavior.BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                if (behavior != null) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    @Override
    public void dismiss() {
        if (behavior != null) {
            // Removing the callback stops it from acting on the behavior once this fragment is
            // gone.
            behavior.removeBottomSheetCallback(callback);
        }
        // OpenDoorImpl is registered at this route. Its hide() drops its references to this modal
        // and to its loading dialog, so the next request builds a new modal.
        IOpenDoorProvider provider = (IOpenDoorProvider) ARouter.getInstance().build("/open_door_manager/djh/open-door").navigation();
        provider.hide();

        super.dismiss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Back key and outside taps skip dismiss(), so the provider is told here as well.
        IOpenDoorProvider provider = (IOpenDoorProvider) ARouter.getInstance().build("/open_door_manager/djh/open-door").navigation();
        provider.hide();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null bean here is replaced with a new OpenDoorBean in initViewPager.
        openDoorResult = (OpenDoorBean) getArguments().getSerializable("intent_open_door_result");
        // Created before initViewPager because the add*Page methods fill it.
        tabTitleList = new SparseArray<>();
        // initViewPager must run before initTabLayout: setupWithViewPager makes one tab per
        // adapter page, and initTabView reads the tab data that the pages registered.
        initViewPager();
        initTabLayout();
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a tracking event for the close tap, then dismisses, which also notifies
                // the provider.
                GrowingIOUtils.track(requireContext(), "door_close", "\u4E00\u952E\u5F00\u95E8", "\u4E00\u952E\u5F00\u95E8", "0", "\u5173\u95ED");
                dismiss();
            }
        });
    }

    private void initTabLayout() {
        tabLayout.setSelectedTabIndicator(R.mipmap.calnonia_indicator_icon);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views can only
        // be set after this call.
        tabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            initTabView(i);
        }
        // Runs after the tabs exist, because it resizes the tab views already in the strip.
        initTabIndicatorSize();
        tabLayout.addOnTabSelectedListener(new SimpleOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                String trackKey;
                String trackName;
                // The tracking key and name depend on the tab position alone: positions 0 and 1
                // each map to one fixed pair, and any higher position maps to a third pair.
                if(tab.getPosition() == 0) {
                    trackKey = "door_network";

                } else if(tab.getPosition() == 1) {
                    trackKey = "door_bluetooth";
                } else {
                    trackKey = "door_qrcode";
                }
                if(tab.getPosition() == 0) {
                    trackName = "\u7F51\u7EDC\u5F00\u95E8";
                } else if(tab.getPosition() == 1) {
                    trackName = "\u84DD\u7259\u5F00\u95E8";
                } else {
                    trackName = "\u4E8C\u7EF4\u7801\u5F00\u95E8";
                }
                // The position is also sent as a string, for example "2" for the third tab.
                GrowingIOUtils.track(requireContext(), trackKey, trackName, "\u4E00\u952E\u5F00\u95E8", String.valueOf(tab.getPosition()), trackName);
            }
        });
    }

    /**
     * Uses reflection to reach the private slidingTabIndicator field, the LinearLayout that holds
     * the tab views, and gives each child a wrap-content width with 12dp margins on both sides. If
     * the field cannot be found or read, the stack trace is printed and the tabs keep their
     * default sizing.
     */
    private void initTabIndicatorSize() {
        Class<? extends TabLayout> tabLayoutClass = tabLayout.getClass();
        Field tabLayoutField;
        try {
            // getDeclaredField searches only the runtime class itself, not its superclasses.
            tabLayoutField = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            tabLayoutField.setAccessible(true);
            LinearLayout layout = (LinearLayout) tabLayoutField.get(tabLayout);
            int size = layout.getChildCount();
            for (int i = 0; i < size; i++) {
                View child = layout.getChildAt(i);
                // New params replace whatever each tab had before; at density 3, each margin is
                // 36px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.leftMargin = SizeUtils.dp2px(12);
                params.rightMargin = SizeUtils.dp2px(12);
                child.setLayoutParams(params);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private View createTabView(String tabTitle, int iconResId) {
        // Inflating with a null parent drops the root view's XML layout params.
        View tabItemView = LayoutInflater.from(mActivity).inflate(R.layout.calnonia_tab_item_layout, null);
        ImageView tabItemIcon = tabItemView.findViewById(R.id.tab_item_icon);
        TextView tabItemText = tabItemView.findViewById(R.id.tab_item_text);
        tabItemText.setText(tabTitle);
        tabItemIcon.setImageResource(iconResId);
        return tabItemView;
    }

    private void initViewPager() {
        // The child fragment manager makes the pages children of this dialog fragment.
        pagerAdapter = new SimplePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        List<Fragment> mFragmentList = new ArrayList<>();
        // Substituting an empty bean lets the getPermissionList call below run when no bean was
        // passed.
        if (openDoorResult == null) {
            openDoorResult = new OpenDoorBean();
        }
        List<PermissionBean> permissionList = openDoorResult.getPermissionList();
        if (permissionList != null) {
            tabLayout.setVisibility(permissionList.size() > 1 ? View.VISIBLE : View.GONE);
            // Must come before initFragmentPage, because each add*Page call compares initPosition
            // with the index its page will take.
            calculateInitPosition(permissionList);
            initFragmentPage(permissionList, mFragmentList);
        }
        pagerAdapter.setFragmentList(mFragmentList);
        // The limit equals the page count, so with 3 pages the limit is 3 and switching tabs keeps
        // every page fragment alive.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        // These two lines set the final visibility: with at least one page the tabs show and
        // permissionLayout is hidden; with no pages only permissionLayout shows.
        tabLayout.setVisibility(mFragmentList.size() > 0 ? View.VISIBLE : View.GONE);
        permissionLayout.setVisibility(mFragmentList.size() > 0 ? View.GONE : View.VISIBLE);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Saves the selected page's permission code under the account id, the same key
                // calculateInitPosition reads to pick the first page next time.
                CustomTabBean tabBean = tabTitleList.get(position);
                if (tabBean == null) {
                    return;
                }
                SPUtils.getInstance("open_door").put(UserInfoManager.getInstance().getAccountId(), tabBean.getTabId());
            }
        });
        // With no pages the adapter count is 0 and this call has no effect; otherwise initPosition
        // is already a valid index here.
        mViewPager.setCurrentItem(initPosition);
    }

    /**
     * Finds the page index of the open permission whose code was saved last, counting only the
     * entries that get a page (open, code 9, 3 or 4); if there is none, it falls back to 0.
     */
    private void calculateInitPosition(List<PermissionBean> permissionList) {
        //读取上次操作等用户操作信息
        int tabId = 0;
        // Without an account id the saved tab id stays 0, which matches none of the page codes, so
        // the first page is chosen.
        String accountId = UserInfoManager.getInstance().getAccountId();
        if (!StringUtils.isEmpty(accountId)) {
            tabId = SPUtils.getInstance("open_door").getInt(accountId, 0);
        }
        int totalCount = 0;
        for (int i = 0; i < permissionList.size(); i++) {
            PermissionBean permissionBean = permissionList.get(i);
            if (permissionBean != null && permissionBean.isOpen() && (permissionBean.getCode() == 9 || permissionBean.getCode() == 3 || permissionBean.getCode() == 4)) {
                // When the same code appears more than once, the later entry wins because
                // initPosition is overwritten.
                if (permissionBean.getCode() == tabId) {
                    initPosition = totalCount;
                }
                totalCount++;
            }
        }
        // Example: entries [3 open, 5 open, 9 closed, 4 open] with a saved id of 4 count only
        // codes 3 and 4, which gives position 1. A saved id of 9 matches nothing, so -1 becomes 0.
        initPosition = (initPosition < 0 || initPosition > (totalCount - 1)) ? 0 : initPosition;
    }

    /**
     * Adds pages in list order using the same filter as calculateInitPosition (non-null, open,
     * code 9, 3 or 4), so the indexes counted there match the real page indexes; all other codes
     * are skipped.
     */
    private void initFragmentPage(List<PermissionBean> permissionList, List<Fragment> fragmentList) {
        for (int i = 0; i < permissionList.size(); i++) {
            PermissionBean permissionBean = permissionList.get(i);
            if (permissionBean != null && permissionBean.isOpen()) {
                switch (permissionBean.getCode()) {
                    case 9:
                        addRemotePage(fragmentList);
                        break;
                    case 3:
                        addBluetoothPage(fragmentList);
                        break;
                    case 4:
                        addQRCodePage(fragmentList);
                        break;

                }
            }
        }
    }

    private void addRemotePage(List<Fragment> fragmentList) {
        // fragmentList.size() before the add is this page's index, so the flag is false only for
        // the page that opens first. For example, with initPosition 1, page 0 gets true and page 1
        // gets false.
        RemoteContentFragment remoteContentFragment = RemoteContentFragment.newInstance(openDoorResult.getProjectId(), initPosition != fragmentList.size());
        fragmentList.add(remoteContentFragment);
        // indexOf, called right after the add, returns the new page's index; code 9 is the value
        // the page-change listener saves for this page.
        tabTitleList.put(fragmentList.indexOf(remoteContentFragment), new CustomTabBean("\u7F51\u7EDC\u5F00\u95E8", 9, R.drawable.calnonia_tab_remote_item_selector));
    }

    private void addQRCodePage(List<Fragment> fragmentList) {
        // Follows the same index rule as addRemotePage and registers its tab under code 4.
        QRCodeModalFragment qrCodeOwnerFragment = QRCodeModalFragment.newInstance(openDoorResult.getProjectId(), true, initPosition != fragmentList.size());
        fragmentList.add(qrCodeOwnerFragment);
        tabTitleList.put(fragmentList.indexOf(qrCodeOwnerFragment), new CustomTabBean("\u4E8C\u7EF4\u7801\u5F00\u95E8", 4, R.drawable.calnonia_tab_qrcode_item_selector));
    }

    private void addBluetoothPage(List<Fragment> fragmentList) {
        // Follows the same index rule as addRemotePage and registers its tab under code 3.
        BluetoothOwnerFragment bluetoothOwnerFragment = BluetoothOwnerFragment.newInstance(null, openDoorResult.getProjectId(), initPosition != fragmentList.size());
        fragmentList.add(bluetoothOwnerFragment);
        tabTitleList.put(fragmentList.indexOf(bluetoothOwnerFragment), new CustomTabBean("\u84DD\u7259\u5F00\u95E8", 3, R.drawable.calnonia_tab_bluetooth_item_selector));
    }

    /**
     * Skips positions that have no tab data or no tab; otherwise it swaps the default tab content
     * for the inflated icon-and-text view.
     */
    private void initTabView(int position) {
        CustomTabBean customTabBean = tabTitleList.get(position);
        if (customTabBean == null) {
            return;
        }
        View tabView = createTabView(customTabBean.getTabName(), customTabBean.getResId());
        TabLayout.Tab tabAt = tabLayout.getTabAt(position);
        if (tabAt == null) {
            return;
        }
        tabAt.setCustomView(tabView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code -1 with RESULT_OK moves the pager back to page 0, without animation.
        // mViewPager is null if the view was never created.
        if (requestCode == -1
                && resultCode == Activity.RESULT_OK) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(0, false);
            }
        }
    }
}
