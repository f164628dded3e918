/*
 * Each of the three tab callbacks has an empty body. A subclass that overrides only onTabSelected
 * therefore ignores unselect and reselect events.
 */
package com.calnonia.opendoor.impl;

import com.google.android.material.tabs.TabLayout;

/**
 * @description TabLayout.OnTabSelectedListener 的空实现，按需覆写
 */
public class SimpleOnTabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
