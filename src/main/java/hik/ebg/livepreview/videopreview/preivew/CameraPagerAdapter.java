/*
 * Keeps two parallel lists, region titles and their fragments. The page count comes from the title
 * list and each page title comes from the region's space name. initPageList appends one page with
 * a fixed title and setFragmentList appends a batch, and both notify the pager. Callers must keep
 * the two lists the same length, since a title without a fragment makes getItem return null.
 */
package hik.ebg.livepreview.videopreview.preivew;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import hik.ebg.livepreview.entry.bean.RegionBean;

import java.util.ArrayList;
import java.util.List;

public class CameraPagerAdapter extends FragmentPagerAdapter {

    private List<RegionBean> titleList = new ArrayList<>();

    private List<Fragment> fragmentList = new ArrayList<>();

    public CameraPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void initPageList(Fragment fragment) {
        RegionBean region = new RegionBean();
        region.setSpaceName("最近浏览");
        titleList.add(region);
        fragmentList.add(fragment);
        notifyDataSetChanged();
    }

    public void setFragmentList(List<RegionBean> list, List<Fragment> fragmentList) {
        titleList.addAll(list);
        this.fragmentList.addAll(fragmentList);
        notifyDataSetChanged();
    }

    public List<RegionBean> getTitleList() {
        // Returns the live list, so changes made through it skip notifyDataSetChanged.
        return titleList;
    }

    public RegionBean getSpecifiedRegionBean(int position) {
        if (titleList != null && titleList.size() > position) {
            return titleList.get(position);
        }
        return null;
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragmentList != null && fragmentList.size() > position) {
            return fragmentList.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (titleList != null && titleList.size() > 0) {
            return titleList.size();
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titleList != null && titleList.size() > position) {
            return titleList.get(position).getSpaceName();
        }
        return "";
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
