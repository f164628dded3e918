/*
 * Holds one room entry from the room-list endpoint, which Gson fills field by field by name. It is
 * a plain data holder that does not implement Parcelable, so it cannot go into an intent extra as
 * it stands.
 */
package com.calnonia.livetogether.bean;

public class RoomInfoResponseDTO {
    private boolean auth;
    private String roomId;
    private String roomPath;
    private int defaultChoose;

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomPath() {
        return roomPath;
    }

    public void setRoomPath(String roomPath) {
        this.roomPath = roomPath;
    }

    public int getDefaultChoose() {
        return defaultChoose;
    }

    public void setDefaultChoose(int defaultChoose) {
        this.defaultChoose = defaultChoose;
    }
}
