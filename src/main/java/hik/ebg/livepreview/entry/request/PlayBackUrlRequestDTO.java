package hik.ebg.livepreview.entry.request;
/**
 * Request body of the record times and the playback URL of a camera between two times (milliseconds).
 */
public class PlayBackUrlRequestDTO {
    /**
     * deviceName and productKey identify the camera.
     */
    private String deviceName;
    private String productKey;
    /**
     * Both in milliseconds.
     */
    private long beginTime;
    private long endTime;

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

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
