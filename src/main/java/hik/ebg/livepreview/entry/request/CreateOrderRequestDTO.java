/*
 * Mutable request body of a patrol work order built from a camera snapshot. It carries the
 * camera's cameraDn and cameraPk, the space and project, and the order type and remark, plus the
 * uploaded picture as both an id and a URL.
 */
package hik.ebg.livepreview.entry.request;
/**
 * Request body of a patrol work order made from a camera snapshot.
 */
public class CreateOrderRequestDTO {
    private String spaceId;
    private String cameraDn;
    private String cameraPk;
    private String projectId;
    /**
     * Defaults to 0 when no type is set.
     */
    private int orderType;
    private String orderRemark;
    /**
     * picId and picUrl refer to the same uploaded snapshot, and both are filled before sending.
     */
    private String picId;
    private String picUrl;

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public String getCameraDn() {
        return cameraDn;
    }

    public void setCameraDn(String cameraDn) {
        this.cameraDn = cameraDn;
    }

    public String getCameraPk() {
        return cameraPk;
    }

    public void setCameraPk(String cameraPk) {
        this.cameraPk = cameraPk;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
