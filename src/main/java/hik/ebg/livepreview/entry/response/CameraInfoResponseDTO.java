/*
 * One page of the camera query result, with its page number, page size, total count and the
 * cameras on that page. It is filled through the setters when the answer is read.
 */
package hik.ebg.livepreview.entry.response;
import hik.ebg.livepreview.entry.bean.CameraInfoBean;

import java.util.List;

/**
 * One page of cameras: page number, page size, total count and the cameras.
 */
public class CameraInfoResponseDTO {
    private int pageNum;
    private int pageSize;
    /**
     * Count of all matching cameras, not just those on this page, so the list can be shorter than
     * total.
     */
    private int total;
    /**
     * Stays null when the answer carries no list.
     */
    private List<CameraInfoBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CameraInfoBean> getList() {
        return list;
    }

    public void setList(List<CameraInfoBean> list) {
        this.list = list;
    }
}
