/*
 * Carries one camera's descriptive and playback fields, and lets them travel between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must write and read the
 * same fields in the same order, because Parcel data is positional; channelNo comes last in both.
 * getIndexCode and getCameraUuid, and their setters, share the cameraUuid field. clone makes a
 * field-by-field copy through Object.clone.
 */
package hik.ebg.livepreview.videopreview.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 摄像机信息类<br>
 */
public class CameraInfo implements Parcelable,Cloneable {

    /**
     * Boxed, so it can be null; the Parcel round trip keeps a null because writeValue and
     * readValue carry a type marker.
     */
    public Boolean isPlaying;
    /**
     * Starts at 1 when the no-argument constructor is used. The Parcel constructor overwrites it
     * with whatever value was written.
     */
    private int onlineStatus = 1;//摄像机状态
    private String cameraUuid;//摄像机的UUID
    private String cameraName;//摄像机名称
    private String deviceUuid;//设备UUID
    private String orgUuid;
    private String orgName;
    private String coverPicture;//封面图片地址
    private int cameraType;
    private boolean collected;// 是否被收藏

    public CameraInfo() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must go at the
     * same position in both methods, or every later field reads the wrong data.
     */
    protected CameraInfo(Parcel in) {
        isPlaying = (Boolean) in.readValue(Boolean.class.getClassLoader());
        onlineStatus = in.readInt();
        cameraUuid = in.readString();
        cameraName = in.readString();
        deviceUuid = in.readString();
        orgUuid = in.readString();
        orgName = in.readString();
        coverPicture = in.readString();
        cameraType = in.readInt();
        // A byte of 0 becomes false and any other byte true, matching the 1 or 0 that
        // writeToParcel writes.
        collected = in.readByte() != 0;
        decodeTag = in.readString();
        transType = in.readInt();
        channelNo = in.readInt();
    }

    /**
     * 获取通道号
     * @return
     */
    public int getChannelNo() {
        return channelNo;
    }

    /**
     * 设置通道号
     * @param channelNo
     */
    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    /**
     * Defaults to 0. VideoCommon.cameraInfo2ResourceBean turns 0 or any negative value into 1.
     */
    private int channelNo;

    /**
     * 是否正在播放 ，true表示播放中，false未播放
     * @return
     */
    public Boolean isPlaying() {
        // Returns the boxed value, which is null if never set or set to null; unboxing it into a
        // boolean would then throw a NullPointerException.
        return isPlaying;
    }
    /**
     * 设置是否正在播放 ，true表示播放中，false未播放
     * @param playing
     */
    public void setPlaying(Boolean playing) {
        isPlaying = playing;
    }


    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public String getIndexCode() {
        // Reads the same cameraUuid field as getCameraUuid, so a change through either setter
        // shows in both getters.
        return cameraUuid;
    }

    public void setIndexCode(String cameraUuid) {
        this.cameraUuid = cameraUuid;
    }

    public String getDecodeTag() {
        return decodeTag;
    }

    public void setDecodeTag(String decodeTag) {
        this.decodeTag = decodeTag;
    }

    public int getTransType() {
        return transType;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    private String decodeTag;
    private int transType;//码流传输方式

    public String getCameraUuid() {
        return cameraUuid;
    }

    public void setCameraUuid(String cameraUuid) {
        this.cameraUuid = cameraUuid;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getOrgUuid() {
        return orgUuid;
    }

    public void setOrgUuid(String orgUuid) {
        this.orgUuid = orgUuid;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Works because the class implements Cloneable. The copy shares its String references and
        // the boxed isPlaying with the original.
        return super.clone();
    }

    @Override
    public String toString() {
        // channelNo is not included in this text.
        return "CameraInfo{" +
                ", isPlaying=" + isPlaying +
                ", onlineStatus=" + onlineStatus +
                ", cameraUuid='" + cameraUuid + '\'' +
                ", cameraName='" + cameraName + '\'' +
                ", deviceUuid='" + deviceUuid + '\'' +
                ", orgUuid='" + orgUuid + '\'' +
                ", orgName='" + orgName + '\'' +
                ", coverPicture='" + coverPicture + '\'' +
                ", cameraType=" + cameraType +
                ", collected=" + collected +
                ", decodeTag='" + decodeTag + '\'' +
                ", transType=" + transType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type marker before the value, which lets a null isPlaying be written
        // and read back.
        dest.writeValue(isPlaying);
        dest.writeInt(onlineStatus);
        dest.writeString(cameraUuid);
        dest.writeString(cameraName);
        dest.writeString(deviceUuid);
        dest.writeString(orgUuid);
        dest.writeString(orgName);
        dest.writeString(coverPicture);
        dest.writeInt(cameraType);
        dest.writeByte((byte) (collected ? 1 : 0));
        dest.writeString(decodeTag);
        dest.writeInt(transType);
        dest.writeInt(channelNo);
    }

    /**
     * Parcelable needs this static CREATOR field to rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator<CameraInfo> CREATOR = new Creator<CameraInfo>() {
        @Override
        public CameraInfo createFromParcel(Parcel in) {
            return new CameraInfo(in);
        }

        @Override
        public CameraInfo[] newArray(int size) {
            return new CameraInfo[size];
        }
    };
}
