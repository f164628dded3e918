/*
 * Holds one camera's identity, space and picture details in a form Android can parcel between
 * components and that clone can duplicate. Identity for equals and hashCode rests on pkId alone,
 * so two beans with the same pkId but different names or playing flags count as the same camera in
 * sets and lists. Parcelling writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order.
 */
package hik.ebg.livepreview.entry.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbelia.rx_base.utils.StringUtils;

public class CameraInfoBean implements Parcelable, Cloneable {

    private String productKey;
    private String deviceName;
    private String pictureId;
    private String pictureURL;
    private String thumbUrl;
    /**
     * The only boolean field, parcelled as a single byte: 1 for true, 0 for false.
     */
    private boolean playing;
    private String name;
    private String projectId;
    private String spaceId;
    private String spaceName;
    private String pkId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getPictureURL() {
        return pictureURL;
    }

    public void setPictureURL(String pictureURL) {
        this.pictureURL = pictureURL;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public CameraInfoBean(){

    }


    /**
     * Relies on Object.clone, so the copy starts with the same field values. The String fields are
     * immutable, so after that the copy and the original can each be changed through their setters
     * without affecting the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int hashCode() {
        // A null pkId hashes to 0. Any two beans with the same pkId get the same hash, which keeps
        // hashCode consistent with equals.
        return pkId == null ? 0 : pkId.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Only pkId is compared, and StringUtils.equals decides how two null pkIds compare.
        // hashCode is derived from pkId alone, so equal beans land in the same hash bucket.
        if (obj != null  && obj instanceof  CameraInfoBean){
            String pkId = ((CameraInfoBean) obj).getPkId();
            if (StringUtils.equals(this.pkId,pkId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor: productKey, deviceName,
        // pictureId, pictureURL, thumbUrl, playing, then pkId, spaceId, spaceName, projectId,
        // name. A new field must go at the same position in both places, or every later field
        // reads back the wrong value.
        dest.writeString(this.productKey);
        dest.writeString(this.deviceName);
        dest.writeString(this.pictureId);
        dest.writeString(this.pictureURL);
        dest.writeString(this.thumbUrl);
        dest.writeByte(this.playing ? (byte) 1 : (byte) 0);
        dest.writeString(this.pkId);
        dest.writeString(this.spaceId);
        dest.writeString(this.spaceName);
        dest.writeString(this.projectId);
        dest.writeString(this.name);
    }

    protected CameraInfoBean(Parcel in) {
        this.productKey = in.readString();
        this.deviceName = in.readString();
        this.pictureId = in.readString();
        this.pictureURL = in.readString();
        this.thumbUrl = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        this.playing = in.readByte() != 0;
        this.pkId = in.readString();
        this.spaceId = in.readString();
        this.spaceName = in.readString();
        this.projectId =  in.readString();
        this.name = in.readString();
    }

    /**
     * Android calls this creator to rebuild beans from a Parcel and to allocate typed arrays when
     * it unparcels collections of them.
     */
    public static final Parcelable.Creator<CameraInfoBean> CREATOR = new Parcelable.Creator<CameraInfoBean>() {
        @Override
        public CameraInfoBean createFromParcel(Parcel source) {
            return new CameraInfoBean(source);
        }

        @Override
        public CameraInfoBean[] newArray(int size) {
            return new CameraInfoBean[size];
        }
    };
}
