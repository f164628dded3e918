/*
 * Invitation request for a project, a room and a date span, all held as strings; projectId is
 * write-only.
 */
package com.norbelia.sunacvisitor.entity.request;

/**
 * An invitation the member sends for a visitor to fill in.
 */
public class VisitorInvitationRequestDTO {

    private String projectId;
    private String roomId;
    /**
     * No format check, and nothing here requires startDate to come before endDate.
     */
    private String startDate;
    private String endDate;

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
