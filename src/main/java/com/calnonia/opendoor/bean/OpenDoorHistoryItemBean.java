/*
 * Read-only entry of the access history: a name, a time held as text and an integer type code,
 * exposed only through getters.
 */
package com.calnonia.opendoor.bean;

/**
 * @description 通行记录 Item Bean
 */
public class OpenDoorHistoryItemBean {

    private String historyName;
    private String historyTime;
    private int historyType;

    public String getHistoryName() {
        return historyName;
    }

    public String getHistoryTime() {
        return historyTime;
    }

    public int getHistoryType() {
        return historyType;
    }
}
