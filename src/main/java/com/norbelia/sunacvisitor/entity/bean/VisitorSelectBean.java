/*
 * Immutable label and code pair that can be passed through an Intent or Bundle by way of
 * Parcelable.
 */
package com.norbelia.sunacvisitor.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option of the booking pickers (visitor count, reason, ID type): its label and its code.
 */
public class VisitorSelectBean implements Parcelable {

    private final String name;
    private final int id;

    /**
     * No checks: the name may be null, which writeString and readString carry through as null.
     */
    public VisitorSelectBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(id);
    }

    public static final Creator<VisitorSelectBean> CREATOR = new Creator<VisitorSelectBean>() {
        @Override
        public VisitorSelectBean createFromParcel(Parcel in) {
            // Reads the name, then the id, matching the write order in writeToParcel;
            // left-to-right argument evaluation keeps that order.
            return new VisitorSelectBean(in.readString(), in.readInt());
        }

        @Override
        public VisitorSelectBean[] newArray(int size) {
            return new VisitorSelectBean[size];
        }
    };
}
