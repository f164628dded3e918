/*
 * Supplies visitor data without the network: six request methods post a task that runs after a
 * one-second delay and hands fixed sample data, or a bare success, to the caller's callback. Those
 * tasks never read the request arguments, so every call yields the same results. getCacheProjectId
 * is a synchronous lookup that reads a preference string keyed by the encrypted room id. The
 * repository sends its cloud-settings and cached-project-id calls here.
 */
package com.norbelia.sunacvisitor.repository.local;

import android.os.Handler;

import com.blankj.utilcode.util.SPUtils;
import com.norbelia.rx_base.http.callback.ResultCallback;
import com.norbelia.sunacvisitor.entity.bean.VisitorBean;
import com.norbelia.sunacvisitor.entity.request.AddCarInfoRequestDTO;
import com.norbelia.sunacvisitor.entity.request.AddVisitorRequestDTO;
import com.norbelia.sunacvisitor.entity.request.NewAddVisitorRequestDTO;
import com.norbelia.sunacvisitor.entity.request.QueryCarInfoRequestDTO;
import com.norbelia.sunacvisitor.entity.request.VisitorInvitationRequestDTO;
import com.norbelia.sunacvisitor.entity.request.VisitorListRequestDTO;
import com.norbelia.sunacvisitor.entity.response.DeleteCarInfoRequestDTO;
import com.norbelia.sunacvisitor.entity.response.RoomInfoResponseDTO;
import com.norbelia.sunacvisitor.entity.response.VisitorDetailResponseDTO;
import com.norbelia.sunacvisitor.entity.response.VisitorInvitationResponseDTO;
import com.norbelia.sunacvisitor.entity.response.VisitorListResponseDTO;
import com.norbelia.sunacvisitor.repository.IVisitorDataSource;

import java.util.ArrayList;
import java.util.List;

public class VisitorLocalDataSource implements IVisitorDataSource {

    /**
     * Created lazily on the first getInstance call; the class holds no other state.
     */
    private static VisitorLocalDataSource instance;

    private VisitorLocalDataSource() {

    }

    public static VisitorLocalDataSource getInstance() {
        if (null == instance) {
            instance = new VisitorLocalDataSource();
        }
        return instance;
    }

    @Override
    public void requestVisitorPermission(String projectId, String roomId, RequestVisitorPermissionCallback callback) {

    }

    @Override
    public void requestCheckPermission(String projectId, String roomId, ResultCallback<Boolean> callback) {

    }

    @Override
    public void transformProjectId(String projectId, ResultCallback<String> callback) {

    }

    @Override
    public void requestVisitorList(VisitorListRequestDTO requestDto, RequestVisitorListCallback callback) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread. The callback then runs on that thread after 1000
        // ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // One bean variable is reused, but each block creates a fresh VisitorBean before
                // filling it, so the four list entries stay distinct objects.
                VisitorListResponseDTO responseDTO;
                List<VisitorBean> list;
                VisitorBean bean;

                responseDTO = new VisitorListResponseDTO();
                list = new ArrayList<>();

                // The four samples cover status codes 0 to 3, each paired with its own status
                // description.
                bean = new VisitorBean();
                bean.setPhone("13800000001");
                bean.setVisitorName("张三");
                bean.setVisitorId("123");
                bean.setStartTime("2020-1-1");
                bean.setEndTime("2020-2-30");
                bean.setStatusDesc("未来访");
                bean.setStatus(0);
                list.add(bean);

                bean = new VisitorBean();
                bean.setPhone("13800000002");
                bean.setVisitorName("李四");
                bean.setVisitorId("1421");
                bean.setStartTime("2020-1-2");
                bean.setEndTime("2020-2-29");
                bean.setStatusDesc("已来访");
                bean.setStatus(1);
                list.add(bean);

                bean = new VisitorBean();
                bean.setPhone("13800000001");
                bean.setVisitorName("王五");
                bean.setVisitorId("513");
                bean.setStartTime("2020-1-3");
                bean.setEndTime("2020-2-28");
                bean.setStatusDesc("已过期");
                bean.setStatus(2);
                list.add(bean);

                bean = new VisitorBean();
                bean.setPhone("13800000001");
                bean.setVisitorName("牛二");
                bean.setVisitorId("984");
                bean.setStartTime("2020-1-4");
                bean.setEndTime("2020-2-28");
                bean.setStatusDesc("已取消");
                bean.setStatus(3);
                list.add(bean);

                // Nothing in requestDto is read, so every call gets these same four entries.
                responseDTO.setList(list);

                callback.requestSuccess(responseDTO);
            }
        }, 1000);
    }

    @Override
    public void requestVisitorDetail(String visitorId, RequestVisitorDetailCallback callback) {
        // As in requestVisitorList, delivery happens on the calling thread's Looper after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // visitorId is not read, so every id gets this same detail record.
                VisitorDetailResponseDTO responseDTO = new VisitorDetailResponseDTO();
                responseDTO.setVisitorName("张三");
                responseDTO.setVisitAddr("示例小区1幢-1单元-101室");
                responseDTO.setValidateDate("2020.02.12");
                responseDTO.setVisitorNum(12);
                responseDTO.setRestNum("6");
                // The QR code field holds an image URL string rather than encoded data.
                responseDTO.setQrcode("https://tva1.sinaimg.cn/large/0082zybply1gbshl7sixlj30am0akq5j.jpg");
                callback.requestVisitorDetailSuccess(responseDTO);
            }
        }, 1000);
    }

    @Override
    public void requestCancelVisitor(String visitorId, RequestCancelVisitorCallback callback) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Always succeeds after the delay; the visitor id is not checked.
                callback.requestCancelVisitorSuccess();
            }
        }, 1000);
    }

    @Override
    public void requestAddVisitorRecord(AddVisitorRequestDTO queryAddVisitor, RequestAddVisitorRecordCallback callback) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reports success after the delay without reading the request.
                callback.addVisitorRecordSuccess();
            }
        }, 1000);
    }

    @Override
    public void requestAddVisitorPerson(NewAddVisitorRequestDTO queryAddVisitor, RequestAddVisitorPersonCallback callback) {

    }

    @Override
    public void requestRoomInfoList(String queryCode, RequestRootInfoCallback callback) {
        // Uses the same delayed-Handler pattern, so the call must come from a thread that has a
        // Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<RoomInfoResponseDTO> list = new ArrayList<>();
                RoomInfoResponseDTO responseDTO;

                // Only this first room sets defaultChoose, to 1. The other four keep the int
                // default of 0, and all five leave auth false and authCode null.
                responseDTO = new RoomInfoResponseDTO();
                responseDTO.setDefaultChoose(1);
                responseDTO.setRoomId("123");
                responseDTO.setRoomPath("示例小区1幢-1单元-101室");
                list.add(responseDTO);

                responseDTO = new RoomInfoResponseDTO();
                responseDTO.setRoomId("234");
                responseDTO.setRoomPath("示例小区1幢-1单元-102室");
                list.add(responseDTO);

                responseDTO = new RoomInfoResponseDTO();
                responseDTO.setRoomId("345");
                responseDTO.setRoomPath("示例小区1幢-1单元-103室");
                list.add(responseDTO);

                responseDTO = new RoomInfoResponseDTO();
                responseDTO.setRoomId("456");
                responseDTO.setRoomPath("示例小区1幢-1单元-104室");
                list.add(responseDTO);

                responseDTO = new RoomInfoResponseDTO();
                responseDTO.setRoomId("567");
                responseDTO.setRoomPath("示例小区1幢-1单元-105室");
                list.add(responseDTO);

                // queryCode is not read, so every call delivers these five rooms.
                callback.requestRoomInfoListSuccess(list);
            }
        }, 1000);
    }

    @Override
    public void requestCloudSettings(String projectId, boolean isDownload, RequestCloudSettingsCallback callback) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Neither projectId nor isDownload is read; the result is always success.
                callback.requestSettinsSuccess();
            }
        }, 1000);
    }

    @Override
    public String getCacheProjectId(String encryptRoomId) {
        // Reads the SPUtils default preference store with the encrypted room id as the key. When
        // nothing is stored under that key, the library's default string comes back; this method
        // does not handle that case itself.
        return SPUtils.getInstance().getString(encryptRoomId);
    }

    @Override
    public void addVisitorCarInfo(AddCarInfoRequestDTO request, AddVisitorCarInfoResultCallback callback) {

    }

    @Override
    public void deleteCarInfo(DeleteCarInfoRequestDTO request, DeleteCarInfoResultCallback callback) {

    }

    @Override
    public void initVisitorInvitation(VisitorInvitationRequestDTO projectId, ResultCallback<VisitorInvitationResponseDTO> callback) {

    }

    @Override
    public void queryCarInfo(QueryCarInfoRequestDTO requestDTO, QueryVisitorCarInfoResultCallback callback) {

    }
}
