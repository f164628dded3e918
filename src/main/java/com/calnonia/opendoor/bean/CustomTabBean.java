/*
 * Describes one door-opening tab with a display name, an integer id and an optional icon resource
 * id, all read-only after construction.
 */
package com.calnonia.opendoor.bean;

/**
 * @description 开门方式 Tab：名称、权限码和图标
 */
public class CustomTabBean {

    private String tabName;
    private int tabId;
    private int resId;

    /**
     * Without an icon argument, resId stays 0, the int default.
     */
    public CustomTabBean(String tabName, int tabId) {
        this.tabName = tabName;
        this.tabId = tabId;
    }

    public CustomTabBean(String tabName, int tabId, int resId) {
        this(tabName, tabId);
        this.resId = resId;
    }

    public String getTabName() {
        return tabName;
    }

    public int getTabId() {
        return tabId;
    }

    public int getResId() {
        return resId;
    }
}
