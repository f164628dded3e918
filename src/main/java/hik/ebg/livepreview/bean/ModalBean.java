/*
 * Parcelable picker item that pairs a shown name with an int type code. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, name first and type second, or
 * reading returns wrong values.
 */
package hik.ebg.livepreview.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a bottom picker: its name and its type code.
 */
public class ModalBean implements Parcelable {
    private String name;
    private int type;

    public ModalBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Reads in the order writeToParcel writes; adding a field means changing both methods in the
     * same way.
     */
    protected ModalBean(Parcel in) {
        name = in.readString();
        type = in.readInt();
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable so that lists and arrays of picker items can be rebuilt from a
     * Parcel.
     */
    public static final Creator<ModalBean> CREATOR = new Creator<ModalBean>() {
        @Override
        public ModalBean createFromParcel(Parcel in) {
            return new ModalBean(in);
        }

        @Override
        public ModalBean[] newArray(int size) {
            return new ModalBean[size];
        }
    };
}
