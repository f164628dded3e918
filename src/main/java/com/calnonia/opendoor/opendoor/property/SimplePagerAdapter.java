/*
 * Serves a replaceable list of prebuilt fragments to a ViewPager, with optional titles looked up
 * by position in a SparseArray. setFragmentList swaps the list and notifies the pager, and a null
 * or empty list gives a count of 0.
 */
package com.calnonia.opendoor.opendoor.property;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calnonia.opendoor.bean.CustomTabBean;

import java.util.ArrayList;
import java.util.List;

public class SimplePagerAdapter extends FragmentPagerAdapter {
    private SparseArray<CustomTabBean> tabTitleList;
    private List<Fragment> fragmentList;

    public SimplePagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
        this.fragmentList = new ArrayList<>();
    }

    public void setTabTitleList(SparseArray<CustomTabBean> tabTitleList) {
        this.tabTitleList = tabTitleList;
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        // Notifying makes the pager query getCount and its pages again.
        notifyDataSetChanged();
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList != null && fragmentList.size() > 0 ? fragmentList.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragmentList != null && fragmentList.size() > 0 ? fragmentList.size() : 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Returns a null title when there is no title map, the map is empty, or the position has
        // no entry.
        return tabTitleList != null && tabTitleList.size() > 0 && tabTitleList.get(position) != null ? tabTitleList.get(position).getTabName() : null;
    }
}
