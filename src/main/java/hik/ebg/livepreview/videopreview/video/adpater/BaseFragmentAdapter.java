/*
 * Supplies a FragmentPagerAdapter from a list of fragments and optional page titles, and remembers
 * which fragment the pager last made primary. The constructors copy the given fragments into the
 * adapter's own list. setFragmentList instead replaces that list with the caller's list object.
 */
package hik.ebg.livepreview.videopreview.video.adpater;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList;
    private Fragment currentFragment;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> mFragments) {
        super(fm);
        // A null or empty list leaves the adapter with zero pages instead of failing.
        if (null == mFragments || mFragments.isEmpty()) {
            return;
        }
        this.fragmentList.addAll(mFragments);
    }

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> mFragments, List<String> titleList) {
        super(fm);
        if (null != mFragments && !mFragments.isEmpty()) {
            this.fragmentList.addAll(mFragments);
        }
        // The title list is kept as given, so it must have an entry for every page index or
        // getPageTitle throws.
        this.titleList = titleList;
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Updated each time the pager sets its primary page, so getCurrentFragment returns null
        // until the first such call.
        currentFragment = ((Fragment) object);
    }

    @Override
    public Fragment getItem(int position) {
        if (fragmentList == null) {
            return null;
        }
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titleList == null) {
            return null;
        }
        return titleList.get(position);
    }
}
