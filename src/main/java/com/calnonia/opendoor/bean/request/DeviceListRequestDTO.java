/*
 * Request body for a paged device list query: a project id, a device name filter, and a page
 * number and size.
 */
package com.calnonia.opendoor.bean.request;

/**
 * @description 门禁设备列表请求
 */
public class DeviceListRequestDTO {

    private String projectId;
    private String deviceName;
    private int pageNo;
    private int pageSize;

    /**
     * Only projectId has a getter; the other three fields can only be written through their
     * setters.
     */
    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
