/*
 * Describes one camera resource record that Gson fills from JSON and that Android passes between
 * components as a Parcelable. Each field has a getter and a setter that read or replace it
 * directly, with no checks or defaults. writeToParcel and the protected Parcel constructor handle
 * all 31 fields in one fixed order, and CREATOR links that constructor to the Parcelable
 * framework. VideoCommon.cameraInfo2ResourceBean builds instances from a CameraInfo. It fills only
 * the index code, name, decode tag, transmission type, parent index code and channel number.
 */
package hik.ebg.livepreview.videopreview.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 类描述：摄像机信息类<br>
 */
public class ResourceBean implements Parcelable {

    private String recentThumbPath;
    /**
     * Each annotation sets the JSON key that Gson reads and writes, so the m-prefixed Java names
     * never appear in JSON. A key must match the payload exactly as spelled.
     */
    @SerializedName("altitude")
    private String mAltitude;
    @SerializedName("cameraRelateIoOut")
    private String mCameraRelateIoOut;
    @SerializedName("cameraRelateIoin")
    private String mCameraRelateIoin;
    @SerializedName("cameraRelateTalk")
    private String mCameraRelateTalk;
    /**
     * Stored as a String here, while CameraInfo keeps camera type as an int;
     * cameraInfo2ResourceBean does not copy it.
     */
    @SerializedName("cameraType")
    private String mCameraType;
    /**
     * Stays 0 when the JSON has no channelNo key, and the bean itself does not correct it. Only
     * cameraInfo2ResourceBean raises values below 1 to 1.
     */
    @SerializedName("channelNo")
    private int mChannelNo;
    @SerializedName("channelType")
    private String mChannelType;
    @SerializedName("createTime")
    private String mCreateTime;
    @SerializedName("dataVersion")
    private int mDataVersion;
    @SerializedName("decodeTag")
    private String mDecodeTag;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("externalIndexCode")
    private String mExternalIndexCode;
    /**
     * cameraInfo2ResourceBean fills this from the CameraInfo's cameraUuid.
     */
    @SerializedName("indexCode")
    private String mIndexCode;
    @SerializedName("installLocation")
    private String mInstallLocation;
    @SerializedName("isCascade")
    private int mIsCascade;
    @SerializedName("latitude")
    private String mLatitude;
    /**
     * Gson matches keys literally, so changing this annotation's spelling would stop it from
     * reading payloads that use the current key.
     */
    @SerializedName("longtitude")
    private String mLongtitude;
    @SerializedName("name")
    private String mName;
    @SerializedName("onlineStatus")
    private int mOnlineStatus;
    /**
     * cameraInfo2ResourceBean fills this with the camera's device UUID.
     */
    @SerializedName("parentIndexCode")
    private String mParentIndexCode;
    @SerializedName("pathName")
    private String mPathName;
    @SerializedName("regionIndexCode")
    private String mRegionIndexCode;
    @SerializedName("regionPath")
    private String mRegionPath;
    @SerializedName("resourceType")
    private String mResourceType;
    @SerializedName("status")
    private int mStatus;
    @SerializedName("transType")
    private int mTransType;
    @SerializedName("updateTime")
    private String mUpdateTime;
    @SerializedName("uuid")
    private String mUuid;
    @SerializedName("capability")
    private String mCapability;

    /**
     * The key equals the field name, so this annotation keeps the JSON key fixed even if the field
     * is renamed.
     */
    @SerializedName("recLocations")
    private String recLocations;

    public String getRecentThumbPath() {
        return recentThumbPath;
    }

    public void setRecentThumbPath(String recentThumbPath) {
        this.recentThumbPath = recentThumbPath;
    }

    public String getAltitude() {
        return mAltitude;
    }

    public void setAltitude(String altitude) {
        mAltitude = altitude;
    }

    public String getCameraRelateIoOut() {
        return mCameraRelateIoOut;
    }

    public void setCameraRelateIoOut(String cameraRelateIoOut) {
        mCameraRelateIoOut = cameraRelateIoOut;
    }

    public String getCameraRelateIoin() {
        return mCameraRelateIoin;
    }

    public void setCameraRelateIoin(String cameraRelateIoin) {
        mCameraRelateIoin = cameraRelateIoin;
    }

    public String getCameraRelateTalk() {
        return mCameraRelateTalk;
    }

    public void setCameraRelateTalk(String cameraRelateTalk) {
        mCameraRelateTalk = cameraRelateTalk;
    }

    public String getCameraType() {
        return mCameraType;
    }

    public void setCameraType(String cameraType) {
        mCameraType = cameraType;
    }


    public int getChannelNo() {
        return mChannelNo;
    }

    public void setChannelNo(int channelNo) {
        mChannelNo = channelNo;
    }

    public String getChannelType() {
        return mChannelType;
    }

    public void setChannelType(String channelType) {
        mChannelType = channelType;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public int getDataVersion() {
        return mDataVersion;
    }

    public void setDataVersion(int dataVersion) {
        mDataVersion = dataVersion;
    }

    public String getDecodeTag() {
        return mDecodeTag;
    }

    public void setDecodeTag(String decodeTag) {
        mDecodeTag = decodeTag;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getExternalIndexCode() {
        return mExternalIndexCode;
    }

    public void setExternalIndexCode(String externalIndexCode) {
        mExternalIndexCode = externalIndexCode;
    }

    public String getIndexCode() {
        return mIndexCode;
    }

    public void setIndexCode(String indexCode) {
        mIndexCode = indexCode;
    }

    public String getInstallLocation() {
        return mInstallLocation;
    }

    public void setInstallLocation(String installLocation) {
        mInstallLocation = installLocation;
    }

    public int getIsCascade() {
        return mIsCascade;
    }

    public void setIsCascade(int isCascade) {
        mIsCascade = isCascade;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    public String getLongtitude() {
        return mLongtitude;
    }

    public void setLongtitude(String longtitude) {
        mLongtitude = longtitude;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * Defaults to 0 here, while CameraInfo starts its online status at 1. cameraInfo2ResourceBean
     * does not copy the status, so converted beans read 0.
     */
    public int getOnlineStatus() {
        return mOnlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        mOnlineStatus = onlineStatus;
    }

    public String getParentIndexCode() {
        return mParentIndexCode;
    }

    public void setParentIndexCode(String parentIndexCode) {
        mParentIndexCode = parentIndexCode;
    }

    public String getPathName() {
        return mPathName;
    }

    public void setPathName(String pathName) {
        mPathName = pathName;
    }

    public String getRegionIndexCode() {
        return mRegionIndexCode;
    }

    public void setRegionIndexCode(String regionIndexCode) {
        mRegionIndexCode = regionIndexCode;
    }

    public String getRegionPath() {
        return mRegionPath;
    }

    public void setRegionPath(String regionPath) {
        mRegionPath = regionPath;
    }

    public String getResourceType() {
        return mResourceType;
    }

    public void setResourceType(String resourceType) {
        mResourceType = resourceType;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public int getTransType() {
        return mTransType;
    }

    public void setTransType(int transType) {
        mTransType = transType;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        mUpdateTime = updateTime;
    }

    public String getUuid() {
        return mUuid;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
    }

    public String getCapability() {
        return mCapability;
    }


    public void setCapability(String capability) {
        mCapability = capability;
    }

    public String getRecLocations() {
        return recLocations;
    }

    public void setRecLocations(String recLocations) {
        this.recLocations = recLocations;
    }

    /**
     * Gson uses this no-argument constructor when it builds instances from JSON. Every String
     * field starts null and every int field starts 0.
     */
    public ResourceBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 31 fields in declaration order. int fields go through writeInt and the rest
     * through writeString, which also records nulls. The Parcel constructor must read each field
     * back with the same type at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.recentThumbPath);
        dest.writeString(this.mAltitude);
        dest.writeString(this.mCameraRelateIoOut);
        dest.writeString(this.mCameraRelateIoin);
        dest.writeString(this.mCameraRelateTalk);
        dest.writeString(this.mCameraType);
        // An int written between strings; reading it back with readString instead of readInt would
        // shift every later field.
        dest.writeInt(this.mChannelNo);
        dest.writeString(this.mChannelType);
        dest.writeString(this.mCreateTime);
        dest.writeInt(this.mDataVersion);
        dest.writeString(this.mDecodeTag);
        dest.writeString(this.mDescription);
        dest.writeString(this.mExternalIndexCode);
        dest.writeString(this.mIndexCode);
        dest.writeString(this.mInstallLocation);
        dest.writeInt(this.mIsCascade);
        dest.writeString(this.mLatitude);
        dest.writeString(this.mLongtitude);
        dest.writeString(this.mName);
        dest.writeInt(this.mOnlineStatus);
        dest.writeString(this.mParentIndexCode);
        dest.writeString(this.mPathName);
        dest.writeString(this.mRegionIndexCode);
        dest.writeString(this.mRegionPath);
        dest.writeString(this.mResourceType);
        dest.writeInt(this.mStatus);
        dest.writeInt(this.mTransType);
        dest.writeString(this.mUpdateTime);
        dest.writeString(this.mUuid);
        dest.writeString(this.mCapability);
        // Written last. A new field appended after it must also be read last in the Parcel
        // constructor.
        dest.writeString(this.recLocations);
    }

    /**
     * Mirrors writeToParcel line by line. The Parcel holds only values in sequence and no field
     * names, so order alone decides which value lands in which field.
     */
    protected ResourceBean(Parcel in) {
        this.recentThumbPath = in.readString();
        this.mAltitude = in.readString();
        this.mCameraRelateIoOut = in.readString();
        this.mCameraRelateIoin = in.readString();
        this.mCameraRelateTalk = in.readString();
        this.mCameraType = in.readString();
        this.mChannelNo = in.readInt();
        this.mChannelType = in.readString();
        this.mCreateTime = in.readString();
        this.mDataVersion = in.readInt();
        this.mDecodeTag = in.readString();
        this.mDescription = in.readString();
        this.mExternalIndexCode = in.readString();
        this.mIndexCode = in.readString();
        this.mInstallLocation = in.readString();
        this.mIsCascade = in.readInt();
        this.mLatitude = in.readString();
        this.mLongtitude = in.readString();
        this.mName = in.readString();
        this.mOnlineStatus = in.readInt();
        this.mParentIndexCode = in.readString();
        this.mPathName = in.readString();
        this.mRegionIndexCode = in.readString();
        this.mRegionPath = in.readString();
        this.mResourceType = in.readString();
        this.mStatus = in.readInt();
        this.mTransType = in.readInt();
        this.mUpdateTime = in.readString();
        this.mUuid = in.readString();
        this.mCapability = in.readString();
        this.recLocations = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR field to rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator<ResourceBean> CREATOR = new Creator<ResourceBean>() {
        @Override
        public ResourceBean createFromParcel(Parcel source) {
            return new ResourceBean(source);
        }

        @Override
        public ResourceBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework then fills when
            // it reads a Parcelable array.
            return new ResourceBean[size];
        }
    };
}
