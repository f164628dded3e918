// Stand-in for com.dh.bluelock.object.LEDevice of the DH BlueLock SDK (a closed vendor jar on no
// registry): one Bluetooth lock as a scan reports it.
package com.dh.bluelock.object;

public class LEDevice {

    private final String deviceId;
    private final String deviceName;
    private final int rssi;

    public LEDevice(String deviceId, String deviceName, int rssi) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.rssi = rssi;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getRssi() {
        return rssi;
    }
}
