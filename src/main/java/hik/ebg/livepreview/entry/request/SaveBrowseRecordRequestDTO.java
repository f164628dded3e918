/*
 * Mutable request body of a browse record: the camera, given by deviceName and productKey, and the
 * account that opened it.
 */
package hik.ebg.livepreview.entry.request;
/**
 * Request body recording that the account opened a camera.
 */
public class SaveBrowseRecordRequestDTO {
    private String deviceName;
    private String productKey;
    /**
     * Account that opened the camera; it fills the recent-browse list later.
     */
    private String accountId;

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

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
