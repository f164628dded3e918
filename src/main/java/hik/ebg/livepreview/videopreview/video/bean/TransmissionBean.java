/*
 * Carries a camera's name, device name and product key across a Parcel, and only the Parcel
 * constructor sets the fields.
 */
package hik.ebg.livepreview.videopreview.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The camera a host hands to the preview screen (extra "payload", JSON): its name, device name and
 * product key.
 */
public class TransmissionBean implements Parcelable {
    private String name;
    private String deviceName;
    private String productKey;

    /**
     * Fields are read back in the order writeToParcel writes them; changing one order without the
     * other swaps the values.
     */
    protected TransmissionBean(Parcel in) {
        name = in.readString();
        deviceName = in.readString();
        productKey = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getProductKey() {
        return productKey;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(deviceName);
        dest.writeString(productKey);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild the bean, and arrays of it, from a Parcel.
     */
    public static final Creator<TransmissionBean> CREATOR = new Creator<TransmissionBean>() {
        @Override
        public TransmissionBean createFromParcel(Parcel in) {
            return new TransmissionBean(in);
        }

        @Override
        public TransmissionBean[] newArray(int size) {
            return new TransmissionBean[size];
        }
    };
}
