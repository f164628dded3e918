/*
 * Serializable pairing of a project id with its list of door-opening permission entries, both
 * exposed through plain getters and setters.
 */
package com.calnonia.opendoor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @description 项目的开门权限
 */
public class OpenDoorBean implements Serializable {

    private String projectId;
    private List<PermissionBean> permissionList;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Returns the stored list itself, which is null until a list is set.
     */
    public List<PermissionBean> getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(List<PermissionBean> permissionList) {
        this.permissionList = permissionList;
    }
}
