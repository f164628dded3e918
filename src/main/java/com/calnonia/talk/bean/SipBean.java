/*
 * Holds one SIP account as plain strings: display name, server IP, number, port and password.
 * CallLoginImpl receives a SipBean from getSipnumberInfo and passes its number, password, IP and
 * port to VoipManager.login.
 */
package com.calnonia.talk.bean;

import java.io.Serializable;

public class SipBean implements Serializable {

    private String diplayName;
    private String sipIp;
    private String sipNum;
    /**
     * Stored as text, but CallLoginImpl runs it through Integer.parseInt before login, so it must
     * be a decimal integer such as "5060".
     */
    private String sipPort;
    private String sipPwd;

    public String getDiplayName() {
        return diplayName;
    }

    public void setDiplayName(String diplayName) {
        this.diplayName = diplayName;
    }

    public String getSipIp() {
        return sipIp;
    }

    public void setSipIp(String sipIp) {
        this.sipIp = sipIp;
    }

    public String getSipNum() {
        return sipNum;
    }

    public void setSipNum(String sipNum) {
        this.sipNum = sipNum;
    }

    public String getSipPort() {
        return sipPort;
    }

    public void setSipPort(String sipPort) {
        this.sipPort = sipPort;
    }

    public String getSipPwd() {
        return sipPwd;
    }

    public void setSipPwd(String sipPwd) {
        this.sipPwd = sipPwd;
    }

    @Override
    public String toString() {
        // Wraps every field in braces as name and value pairs, and a null field prints as "null".
        return "{" +
                "diplayName:" + diplayName +
                ",sipIp;" + sipIp +
                ",sipNum:" + sipNum +
                ",sipPort:" + sipPort +
                ",sipPwd:" + sipPwd +
                "}";
    }
}
