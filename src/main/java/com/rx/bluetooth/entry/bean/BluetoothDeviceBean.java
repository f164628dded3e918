/*
 * Holds one scanned Bluetooth device with its name and address, plus four bytes taken from its
 * advertisement record. Equality and hashing use only the address, so repeat sightings of one
 * device compare equal.
 */
package com.rx.bluetooth.entry.bean;

import android.bluetooth.BluetoothDevice;

public class BluetoothDeviceBean {
    private BluetoothDevice mDevice;
    private String name;
    private String address;
    /**
     * Stays all zeros when setRandomType returns early. getRandomType returns this same array, so
     * callers share it.
     */
    private byte[] randomType = new byte[4];


    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public void setDevice(BluetoothDevice device) {
        mDevice = device;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public byte[] getRandomType() {
        return randomType;
    }

    // Walks the advertisement's length-prefixed structures to the 4 random bytes
    public void setRandomType(byte[] scanRecord) {
        if (scanRecord.length == 0) {
            return;
        }
        // Each structure starts with a length byte that counts the bytes after it. Example:
        // lengths 2, 3 and 5 give starts at 0, 3 and 7, so the four bytes are 15 to 18. Lengths
        // are signed, so a byte of 128 or more goes negative, and the range checks stop it.
        int manLength = scanRecord[0];
        int uuidStartIndex = 1 + manLength;
        if (!isIndexInRecord(scanRecord, uuidStartIndex)) {
            return;
        }
        int uuidLength = scanRecord[uuidStartIndex];
        int serviceStartIndex = uuidLength + uuidStartIndex + 1;
        if (!isIndexInRecord(scanRecord, serviceStartIndex)) {
            return;
        }
        int serviceLength = scanRecord[serviceStartIndex];
        // The +3 steps past the end of the service structure and two more bytes.
        int randomStartIndex = serviceStartIndex + serviceLength + 3;
        // Checking both ends of the four-byte window keeps every read below in range. A short
        // record leaves the array unchanged.
        if (!isIndexInRecord(scanRecord, randomStartIndex)
                || !isIndexInRecord(scanRecord, randomStartIndex + 3)) {
            return;
        }
        randomType[0] = scanRecord[randomStartIndex];
        randomType[1] = scanRecord[randomStartIndex + 1];
        randomType[2] = scanRecord[randomStartIndex + 2];
        randomType[3] = scanRecord[randomStartIndex + 3];
    }

    private static boolean isIndexInRecord(byte[] scanRecord, int index) {
        return index >= 0 && index < scanRecord.length;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof BluetoothDeviceBean) {
            // Requires this bean's address to be set. Name and device play no part in equality.
            return address.equals(((BluetoothDeviceBean) object).getAddress());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }
}
