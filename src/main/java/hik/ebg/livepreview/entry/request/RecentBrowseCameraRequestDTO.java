/*
 * Mutable request body of one page of recently browsed cameras, limited to one account and project
 * and optionally filtered by name.
 */
package hik.ebg.livepreview.entry.request;
/**
 * Request body of one page of the cameras the account browsed recently.
 */
public class RecentBrowseCameraRequestDTO {
    /**
     * Paging fields stay 0 unless they are set.
     */
    private int pageNo;
    private int pageSize;
    /**
     * Optional name filter; null unless set.
     */
    private String cameraName;
    private String projectId;
    private String accountId;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
