/*
 * Drives the visitor module's detail, booking and list screens through their routes under
 * Robolectric and checks the rules they apply. It covers how a status code maps to a stamp, a mask
 * and buttons, and what sharing and a pass without a QR code offer. It also covers the order in
 * which a booking form's fields are refused, which rooms can be picked, and what a face-only room
 * requires. Bookings are seeded and read through the shared static VisitorApi.VISITORS list and
 * the helpers from VisitorJobsTest, so counts are taken relative to the list's size at the start
 * of a test rather than from zero.
 */
package com.norbelia.sunacvisitor;

import static com.calnonia.face.activity.FaceCaptureTest.child;
import static com.calnonia.face.activity.FaceCaptureTest.giveBack;
import static com.calnonia.face.activity.FaceCaptureTest.shoot;
import static com.norbelia.sunacvisitor.VisitorJobsTest.booked;
import static com.norbelia.sunacvisitor.VisitorJobsTest.params;
import static com.norbelia.sunacvisitor.VisitorJobsTest.toast;
import static com.zalteren.gxsdk.example.ExampleHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnonia.face.activity.CameraActivity;
import com.calnonia.face.activity.FaceEntryActivity;
import com.norbelia.sunacvisitor.visitor.detail.VisitorDetailActivity;
import com.norbelia.sunacvisitor.visitor.order.VisitorOrderActivity;
import com.umeng.socialize.ShareAction;
import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stub.FaceApi;
import stub.RestApi;
import stub.VisitorApi;

@RunWith(RobolectricTestRunner.class)
public class VisitorRulesTest {

    /**
     * Seeds a booking for space-1 with the given status and opens its detail page through the
     * route, passing the seeded visitorId and the same status code; it returns only once the name
     * field has text, so callers get a page whose data has been bound.
     */
    private static VisitorDetailActivity pass(int status) {
        Map<String, Object> v = booked("space-1", "孙八", status);
        VisitorDetailActivity pass = (VisitorDetailActivity) ExampleHost.open("/visitor_manager/visitor-detail",
                params("visitor_id", v.get("visitorId"), "status_code", status));
        await(() -> ((TextView) pass.findViewById(R.id.name_content)).getText().length() > 0);
        return pass;
    }

    /**
     * Gives the resource id the status icon's drawable was created from, so a stamp can be
     * compared with a mipmap constant; a page with no stamp reads as 0 instead of failing inside
     * shadowOf.
     */
    private static int stamp(VisitorDetailActivity pass) {
        ImageView icon = pass.findViewById(R.id.status_icon);
        return icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void thePassReadsTheStatusCodesAsTheListAndConstantsDo() {
        ExampleHost.signIn();
        // An unvisited pass keeps its bottom bar and right-hand button and has no mask over it.
        VisitorDetailActivity booked = pass(Constants.STATUS_UN_VISIT);
        assertEquals(View.VISIBLE, booked.findViewById(R.id.bottom_layout).getVisibility());
        assertEquals(View.VISIBLE, booked.findViewById(com.norbelia.rx_base.R.id.tv_right_btn).getVisibility());
        assertEquals(View.GONE, booked.findViewById(R.id.mask_view).getVisibility());

        // The literal 2 is checked alongside the named constants: it takes the dated stamp, gets
        // the mask, and loses both the bottom bar and the right-hand button.
        VisitorDetailActivity expired = pass(2);
        assertEquals(R.mipmap.gx_visit_dated_icon, stamp(expired));
        assertEquals(View.VISIBLE, expired.findViewById(R.id.mask_view).getVisibility());
        assertEquals(View.GONE, expired.findViewById(R.id.bottom_layout).getVisibility());
        assertEquals(View.GONE, expired.findViewById(com.norbelia.rx_base.R.id.tv_right_btn).getVisibility());

        VisitorDetailActivity canceled = pass(Constants.STATUS_CANCELED);
        assertEquals(R.mipmap.gx_visit_canceled_icon, stamp(canceled));
        assertEquals(View.VISIBLE, canceled.findViewById(R.id.mask_view).getVisibility());

        // A visited pass is stamped but, unlike the dated and canceled ones, not masked.
        VisitorDetailActivity visited = pass(Constants.STATUS_VISITED);
        assertEquals(R.mipmap.gx_visit_visited, stamp(visited));
        assertEquals(View.GONE, visited.findViewById(R.id.mask_view).getVisibility());
    }

    @Test
    public void withoutWechatNothingIsSharedAndAPassWithoutQrCodeOffersNoSaveOrShare() {
        ExampleHost.signIn();
        // SHARED is a static list kept across tests, so it is emptied first; otherwise the isEmpty
        // check below could see shares made by an earlier test.
        ShareAction.SHARED.clear();
        VisitorDetailActivity pass = pass(0);
        pass.findViewById(R.id.btn_share).performClick();
        // The WeChat button lives in the share dialog opened by the click above, so that click
        // must come first.
        VisitorJobsTest.dialogView(pass, "share").findViewById(R.id.btn_wechat).performClick();
        assertEquals("未安装微信app，请安装后再重试", toast());
        assertTrue(ShareAction.SHARED.isEmpty());

        Map<String, Object> faceOnly = booked("space-1", "周九", 0);
        // Removing the QR code before the page opens makes this a face-only pass, and the wait on
        // the face permission tip stands in for the name wait that pass() uses.
        faceOnly.put("qrcode", null);
        VisitorDetailActivity face = (VisitorDetailActivity) ExampleHost.open("/visitor_manager/visitor-detail",
                params("visitor_id", faceOnly.get("visitorId"), "status_code", 0));
        await(() -> face.findViewById(R.id.face_permission_tip_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, face.findViewById(R.id.iv_qcode).getVisibility());
        assertEquals(View.GONE, face.findViewById(R.id.bottom_layout).getVisibility());
    }

    /**
     * Opens the booking form for space-1 with the given permission flag and waits until the room
     * field is filled and isShowing reports false, so the form's setup has finished before a test
     * clicks anything.
     */
    private static VisitorOrderActivity order(boolean permission) {
        VisitorOrderActivity order = (VisitorOrderActivity) ExampleHost.open("/visitor_manager/visitor-order",
                params("project_id", "space-1", "intent_permission", permission));
        await(() -> ((TextView) order.findViewById(R.id.tv_room)).getText().length() > 0 && !order.isShowing());
        return order;
    }

    /**
     * Returns the toast raised by a submit click, which is the refusal message whenever validation
     * fails.
     */
    private static String submit(VisitorOrderActivity order) {
        order.findViewById(R.id.btn_submit).performClick();
        return toast();
    }

    @Test
    public void aBookingMissingARequiredFieldIsRefusedWithItsMessageAndNothingIsSent() {
        ExampleHost.signIn();
        // Taken as a baseline because VISITORS is shared static state that other tests also append
        // to.
        int sent = VisitorApi.VISITORS.size();
        assertEquals("暂无访客预约权限", submit(order(false)));

        VisitorOrderActivity order = order(true);
        assertEquals(View.VISIBLE, order.findViewById(R.id.car_layout).getVisibility()); // room 101 allows plates
        // Each following step fills only the field just refused, so the next message pins the
        // order of the checks: name, phone, phone format, end date, id type, id number, reason.
        assertEquals("访客姓名不能为空", submit(order));
        ((EditText) order.findViewById(R.id.et_name)).setText("吴十");
        assertEquals("手机号不能为空", submit(order));
        ((EditText) order.findViewById(R.id.et_phone)).setText("1370000");
        assertEquals("请输入正确的手机号", submit(order));
        ((EditText) order.findViewById(R.id.et_phone)).setText("13700000010");
        assertEquals("请选择二维码有效截止日期", submit(order));
        ((TextView) order.findViewById(R.id.tv_date)).performClick();
        ((android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date dialog with its default choice fills the field, and the wait makes
        // sure the text is there before the next submit.
        await(() -> ((TextView) order.findViewById(R.id.tv_date)).getText().length() > 0);
        assertEquals("证件类型有误", submit(order));
        VisitorJobsTest.pick(order, R.id.tv_id_type, "身份证");
        assertEquals("证件号码不能为空", submit(order));
        ((EditText) order.findViewById(R.id.et_id_no)).setText("110101199001011234");
        assertEquals("请选择来访事由", submit(order));
        VisitorJobsTest.pick(order, R.id.tv_reason, "访客");
        ((EditText) order.findViewById(R.id.et_plate)).setText("B1");
        // None of the refused submits reached the stub, so the count is unchanged.
        assertEquals(sent, VisitorApi.VISITORS.size());

        // a bad plate is refused once the visitor is booked: the booking stands, the plate order does not
        order.findViewById(R.id.btn_submit).performClick();
        await(() -> "第1个车牌号格式不正确".equals(toast()));
        assertEquals(sent + 1, VisitorApi.VISITORS.size());
        // The new booking is the first one after the baseline, and it carries no plate.
        assertEquals(null, VisitorApi.VISITORS.get(sent).get("plateNo"));
        // The form stays open after the plate refusal, so the plate can still be corrected.
        assertTrue(!order.isFinishing());
    }

    @Test
    public void roomsWithoutRightsCannotBePickedAndAFaceOnlyRoomNeedsAFaceAndTakesNoPlate() {
        ExampleHost.signIn();
        // Camera and storage are granted up front, before the face entry and camera screens later
        // in this test are opened.
        shadowOf(ExampleHost.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity visitors = ExampleHost.open("/visitor_manager/visitor-entry", params("project_id", "P001"));
        visitors.findViewById(R.id.btn_visit).performClick();
        // The form is opened by the list's visit button rather than the route, so its result can
        // later be handed back to the list.
        VisitorOrderActivity order = VisitorJobsTest.started(visitors, VisitorOrderActivity.class);
        await(() -> ((TextView) order.findViewById(R.id.tv_room)).getText().length() > 0 && !order.isShowing());
        order.findViewById(R.id.tv_room).performClick();
        PopupWindow rooms = shadowOf(ExampleHost.app()).getLatestPopupWindow();
        RecyclerView list = rooms.getContentView().findViewById(R.id.list_view);
        // Three rooms are listed, and the comments on the clicks name which one each is.
        await(() -> list.getChildCount() == 3);
        list.getChildAt(2).performClick(); // 303: no rights
        assertEquals("暂无该房屋的操作权限", toast());
        // A refused room leaves the picker open so another room can be chosen.
        assertTrue(rooms.isShowing());
        list.getChildAt(1).performClick(); // 202: face only
        // Choosing the face-only room hides the plate section and shows the face section once the
        // form settles.
        await(() -> !order.isShowing() && order.findViewById(R.id.car_layout).getVisibility() == View.GONE
                && order.findViewById(R.id.face_layout).getVisibility() == View.VISIBLE);
        assertEquals("滨江花园2幢-2单元-202室", ((TextView) order.findViewById(R.id.tv_room)).getText().toString());

        ((EditText) order.findViewById(R.id.et_name)).setText("郑一");
        ((EditText) order.findViewById(R.id.et_phone)).setText("13700000011");
        ((TextView) order.findViewById(R.id.tv_date)).performClick();
        ((android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ((TextView) order.findViewById(R.id.tv_date)).getText().length() > 0);
        // At this submit only name, phone and date are filled, and the missing face is what gets
        // refused, ahead of the still-empty id type, id number and reason.
        assertEquals("未采集人脸", submit(order));

        // the face is taken through the face screen and its picture id sent with the booking
        VisitorJobsTest.pick(order, R.id.tv_id_type, "身份证");
        ((EditText) order.findViewById(R.id.et_id_no)).setText("110101199001011235");
        VisitorJobsTest.pick(order, R.id.tv_reason, "访客");
        // The face flow is a chain: the form starts the face entry screen, and its photo dialog
        // starts the camera.
        order.findViewById(R.id.tv_face).performClick();
        FaceEntryActivity entry = child(order, FaceEntryActivity.class);
        ShadowDialog.getLatestDialog().findViewById(com.calnonia.face.R.id.tv_take_photo).performClick();
        CameraActivity camera = child(entry, CameraActivity.class);
        shoot(camera);
        camera.findViewById(com.calnonia.face.R.id.tv_pre_confirm).performClick();
        await(camera::isFinishing);
        // Results are handed back innermost first, camera to entry and then entry to the form, so
        // the form receives the captured picture.
        giveBack(entry, camera);
        giveBack(order, entry);
        order.findViewById(R.id.btn_submit).performClick();
        await(order::isFinishing);
        Map<String, Object> sent = VisitorApi.VISITORS.get(VisitorApi.VISITORS.size() - 1);
        assertEquals("R202", sent.get("roomId"));
        // The imgId sent with the booking must be a key stored by the stub face API, which ties
        // the booking to the captured picture.
        assertTrue(FaceApi.PICTURES.containsKey(sent.get("imgId")));

        // Delivering RESULT_OK for the form to the list makes the list reload, after which the new
        // booking heads the rows as its name and unvisited status.
        shadowOf(visitors).receiveResult(new Intent().setComponent(order.getComponentName()), Activity.RESULT_OK, null);
        RecyclerView rows = visitors.findViewById(R.id.list_view);
        await(() -> !VisitorJobsTest.rows(rows).isEmpty() && VisitorJobsTest.rows(rows).get(0).equals("郑一|未来访"));
    }

    @Test
    public void aProjectWithoutBookingsShowsTheEmptyView() {
        ExampleHost.signIn();
        // Maps project P103 to a space with no seeded bookings, so the list's load comes back
        // empty.
        RestApi.SPACES.put("P103", "space-103");
        android.app.Activity list = ExampleHost.open("/visitor_manager/visitor-entry", params("project_id", "P103"));
        await(() -> list.findViewById(com.norbelia.rx_base.R.id.empty_layout).getVisibility() == View.VISIBLE);
    }
}
