/*
 * One page of records plus paging counters; only the list can be set here, and pageNo, pageSize
 * and total read 0 unless filled by other means.
 */
package com.norbelia.sunacvisitor.entity.response;

import com.norbelia.sunacvisitor.entity.bean.VisitorBean;

import java.util.List;

/**
 * One page of visitor records.
 */
public class VisitorListResponseDTO {

    /**
     * Null until set, and getList returns the stored reference itself rather than a copy.
     */
    private List<VisitorBean> list;
    private int pageNo;
    private int pageSize;
    private int total;

    public List<VisitorBean> getList() {
        return list;
    }

    public void setList(List<VisitorBean> list) {
        this.list = list;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }
}
