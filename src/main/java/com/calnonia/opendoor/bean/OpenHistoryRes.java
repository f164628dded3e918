/*
 * One page of access-history results wrapping a list of entries, which is null when not filled.
 */
package com.calnonia.opendoor.bean;

import java.util.List;

/**
 * @description 通行记录分页结果
 */
public class OpenHistoryRes {

    private List<OpenDoorHistoryItemBean> list;

    public List<OpenDoorHistoryItemBean> getList() {
        return list;
    }
}
