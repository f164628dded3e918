/*
 * Plain getter and setter bean with four fields: a space's id, name and path name, and its
 * intercom state.
 */
package com.calnonia.talk.bean;

/**
 * One house's intercom switch: sent to talkSet and listed by getTalkStatus; talkEnabled is 1 on,
 * 0 off.
 */
public class VoipSettingBean {

    private String spaceId;
    private String spaceName;
    private String spacePathName;
    /**
     * Held as an int rather than a boolean, so values other than 1 and 0 are not rejected here.
     */
    private int talkEnabled;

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

    public String getSpacePathName() {
        return spacePathName;
    }

    public void setSpacePathName(String spacePathName) {
        this.spacePathName = spacePathName;
    }

    public int getTalkEnabled() {
        return talkEnabled;
    }

    public void setTalkEnabled(int talkEnabled) {
        this.talkEnabled = talkEnabled;
    }
}
