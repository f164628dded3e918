/*
 * Request body for the picture upload, which sends the image as a Base64 string.
 */
package hik.ebg.livepreview.entry.request;

public class UploadPicRequestDTO {
    private String picBase64;

    public String getPicBase64() {
        return picBase64;
    }

    public void setPicBase64(String picBase64) {
        this.picBase64 = picBase64;
    }
}
