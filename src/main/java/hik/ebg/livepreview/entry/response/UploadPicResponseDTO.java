/*
 * Result of a DTO-based or multipart picture upload, which carries both the picture URL and the
 * picture id.
 */
package hik.ebg.livepreview.entry.response;

public class UploadPicResponseDTO {
    /**
     * cameraPictureUrl : 上传后的URL
     */

    private String cameraPictureUrl;
    /**
     * Returned together with the URL in the same upload response.
     */
    private String cameraPictureId;

    public String getCameraPictureUrl() {
        return cameraPictureUrl;
    }

    public void setCameraPictureUrl(String cameraPictureUrl) {
        this.cameraPictureUrl = cameraPictureUrl;
    }

    public String getCameraPictureId() {
        return cameraPictureId;
    }

    public void setCameraPictureId(String cameraPictureId) {
        this.cameraPictureId = cameraPictureId;
    }
}
