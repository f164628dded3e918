package hik.ebg.livepreview.entry.request;
/**
 * Request body of a live stream URL: the camera, the URL scheme and the stream type (0 main stream).
 */
public class VideoUrlRequestDTO {
    private String deviceName;
    private String productKey;
    private String scheme;
    /**
     * 0 is the main stream, and an unset int is 0, so the main stream is the default.
     */
    private int streamType;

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

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
