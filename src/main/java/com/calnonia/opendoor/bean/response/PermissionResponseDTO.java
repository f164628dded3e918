/*
 * Wraps the reply to checkPermission, carrying the list of open permissions for the requested
 * project.
 */
package com.calnonia.opendoor.bean.response;

import com.calnonia.opendoor.bean.PermissionBean;

import java.util.List;

/**
 * @description 权限结果实体类
 */

public class PermissionResponseDTO {

    List<PermissionBean> openAuths;

    public List<PermissionBean> getOpenAuths() {
        return openAuths;
    }

    public void setOpenAuths(List<PermissionBean> openAuths) {
        this.openAuths = openAuths;
    }
}
