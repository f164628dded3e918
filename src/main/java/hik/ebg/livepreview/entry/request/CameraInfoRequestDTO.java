/*
 * Mutable request body of camera queries, filled through setters before it is sent. The fields
 * cover two uses: paging through the cameras of a space or project with a category and name
 * filter, and naming one camera by deviceName and productKey.
 */
package hik.ebg.livepreview.entry.request;
/**
 * Request body of one camera page: space, project, page, category (pubUtil) and name filter; device name and product key pick one camera.
 */
public class CameraInfoRequestDTO {
    private String deviceName;
    private String productKey;
    private String spaceId;
    private String projectId;
    /**
     * pageNo and pageSize default to 0 unless they are set.
     */
    private int pageNo;
    private int pageSize;
    /**
     * Category filter of the camera query; left null unless set.
     */
    private String pubUtil;
    /**
     * Name filter; left null when no name is searched.
     */
    private String cameraName;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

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

    public String getPubUtil() {
        return pubUtil;
    }

    public void setPubUtil(String pubUtil) {
        this.pubUtil = pubUtil;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }
}
