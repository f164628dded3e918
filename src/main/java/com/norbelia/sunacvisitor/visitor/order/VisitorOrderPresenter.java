/*
 * Presenter for the visitor booking screen. It checks form DTOs, adds the logged-in account id,
 * and sends requests to the repository. It passes each repository callback back to the view and
 * shows or hides the loading indicator around the call. It also builds fixed option lists for ID
 * type, visit reason and visitor count, whose numeric codes are what the checks and requests
 * expect. Every check returns at the first failure, so an invalid form never reaches the
 * repository and the view gets one message per attempt.
 */
package com.norbelia.sunacvisitor.visitor.order;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.norbelia.rx_base.UserInfoManager;
import com.norbelia.rx_base.http.callback.ResultCallback;
import com.norbelia.rx_base.mvp.IMVPPresenter;
import com.norbelia.rx_base.utils.StringUtils;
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
import com.norbelia.sunacvisitor.injection.Inject;
import com.norbelia.sunacvisitor.repository.IVisitorDataSource;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class VisitorOrderPresenter extends IMVPPresenter<VisitorOrderContract.IView> implements VisitorOrderContract.IPresenter {
    /**
     * Taken from Inject once, when the presenter is built, and shared by every request method
     * below.
     */
    private IVisitorDataSource repository=Inject.provideRepository();

    @Override
    public void requestAddVisitorPerson(NewAddVisitorRequestDTO requestDTO) {
        // Checks run top to bottom and return at the first failure. For example, an empty name
        // together with a bad phone reports only the name message.
        if (StringUtils.isEmptyStr(requestDTO.getVisitorName())) {
            getView().addVisitorRecordError("访客姓名不能为空");
            return;
        }
        if (StringUtils.isEmptyStr(requestDTO.getVisitorPhone())) {
            getView().addVisitorRecordError("手机号不能为空");
            return;
        }
        // The format check comes after the empty check, so an empty phone gets the "不能为空" message
        // rather than the format message.
        if (!StringUtils.isMobileNum(requestDTO.getVisitorPhone())) {
            getView().addVisitorRecordError("请输入正确的手机号");
            return;
        }
        if (StringUtils.isEmptyStr(requestDTO.getEndDate())) {
            getView().addVisitorRecordError("请选择二维码有效截止日期");
            return;
        }
        // A face image id is required only when the auth code equals "10002". This failure is
        // reported through addVisitorPersonError rather than addVisitorRecordError.
        if(StringUtils.equals(requestDTO.getAuthCode(),"10002")){
            if (StringUtils.isEmptyStr(requestDTO.getImgId())){
                getView().addVisitorPersonError("未采集人脸");
                return;
            }
        }
        // The accepted range 1..12 matches the codes built by obtainVisitorIdTypeList. A value of
        // 0 or 13 is rejected here.
        if(requestDTO.getCertificationType()<1 || requestDTO.getCertificationType()>12){
            getView().addVisitorRecordError("证件类型有误");
            return;
        }
        if (TextUtils.isEmpty(requestDTO.getCertificationNo())) {
            getView().addVisitorRecordError("证件号码不能为空");
            return;
        }
        if (StringUtils.isEmptyStr(requestDTO.getReason())) {
            getView().addVisitorRecordError("请选择来访事由");
            return;
        }
        // The account id comes from UserInfoManager just before sending, so the caller does not
        // have to set it on the DTO.
        requestDTO.setAccountId(UserInfoManager.getInstance().getAccountId());
        // Loading is shown only after every check passes. The error callback dismisses it, while
        // the success callback hands the response to the view without dismissing here.
        getView().showLoading();
        repository.requestAddVisitorPerson(requestDTO, new IVisitorDataSource.RequestAddVisitorPersonCallback() {
            @Override
            public void addVisitorPersonSuccess(VisitorResp visitorResp) {
                getView().addVisitorPersonSuccess(visitorResp);
            }

            @Override
            public void addVisitorPersonError(String errorMsg) {
                getView().dismissLoading();
                getView().addVisitorPersonError(errorMsg);
            }
        });
    }

    @Override
    public void requestAddVisitorRecord(AddVisitorRequestDTO requestDTO) {
        // No repository call is made and the DTO is not read. The method only clears loading and
        // reports success to the view.
        getView().dismissLoading();
        getView().addVisitorRecordSuccess();
    }

    @Override
    public void requestRoomInfoList(String projectId) {
        getView().showLoading();
        // Both outcomes dismiss loading before passing the list or the message to the view.
        repository.requestRoomInfoList(projectId, new IVisitorDataSource.RequestRootInfoCallback() {
            @Override
            public void requestRoomInfoListSuccess(List<RoomInfoResponseDTO> roomInfoResponseDTOList) {
                getView().dismissLoading();
                getView().showRoomInfoList(roomInfoResponseDTOList);
            }

            @Override
            public void requestRoomInfoError(String errorMsg) {
                getView().dismissLoading();
                getView().showRoomInfoError(errorMsg);
            }
        });
    }

    @Override
    public void addCarInfo(AddCarInfoRequestDTO requestDTO) {
        // addCarInfo never calls showLoading itself, yet it dismisses loading on each early exit
        // and on error.
        if (requestDTO == null) {
            getView().dismissLoading();
            return;
        }
        List<String> plates = requestDTO.getPlates();
        boolean isCarNumError = false;
        // carRealNum is the 1-based position of the plate being checked. For plates ["ok", "bad"],
        // the loop stops at i=1 with carRealNum=2 and shows "第2个车牌号格式不正确".
        int carRealNum = 0;
        for (int i = 0; i < plates.size(); i++) {
            carRealNum++;
            if (!StringUtils.isCarNum(plates.get(i))) {
                isCarNumError = true;
                // This message goes straight to a toast, not through the view. The break means
                // only the first bad plate is reported.
                ToastUtils.showShort("第" + carRealNum + "个车牌号格式不正确");
                break;
            }
        }
        if (isCarNumError) {
            getView().dismissLoading();
            return;
        }
        // The request is sent only when every plate passed isCarNum. On error the view is told
        // first and loading is dismissed after.
        repository.addVisitorCarInfo(requestDTO, new IVisitorDataSource.AddVisitorCarInfoResultCallback() {
            @Override
            public void addVisitorCarInfoSuccess(AddCarInfoResponseDTO addCarInfoResponseDTO) {
                getView().addCarInfoSuccess(addCarInfoResponseDTO);
            }

            @Override
            public void addVisitorCarInfoError(String errorMsg) {
                getView().addCarInfoError(errorMsg);
                getView().dismissLoading();
            }
        });
    }



    @Override
    public void requestVisitorInvitation(VisitorInvitationRequestDTO visitorInvitationRequestDTO, boolean isShareWX) {
        // Same first-failure rule as above. A null DTO, room, start date or end date each report
        // through initVisitorInvitationError before any request is made.
        if (visitorInvitationRequestDTO == null) {
            getView().initVisitorInvitationError("请求参数不能为空");
            return;
        }
        if (StringUtils.isEmptyStr(visitorInvitationRequestDTO.getRoomId())) {
            getView().initVisitorInvitationError("房屋信息不能为空");
            return;
        }
        if (StringUtils.isEmptyStr(visitorInvitationRequestDTO.getStartDate())) {
            getView().initVisitorInvitationError("来访日期不能为空");
            return;
        }
        if (StringUtils.isEmptyStr(visitorInvitationRequestDTO.getEndDate())) {
            getView().initVisitorInvitationError("离开日期不能为空");
            return;
        }
        // Loading is shown in onStart, so a form that fails validation never shows it. isShareWX
        // is passed through unchanged to the success call so the view can act on it.
        repository.initVisitorInvitation(visitorInvitationRequestDTO, new ResultCallback<VisitorInvitationResponseDTO>() {
            @Override
            public void onStart(Disposable disposable) {
                getView().showLoading();
            }

            @Override
            public void onReqSuccess(VisitorInvitationResponseDTO result) {
                getView().dismissLoading();
                getView().initVisitorInvitationSuccess(result, isShareWX);
            }

            @Override
            public void onReqError(String logCode, String errorMsg) {
                getView().dismissLoading();
                getView().initVisitorInvitationError(errorMsg);
            }
        });
    }

    @Override
    public void requestVisitorPermission(String roomId, String projectId) {
        // No checks and no showLoading happen here. Both callbacks still dismiss loading before
        // reporting.
        repository.requestVisitorPermission(roomId, projectId, new IVisitorDataSource.RequestVisitorPermissionCallback() {
            @Override
            public void requestVisitorPermissionSuccess(VisitorOrderPermissionReponseDto response) {
                getView().dismissLoading();
                getView().getVisitorPermissionSuccess(response);
            }

            @Override
            public void requestVisitorPermissionError(String errorMsg) {
                getView().dismissLoading();
                getView().getVisitorPermissionError(errorMsg);
            }
        });
    }

    @Override
    public ArrayList<VisitorSelectBean> obtainVisitorIdTypeList() {
        ArrayList<VisitorSelectBean> list = new ArrayList<>();
        list.add(new VisitorSelectBean("身份证",1));
        list.add(new VisitorSelectBean("护照",2));
        list.add(new VisitorSelectBean("驾驶证",3));
        list.add(new VisitorSelectBean("学生证",4));
        list.add(new VisitorSelectBean("港澳通行证",5));
        list.add(new VisitorSelectBean("入台证",6));
        list.add(new VisitorSelectBean("军官证",7));
        list.add(new VisitorSelectBean("台胞证",8));
        list.add(new VisitorSelectBean("户口本",9));
        list.add(new VisitorSelectBean("香港身份证",10));
        list.add(new VisitorSelectBean("澳门身份证",11));
        list.add(new VisitorSelectBean("台湾身份证",12));
        return list;
    }

    @Override
    public ArrayList<VisitorSelectBean> obtainVisitorReasonList() {
        ArrayList<VisitorSelectBean> list = new ArrayList<>();
        list.add(new VisitorSelectBean("访客",1));
        list.add(new VisitorSelectBean("送货",2));
        list.add(new VisitorSelectBean("家政",3));
        list.add(new VisitorSelectBean("装修",4));
        list.add(new VisitorSelectBean("看房",5));
        list.add(new VisitorSelectBean("其他",6));
        return list;
    }

    @Override
    public ArrayList<VisitorSelectBean> obtainVisitorNumList() {
        ArrayList<VisitorSelectBean> list = new ArrayList<>();
        list.add(new VisitorSelectBean("1人",1));
        list.add(new VisitorSelectBean("2人",2));
        list.add(new VisitorSelectBean("3人",3));
        list.add(new VisitorSelectBean("3人以上",4));
        return list;
    }
}
