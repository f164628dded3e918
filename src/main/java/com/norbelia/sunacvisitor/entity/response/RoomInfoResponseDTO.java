/*
 * Carries one selectable room with an id, a display path, an auth flag with its code, and a
 * default-choice marker; rooms are delivered as lists to the room-info callback.
 */
package com.norbelia.sunacvisitor.entity.response;

public class RoomInfoResponseDTO {

    private String authCode;
    private boolean auth;
    private String roomId;
    private String roomPath;
    /**
     * Stays 0 unless set; the local sample list sets it to 1 only on its first room, which marks
     * that room as the default choice.
     */
    private int defaultChoose;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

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
