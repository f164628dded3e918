/*
 * Request body pairing a visitor and a project with a list of plate strings; the two ids are
 * write-only here.
 */
package com.norbelia.sunacvisitor.entity.request;

import java.util.List;

/**
 * The plates booked for a visitor at the car park.
 */
public class AddCarInfoRequestDTO {

    private String visitorId;
    private String projectId;
    private List<String> plates;

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public List<String> getPlates() {
        return plates;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up here.
     */
    public void setPlates(List<String> plates) {
        this.plates = plates;
    }
}
