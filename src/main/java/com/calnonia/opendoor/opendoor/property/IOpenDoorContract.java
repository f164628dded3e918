/*
 * Defines the two sides of the open-door screen: the presenter fetches the project list and then
 * the door-opening permissions of one project, and it reports each result or failure message back
 * through these view callbacks.
 */
package com.calnonia.opendoor.opendoor.property;

import com.norbelia.rx_base.base.IBaseContract;
import com.calnonia.opendoor.bean.OpenDoorBean;

import hik.ebg.cq.sunacproject.bean.ProjectBean;

import java.util.List;

/**
 * 开门页面控制接口
 */
public interface IOpenDoorContract {

    interface IView extends IBaseContract.IBaseView {
        /**
         * 请求项目列表接口失败
         */
        void requestProjectListError(String msg);

        /**
         * 展示项目列表
         */
        void showProjectList(List<ProjectBean> list);

        /**
         * 展示权限
         */
        void showPermission(OpenDoorBean openDoorBean);

        /**
         * 检查权限失败
         */
        void checkPermissionError(String message);
    }

    interface IPresenter {
        /**
         * 请求项目列表
         */
        void requestProjectList();

        /**
         * 检查权限
         */
        void checkPermission(String projectId);
    }
}
