/*
 * Books a visitor in four server steps, each started by the success callback of the one before.
 * init loads the project's rooms. showRoomInfoList picks a default room, and selectRoom then asks
 * for that room's permissions, which show or hide the plate and face sections. submit sends the
 * person. addVisitorPersonSuccess adds the plate when there is one. Then the visitor record is
 * added, and addVisitorRecordSuccess closes the screen. The visibility of the car and face
 * sections is state that these methods share: it decides whether the plate and the face picture
 * are sent at all.
 */
package com.norbelia.sunacvisitor.visitor.order;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.norbelia.rx_base.PathConstant;
import com.norbelia.rx_base.mvp.IMVPActivity;
import com.norbelia.rx_base.utils.StringUtils;
import com.norbelia.sunacvisitor.R;
import com.norbelia.sunacvisitor.entity.bean.VisitorResp;
import com.norbelia.sunacvisitor.entity.bean.VisitorSelectBean;
import com.norbelia.sunacvisitor.entity.request.AddCarInfoRequestDTO;
import com.norbelia.sunacvisitor.entity.request.AddVisitorRequestDTO;
import com.norbelia.sunacvisitor.entity.request.NewAddVisitorRequestDTO;
import com.norbelia.sunacvisitor.entity.response.AddCarInfoResponseDTO;
import com.norbelia.sunacvisitor.entity.response.RoomInfoResponseDTO;
import com.norbelia.sunacvisitor.entity.response.VisitorInvitationResponseDTO;
import com.norbelia.sunacvisitor.entity.response.VisitorOrderPermissionReponseDto;
import com.norbelia.sunacvisitor.visitor.carnumber.CarNumberUtil;
import com.norbelia.sunacvisitor.visitor.carnumber.CityDialog;
import com.norbelia.sunacvisitor.visitor.modal.room.RoomInfoModal;
import com.norbelia.sunacvisitor.visitor.modal.visitor.VisitorSelectBottomModal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 访客预约: picks a room, the visitor count, reason, ID type, plate and end date, then books the
 * visitor (and the plate) and returns RESULT_OK to the list.
 */
@Route(path = "/visitor_manager/visitor-order")
public class VisitorOrderActivity extends IMVPActivity<VisitorOrderContract.IView, VisitorOrderPresenter> implements VisitorOrderContract.IView {

    /**
     * Request code for the face module started from tvFace; onActivityResult accepts a picture id
     * only under this code.
     */
    private static final int FACE_REQUEST_CODE = 100;
    private TextView tvRoom, tvVisitorNum, tvReason, tvIdType, tvProvince, tvFace, tvDate, btnSubmit;
    private EditText etName, etPhone, etIdNo, etPlate;
    private View carLayout, faceLayout;

    /**
     * Read from the intent in init and passed to the room, permission, booking and plate requests
     * and to the face module.
     */
    private String projectId;
    /** whether this account may book visitors in the project (the list's check/auth answer) */
    private boolean hasPermission;
    /**
     * Starts empty so the room modal can open before the list arrives; showRoomInfoList replaces
     * it, using an empty list for null.
     */
    private List<RoomInfoResponseDTO> rooms = new ArrayList<>();
    /**
     * Stays null until a room is chosen, by the user or by the default in showRoomInfoList; submit
     * refuses to send while it is null.
     */
    private RoomInfoResponseDTO room;
    /**
     * visitorNum is preset in init, while reason and idType stay null until picked and are then
     * sent as null and 0.
     */
    private VisitorSelectBean visitorNum, reason, idType;
    /**
     * Plate prefix; the province picker replaces it, and plate() puts it before the typed number.
     */
    private String province = CarNumberUtil.getFirst();
    /**
     * startDate is fixed to the day the screen opened, while endDate stays null until a day is
     * picked.
     */
    private String startDate, endDate;
    private String visitorId;
    /** the picture id of the visitor's face taken through the face module */
    private String imgId;

    @Override
    public void createView() {
        setContentView(R.layout.gx_activity_visitor_order);
        tvRoom = $(R.id.tv_room);
        etName = $(R.id.et_name);
        etPhone = $(R.id.et_phone);
        tvVisitorNum = $(R.id.tv_visitor_num);
        tvReason = $(R.id.tv_reason);
        tvIdType = $(R.id.tv_id_type);
        etIdNo = $(R.id.et_id_no);
        carLayout = $(R.id.car_layout);
        tvProvince = $(R.id.tv_province);
        etPlate = $(R.id.et_plate);
        faceLayout = $(R.id.face_layout);
        tvFace = $(R.id.tv_face);
        tvDate = $(R.id.tv_date);
        btnSubmit = $(R.id.btn_submit);
    }

    @Override
    public void init() {
        super.init();
        projectId = getIntent().getStringExtra("project_id");
        hasPermission = getIntent().getBooleanExtra("intent_permission", false);
        // Defaults to the presenter's first option so a request always carries a visitor count;
        // this needs that list to be non-empty.
        visitorNum = mPresenter.obtainVisitorNumList().get(0);
        tvVisitorNum.setText(visitorNum.getName());
        tvProvince.setText(province);
        // Start of the booking is always the current day, in the same format as the picked end
        // date.
        startDate = format(Calendar.getInstance());
        mPresenter.requestRoomInfoList(projectId);
    }

    @Override
    public void initEvent() {
        tvRoom.setOnClickListener(v -> {
            RoomInfoModal modal = new RoomInfoModal(this);
            // Passes the current room path, or null before any choice, together with the loaded
            // list.
            modal.setDataList(rooms, room == null ? null : room.getRoomPath());
            modal.setOnItemClickListener(this::selectRoom);
            modal.showModal(tvRoom);
        });
        tvVisitorNum.setOnClickListener(v -> pick(mPresenter.obtainVisitorNumList(), VisitorSelectBottomModal.TYPE_NUM_LIST));
        tvReason.setOnClickListener(v -> pick(mPresenter.obtainVisitorReasonList(), VisitorSelectBottomModal.TYPE_REASON_LIST));
        tvIdType.setOnClickListener(v -> pick(mPresenter.obtainVisitorIdTypeList(), VisitorSelectBottomModal.TYPE_ID_TYPE));
        tvProvince.setOnClickListener(v -> {
            CityDialog dialog = new CityDialog(this, CarNumberUtil.getCityLists());
            dialog.refreshListView(province);
            dialog.setConfirmListener(city -> {
                province = city;
                tvProvince.setText(city);
            });
            dialog.show();
        });
        // Opens the face module in upload-only mode for this project; its picture id returns
        // through onActivityResult.
        tvFace.setOnClickListener(v -> ARouter.getInstance().build(PathConstant.FACE_ENTRY)
                .withString(PathConstant.INTENT_PROJECT_ID, projectId)
                .withBoolean(PathConstant.INTENT_ONLY_UPLOAD, true)
                .navigation(this, FACE_REQUEST_CODE));
        tvDate.setOnClickListener(v -> {
            Calendar today = Calendar.getInstance();
            // The listener receives a zero-based month, the same convention Calendar.set uses, so
            // it is passed on unchanged.
            DatePickerDialog dialog = new DatePickerDialog(this, (picker, year, month, day) -> {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, day);
                endDate = format(picked);
                tvDate.setText(endDate);
            }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
            // Days before today cannot be picked; today stays selectable because the minimum is
            // the current moment.
            dialog.getDatePicker().setMinDate(today.getTimeInMillis());
            dialog.show();
        });
        btnSubmit.setOnClickListener(v -> submit());
    }

    private static String format(Calendar calendar) {
        // %tF gives the year, month and day joined by hyphens, with month and day padded to two
        // digits, so start and end dates share one form.
        return String.format(Locale.CHINA, "%tF", calendar);
    }

    /**
     * One bottom modal serves three lists; type decides which field and label take the pick, and
     * any type other than count or reason is treated as the ID type.
     */
    private void pick(ArrayList<VisitorSelectBean> options, int type) {
        VisitorSelectBottomModal modal = VisitorSelectBottomModal.newInstance(options, type);
        modal.setOnItemClickListener(bean -> {
            if (type == VisitorSelectBottomModal.TYPE_NUM_LIST) {
                visitorNum = bean;
                tvVisitorNum.setText(bean.getName());
            } else if (type == VisitorSelectBottomModal.TYPE_REASON_LIST) {
                reason = bean;
                tvReason.setText(bean.getName());
            } else {
                idType = bean;
                tvIdType.setText(bean.getName());
            }
        });
        modal.show(getSupportFragmentManager());
    }

    /**
     * Both sections are hidden until the new room's permission answer arrives, so the plate and
     * face picture of an earlier room are not sent with this one.
     */
    private void selectRoom(RoomInfoResponseDTO roomInfo) {
        room = roomInfo;
        tvRoom.setText(roomInfo.getRoomPath());
        carLayout.setVisibility(View.GONE);
        faceLayout.setVisibility(View.GONE);
        showLoading();
        mPresenter.requestVisitorPermission(roomInfo.getRoomId(), projectId);
    }

    private String plate() {
        String number = etPlate.getText().toString().trim();
        // Returns null when the trimmed text is empty or the car section is hidden; otherwise the
        // province prefix followed by the trimmed number, so surrounding spaces are dropped.
        return number.isEmpty() || carLayout.getVisibility() != View.VISIBLE ? null : province + number;
    }

    private void submit() {
        // Checks run in this order, permission and then room; other fields are sent as entered
        // without checks here.
        if (!hasPermission) {
            ToastUtils.showShort("暂无访客预约权限");
            return;
        }
        if (room == null) {
            ToastUtils.showShort("请选择房屋");
            return;
        }
        NewAddVisitorRequestDTO request = new NewAddVisitorRequestDTO();
        request.setProjectId(projectId);
        request.setRoomId(room.getRoomId());
        request.setAuthCode(room.getAuthCode());
        request.setVisitorName(etName.getText().toString().trim());
        request.setVisitorPhone(etPhone.getText().toString().trim());
        request.setVisitorNum(visitorNum.getId());
        request.setReason(reason == null ? null : reason.getName());
        // An unpicked ID type is sent as 0.
        request.setCertificationType(idType == null ? 0 : idType.getId());
        request.setCertificationNo(etIdNo.getText().toString().trim());
        // A picture taken earlier is dropped when the current room hides the face section.
        request.setImgId(faceLayout.getVisibility() == View.VISIBLE ? imgId : null);
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        mPresenter.requestAddVisitorPerson(request);
    }

    @Override
    public void showRoomInfoList(List<RoomInfoResponseDTO> roomInfoList) {
        // A null answer becomes an empty list so the loop and the room modal both work.
        rooms = roomInfoList == null ? Collections.emptyList() : roomInfoList;
        for (RoomInfoResponseDTO roomInfo : rooms) {
            // Picks the first room flagged as default and authorized; break keeps it to a single
            // permission request, and no room is picked when none matches.
            if (roomInfo.getDefaultChoose() == 1 && roomInfo.isAuth()) {
                selectRoom(roomInfo);
                break;
            }
        }
    }

    @Override
    public void showRoomInfoError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getVisitorPermissionSuccess(VisitorOrderPermissionReponseDto model) {
        // A null answer hides both sections, so neither plate nor face picture is sent.
        carLayout.setVisibility(model != null && model.isVeh() ? View.VISIBLE : View.GONE);
        faceLayout.setVisibility(model != null && model.isFace() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results for other request codes leave imgId unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == FACE_REQUEST_CODE && data != null) {
            imgId = data.getStringExtra(PathConstant.INTENT_FACE_PIC_ID);
            tvFace.setText(R.string.gx_visitor_face_taken);
        }
    }

    @Override
    public void getVisitorPermissionError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void addVisitorPersonSuccess(VisitorResp data) {
        // The new visitor's id becomes the owner of the plate sent below.
        visitorId = data.getVisitorId();
        // The plate is read from the screen at this point, after the person was saved, not when
        // submit ran.
        String plate = plate();
        if (plate == null) {
            // Without a plate, the car step is skipped and the flow goes straight to the record
            // step.
            mPresenter.requestAddVisitorRecord(new AddVisitorRequestDTO());
            return;
        }
        AddCarInfoRequestDTO request = new AddCarInfoRequestDTO();
        request.setVisitorId(visitorId);
        request.setProjectId(projectId);
        request.setPlates(Collections.singletonList(plate));
        mPresenter.addCarInfo(request);
    }

    @Override
    public void addVisitorPersonError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void addCarInfoSuccess(AddCarInfoResponseDTO data) {
        // The record step runs only after the plate is stored, so a plate error stops the flow
        // before it.
        mPresenter.requestAddVisitorRecord(new AddVisitorRequestDTO());
    }

    @Override
    public void addCarInfoError(String msg) {
        // Each error only shows a toast and leaves the screen open; a new submit starts again from
        // adding the person.
        ToastUtils.showShort(msg);
    }

    @Override
    public void addVisitorRecordSuccess() {
        ToastUtils.showShort("预约成功");
        // RESULT_OK lets the caller tell a completed booking from a back press.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void addVisitorRecordError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void initVisitorInvitationSuccess(VisitorInvitationResponseDTO data, boolean isExtend) {
        ToastUtils.showShort(data.getPrompt());
    }

    @Override
    public void initVisitorInvitationError(String msg) {
        ToastUtils.showShort(msg);
    }
}
