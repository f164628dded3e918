package com.rx.bluetooth.entry.response;

/**
 * Carries one set of service, read and write UUID strings from the UUID query. The strings are
 * stored as given, with no parsing or checks.
 */
public class UUIDResponseDTO {
    private String readUuid;
    private String serviceUuid;
    private String writeUuid;

    public String getReadUuid() {
        return readUuid;
    }

    public void setReadUuid(String readUuid) {
        this.readUuid = readUuid;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public String getWriteUuid() {
        return writeUuid;
    }

    public void setWriteUuid(String writeUuid) {
        this.writeUuid = writeUuid;
    }
}
