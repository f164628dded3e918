/*
 * Pairs the presenter operations for the visitor booking screen with the view callbacks that
 * deliver their results. Each void request on IPresenter is answered through a success callback
 * carrying data and an error callback carrying a message. The three obtain methods return
 * VisitorSelectBean lists synchronously, the item type the selection bottom sheet displays.
 */
package com.norbelia.sunacvisitor.visitor.order;

import com.norbelia.rx_base.base.IBaseContract;
import com.norbelia.sunacvisitor.entity.bean.VisitorResp;
import com.norbelia.sunacvisitor.entity.bean.VisitorSelectBean;
import com.norbelia.sunacvisitor.entity.request.AddCarInfoRequestDTO;
import com.norbelia.sunacvisitor.entity.request.AddVisitorRequestDTO;
import com.norbelia.sunacvisitor.entity.request.NewAddVisitorRequestDTO;
import com.norbelia.sunacvisitor.entity.request.VisitorInvitationRequestDTO;
import com.norbelia.sunacvisitor.entity.response.AddCarInfoResponseDTO;
import com.norbelia.sunacvisitor.entity.response.RoomInfoResponseDTO;
import com.norbelia.sunacvisitor.entity.response.VisitorInvitationResponseDTO;
import com.norbelia.sunacvisitor.entity.response.VisitorOrderPermissionReponseDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约访客Contract
 */
public interface VisitorOrderContract {

    interface IPresenter {

        /**
         * The result arrives through initVisitorInvitationSuccess, which also takes an isExtend
         * flag, or through initVisitorInvitationError.
         */
        void requestVisitorInvitation(VisitorInvitationRequestDTO requestDTO, boolean isExtend);

        /**
         * The result arrives through showRoomInfoList or showRoomInfoError.
         */
        void requestRoomInfoList(String roomCode);

        // 添加车辆信息
        void addCarInfo(AddCarInfoRequestDTO requestDTO);

        // 访客证件类型
        ArrayList<VisitorSelectBean> obtainVisitorIdTypeList();

        // 访客人数
        ArrayList<VisitorSelectBean> obtainVisitorNumList();

        // 访客邀约原因
        ArrayList<VisitorSelectBean> obtainVisitorReasonList();

        //新增访客
        void requestAddVisitorPerson(NewAddVisitorRequestDTO requestDTO);

        //添加访客记录
        void requestAddVisitorRecord(AddVisitorRequestDTO requestDTO);

        /**
         * 获取访客权限
         */
        void requestVisitorPermission(String userCode, String phone);
    }

    interface IView extends IBaseContract.IBaseView {

        void initVisitorInvitationSuccess(VisitorInvitationResponseDTO data, boolean isExtend);

        void initVisitorInvitationError(String msg);

        void showRoomInfoList(List<RoomInfoResponseDTO> roomInfoLisT);

        void showRoomInfoError(String msg);

        void addCarInfoSuccess(AddCarInfoResponseDTO data);

        void addCarInfoError(String msg);

        void addVisitorPersonSuccess(VisitorResp data);

        void addVisitorPersonError(String msg);

        /**
         * Unlike the other success callbacks, this one carries no data.
         */
        void addVisitorRecordSuccess();

        void addVisitorRecordError(String msg);

        /**
         * 获取访客权限成功
         */
        void getVisitorPermissionSuccess(VisitorOrderPermissionReponseDto model);
        /**
         * 获取访客权限失败
         */
        void getVisitorPermissionError(String msg);
    }
}
