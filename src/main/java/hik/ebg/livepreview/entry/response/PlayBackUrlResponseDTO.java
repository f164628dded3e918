package hik.ebg.livepreview.entry.response;
/**
 * Playback stream URL of a camera's recording.
 */
public class PlayBackUrlResponseDTO {
    private String url;

    /**
     * Playback stream URL.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
