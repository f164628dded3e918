/*
 * Defines the visitor list screen's two sides. IPresenter starts translation, list and permission
 * requests; IView receives their results and errors. Translation results come back through
 * saveProjectId, which carries the flag passed to transformProjectId.
 */
package com.norbelia.sunacvisitor.visitor.list;

import com.norbelia.rx_base.base.IBaseContract;
import com.norbelia.sunacvisitor.entity.bean.VisitorBean;
import com.norbelia.sunacvisitor.entity.request.VisitorListRequestDTO;

import java.util.List;

public interface VisitorListContract {

    interface IView extends IBaseContract.IBaseView {

        /**
         * list may be null; hasMore tells the load-more footer whether more pages exist.
         */
        void showVisitorList(List<VisitorBean> list, boolean hasMore);

        void showVisitorListError(String msg);

        void showPermissionResult(boolean hasPermission);

        void showPermissionResultError(String msg);

        /**
         * projectId is the raw key to cache under. fromList says what to resume: true means the
         * list request, false means the permission check.
         */
        void saveProjectId(String projectId, String realProjectId, boolean fromList);

        void transformProjectIdError(String msg);
    }

    interface IPresenter {

        void transformProjectId(String projectId, boolean fromList);

        void requestVisitorList(VisitorListRequestDTO request);

        void requestCheckPermission(String userId, String projectId);
    }

}
