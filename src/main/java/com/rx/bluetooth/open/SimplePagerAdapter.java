/*
 * Feeds a list of fragments to a FragmentPagerAdapter and treats a null or empty list as zero
 * pages.
 */
package com.rx.bluetooth.open;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SimplePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList = new ArrayList<>();

    public SimplePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        // The caller's list object itself is stored, so later edits to that list change what
        // getCount and getItem return.
        this.fragmentList = fragmentList;

        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return (fragmentList == null || fragmentList.size() <= 0) ? null : fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return (fragmentList == null || fragmentList.size() <= 0) ? 0 : fragmentList.size();
    }

}
