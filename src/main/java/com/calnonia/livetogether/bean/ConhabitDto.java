/*
 * Holds one co-resident record and passes it between screens as a Parcelable. Gson fills it from
 * JSON, mapping the key "name" onto peopleName and every other field by its own name. The detail
 * activity reads its copy from the launch intent and takes roomId, personId, relationship and
 * faceStatus from it for its queries and its save.
 */
package com.calnonia.livetogether.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 同住人
 **/
public class ConhabitDto implements Parcelable {
    /**
     * The JSON key comes from this annotation, so the Java field can be renamed freely, but
     * changing the annotation value breaks the mapping.
     */
    @SerializedName("name")
    private String peopleName;     //同住人姓名

    /**
     * The detail screen sends this value back unchanged as relationShip when it saves a face.
     */
    private int relationship;   //同住人关系
    private String personId;    //同住人ID
    /**
     * The detail screen turns this value into its face label through
     * ConstTextUtils.getFaceStateText and also copies it into mFaceStatus.
     */
    private int faceStatus;     //人脸采集状态
    private String roomPathName;//同住人房间名称
    private String roomId;      //房间ID
    private String phone;       //同住人手机号

    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public int getFaceStatus() {
        return faceStatus;
    }

    public void setFaceStatus(int faceStatus) {
        this.faceStatus = faceStatus;
    }


    public String getRoomPathName() {
        return roomPathName;
    }

    public void setRoomPathName(String roomPathName) {
        this.roomPathName = roomPathName;
    }


    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    public String getPeopleName() {
        return peopleName;
    }

    public void setPeopleName(String peopleName) {
        this.peopleName = peopleName;
    }


    /**
     * Writes the seven fields in a fixed order: string, int, string, int, then three strings. The
     * Parcel constructor must read them back in the same order and with the same types, or values
     * land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.peopleName);
        dest.writeInt(this.relationship);
        dest.writeString(this.personId);
        dest.writeInt(this.faceStatus);
        dest.writeString(this.roomPathName);
        dest.writeString(this.roomId);
        dest.writeString(this.phone);
    }

    public ConhabitDto() {
    }

    /**
     * Mirrors writeToParcel step for step. A new field has to be added at the same position in
     * both methods.
     */
    protected ConhabitDto(Parcel in) {
        this.peopleName = in.readString();
        this.relationship = in.readInt();
        this.personId = in.readString();
        this.faceStatus = in.readInt();
        this.roomPathName = in.readString();
        this.roomId = in.readString();
        this.phone = in.readString();
    }

    /**
     * Returns 0 because the parcel holds only strings and ints and no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild instances, for example when the detail activity calls
     * getParcelableExtra.
     */
    public static final Parcelable.Creator<ConhabitDto> CREATOR = new Parcelable.Creator<ConhabitDto>() {
        @Override
        public ConhabitDto createFromParcel(Parcel source) {
            return new ConhabitDto(source);
        }

        @Override
        public ConhabitDto[] newArray(int size) {
            return new ConhabitDto[size];
        }
    };
}
