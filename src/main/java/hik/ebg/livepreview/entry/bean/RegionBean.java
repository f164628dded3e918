/*
 * Carries one space record, with its id and name, the id of its parent space, an int type and a
 * shouldWrap flag, in a form Android can parcel between components.
 */
package hik.ebg.livepreview.entry.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RegionBean implements Parcelable {
    private String spaceId;
    private String spaceName;
    private String parentSpaceId;
    private int type;
    private boolean shouldWrap;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isShouldWrap() {
        return shouldWrap;
    }

    public void setShouldWrap(boolean shouldWrap) {
        this.shouldWrap = shouldWrap;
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

    public String getParentSpaceId() {
        return parentSpaceId;
    }

    public void setParentSpaceId(String parentSpaceId) {
        this.parentSpaceId = parentSpaceId;
    }

    public RegionBean(){

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order spaceId, spaceName, parentSpaceId, type, shouldWrap must match the reads in
        // the Parcel constructor exactly. shouldWrap goes out as a single byte, 1 or 0.
        dest.writeString(this.spaceId);
        dest.writeString(this.spaceName);
        dest.writeString(this.parentSpaceId);
        dest.writeInt(this.type);
        dest.writeByte(this.shouldWrap ? (byte) 1 : (byte) 0);
    }

    protected RegionBean(Parcel in) {
        this.spaceId = in.readString();
        this.spaceName = in.readString();
        this.parentSpaceId = in.readString();
        this.type = in.readInt();
        // Any nonzero byte becomes true.
        this.shouldWrap = in.readByte() != 0;
    }

    /**
     * Used by Android to recreate RegionBean instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<RegionBean> CREATOR = new Parcelable.Creator<RegionBean>() {
        @Override
        public RegionBean createFromParcel(Parcel source) {
            return new RegionBean(source);
        }

        @Override
        public RegionBean[] newArray(int size) {
            return new RegionBean[size];
        }
    };
}
