package hik.ebg.livepreview.entry.response;
/**
 * Live stream URL of a camera.
 */
public class VideoUrlResponseDTO {
    private String url;

    /**
     * Live stream URL.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
