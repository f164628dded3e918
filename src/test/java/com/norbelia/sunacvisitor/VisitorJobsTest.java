/*
 * Runs the visitor module against VisitorApi's in-memory lists. It covers listing a project's
 * bookings with paging and refresh, and submitting a booking through the order form. It also
 * covers a pass's QR code, its save, SMS and share actions and cancelling it, and how the visitor
 * container picks its account id. booked puts bookings straight into VISITORS, and started drains
 * an activity's for-result queue until the wanted screen appears, then builds it. dialogView and
 * pick wait for dialogs by tag. rows reads the list's views, while names and rowCount read the
 * adapter's data.
 */
package com.norbelia.sunacvisitor;

import static com.zalteren.gxsdk.example.ExampleHost.app;
import static com.zalteren.gxsdk.example.ExampleHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.rx_base.UserInfoManager;
import com.norbelia.sunacvisitor.visitor.detail.VisitorDetailActivity;
import com.norbelia.sunacvisitor.visitor.order.VisitorOrderActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.RestApi;
import stub.StubBackend;
import stub.VisitorApi;

@RunWith(RobolectricTestRunner.class)
public class VisitorJobsTest {

    /** A booking the member already has at the backend, in a project of its own. */
    static Map<String, Object> booked(String space, String name, int status) {
        // Each booking gets a fresh id from the backend's sequence, and its QR text embeds that
        // id; the SMS check later expects this text URL-encoded.
        String id = StubBackend.get().nextId("V");
        Map<String, Object> v = StubBackend.map("visitorId", id, "memberId", "m1001", "projectId", space, "roomId", "R101",
                "visitAddr", "滨江花园1幢-1单元-101室", "visitorName", name, "visitorPhone", "13900000009", "visitorNum", 2,
                "startDate", "2026-12-13", "endDate", "2026-12-14", "status", status, "qrcode", "VQ:" + id + "+c=");
        VisitorApi.VISITORS.add(v);
        return v;
    }

    static Map<String, Object> params(Object... keysAndValues) {
        return StubBackend.map(keysAndValues);
    }

    static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without an item_name view are skipped, and each remaining row is rendered
            // as name|state.
            TextView name = list.getChildAt(i).findViewById(R.id.item_name);
            if (name != null) names.add(name.getText() + "|" + ((TextView) list.getChildAt(i).findViewById(R.id.item_state)).getText());
        }
        return names;
    }

    /** The next screen of this type that was started (earlier starts, the permission request among them, are passed over). */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        java.util.concurrent.atomic.AtomicReference<Intent> found = new java.util.concurrent.atomic.AtomicReference<>();
        await(() -> {
            // Each poll consumes intents until one names the wanted class. Those passed over are
            // gone, so a later call sees only starts after this match.
            for (org.robolectric.shadows.ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(type.getName())) {
                    found.set(next.intent);
                    return true;
                }
            }
            return false;
        });
        // The screen is rebuilt from the captured intent, so it receives exactly the extras the
        // app sent.
        return Robolectric.buildActivity(type, found.get()).setup().get();
    }

    static View dialogView(FragmentActivity activity, String tag) {
        // Returns the dialog's decor view once a fragment with this tag has been added.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /**
     * Every picker is expected to open under the tag visitor_num. The option is matched by exact
     * text, and the helper returns only once that dialog has gone.
     */
    static void pick(FragmentActivity activity, int field, String option) {
        activity.findViewById(field).performClick();
        RecyclerView list = dialogView(activity, "visitor_num").findViewById(R.id.list_view);
        await(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(option)) list.getChildAt(i).performClick();
        }
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("visitor_num") == null);
    }

    @Test
    public void theListShowsTheProjectsBookingsRefreshesLoadsMoreAndATapOpensThePass() {
        ExampleHost.signIn();
        RestApi.SPACES.put("P101", "space-101");
        // There are 21 bookings: number 21 has status 0 and the rest status 2. The first load
        // holds 20 rows with number 21 on top, and scrolling to the end brings in the 21st.
        for (int i = 1; i <= 21; i++) booked("space-101", "访客" + i, i == 21 ? 0 : 2);
        Activity screen = ExampleHost.open("/visitor_manager/visitor-entry", params("project_id", "P101"));
        RecyclerView list = screen.findViewById(R.id.list_view);
        await(() -> list.getAdapter().getItemCount() >= 20);
        assertEquals("访客21|未来访", rows(list).get(0));
        assertEquals("访客20|已过期", rows(list).get(1));
        // The status 2 row in second place shows its item_mask overlay.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.item_mask).getVisibility());

        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // rowCount reads the adapter's data rather than the views, because only on-screen rows
        // exist as children.
        await(() -> rowCount(list) == 21);

        booked("space-101", "新访客", 0);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
        await(() -> names(list).get(0).equals("新访客"));
        assertEquals(20, rowCount(list));

        list.scrollToPosition(0);
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent pass = started(screen, VisitorDetailActivity.class).getIntent();
        // The pass opened from the top row carries status 0 and the id of the last booking added.
        assertEquals(0, pass.getIntExtra("status_code", -1));
        assertEquals(VisitorApi.VISITORS.get(VisitorApi.VISITORS.size() - 1).get("visitorId"), pass.getStringExtra("visitor_id"));
    }

    /** The text of the last toast shown (ToastUtils posts it to the main thread). */
    static String toast() {
        // The looper is idled first because the toast is posted to it. A toast without a custom
        // view falls back to its plain text; one with a view joins all the view's texts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : toast.getView() == null ? ShadowToast.getTextOfLatestToast() : text(toast.getView());
    }

    /**
     * Concatenates every TextView's text under the view, depth first. Views that are neither text
     * nor groups add nothing.
     */
    static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts.append(text(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // The list is a SwipeRecyclerView wrapping a CommonAdapter, so the original adapter is
        // unwrapped to reach its VisitorBean data.
        for (Object bean : ((com.norbelia.rx_base.recyclerview.CommonAdapter<?>) ((com.yanzhenjie.recyclerview.SwipeRecyclerView) list).getOriginAdapter()).getDataList()) {
            names.add(((com.norbelia.sunacvisitor.entity.bean.VisitorBean) bean).getVisitorName());
        }
        return names;
    }

    static int rowCount(RecyclerView list) {
        return ((com.norbelia.rx_base.recyclerview.CommonAdapter<?>) ((com.yanzhenjie.recyclerview.SwipeRecyclerView) list).getOriginAdapter()).getDataList().size();
    }

    @Test
    public void aBookingIsSentAndTheNewVisitorIsListedAndOpensAsAPass() {
        ExampleHost.signIn();
        RestApi.SPACES.put("P102", "space-102");
        // This is one authorised default room for m1001 in space-102, which the order form must
        // show in tv_room.
        VisitorApi.ROOMS.add(StubBackend.map("roomId", "R101", "roomPath", "湖畔雅苑5幢-501室", "authCode", "10000", "auth", true, "defaultChoose", 1,
                "projectId", "space-102", "memberId", "m1001"));
        FragmentActivity list = (FragmentActivity) ExampleHost.open("/visitor_manager/visitor-entry", params("project_id", "P102"));
        list.findViewById(R.id.btn_visit).performClick();
        // The visit button first calls the auth check, and only then is the order screen started.
        await(() -> StubBackend.get().requests.contains("GET /visitor/v1/visitor/check/auth"));
        VisitorOrderActivity order = started(list, VisitorOrderActivity.class);
        await(() -> order.findViewById(R.id.car_layout).getVisibility() == View.VISIBLE);
        assertEquals("湖畔雅苑5幢-501室", ((TextView) order.findViewById(R.id.tv_room)).getText().toString());

        ((EditText) order.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) order.findViewById(R.id.et_phone)).setText("13700000006");
        pick(order, R.id.tv_visitor_num, "2人");
        pick(order, R.id.tv_reason, "装修");
        pick(order, R.id.tv_id_type, "护照");
        ((EditText) order.findViewById(R.id.et_id_no)).setText("E12345678");
        order.findViewById(R.id.tv_province).performClick();
        GridView provinces = ShadowDialog.getLatestDialog().findViewById(R.id.gv_city_list);
        shadowOf(provinces).performItemClick(4); // 粤
        ((EditText) order.findViewById(R.id.et_plate)).setText("B54321");
        order.findViewById(R.id.tv_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The end date is three days from today, and the saved endDate must equal it formatted by
        // %tF, that is yyyy-MM-dd.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 3);
        date.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ((TextView) order.findViewById(R.id.tv_date)).getText().length() > 0);
        order.findViewById(R.id.btn_submit).performClick();
        await(order::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());

        Map<String, Object> sent = VisitorApi.VISITORS.get(VisitorApi.VISITORS.size() - 1);
        assertEquals("赵六", sent.get("visitorName"));
        assertEquals("装修", sent.get("reason"));
        // Numbers in the saved map come back as Doubles, so the chosen ID type and the 2 visitors
        // compare as 2.0.
        assertEquals(2.0, sent.get("certificationType"));
        assertEquals(2.0, sent.get("visitorNum"));
        assertEquals(String.format("%tF", end), sent.get("endDate"));
        assertEquals("粤B54321", sent.get("plateNo"));

        // Returning RESULT_OK for the order screen's component makes the list reload, so the new
        // visitor appears first.
        shadowOf(list).receiveResult(new Intent().setComponent(order.getComponentName()), Activity.RESULT_OK, null);
        RecyclerView rows = list.findViewById(R.id.list_view);
        await(() -> !rows(rows).isEmpty() && rows(rows).get(0).equals("赵六|未来访"));
        rows.getChildAt(0).performClick();
        VisitorDetailActivity pass = started(list, VisitorDetailActivity.class);
        await(() -> ExampleHost.visibleTexts(pass.getWindow().getDecorView()).contains("粤B54321"));
        assertTrue(ExampleHost.visibleTexts(pass.getWindow().getDecorView()).contains("赵六"));
    }

    @Test
    public void thePassShowsItsQrCodeSavesSharesBySmsAndWechatAndCancels() {
        ExampleHost.signIn();
        Map<String, Object> v = booked("space-1", "钱七", 0);
        VisitorDetailActivity pass = (VisitorDetailActivity) ExampleHost.open("/visitor_manager/visitor-detail",
                params("visitor_id", v.get("visitorId"), "status_code", 0, "project_id", "space-1"));
        ImageView qr = pass.findViewById(R.id.iv_qcode);
        await(() -> qr.getDrawable() != null);
        assertTrue(ExampleHost.visibleTexts(pass.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("钱七", "滨江花园1幢-1单元-101室", "2人")));

        // the gallery: Robolectric numbers inserts from 1 and keeps what is written to a registered stream
        java.io.ByteArrayOutputStream gallery = new java.io.ByteArrayOutputStream();
        shadowOf(app().getContentResolver()).registerOutputStream(
                android.net.Uri.parse(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        // Saving must insert exactly one image row and write the QR image into the stream
        // registered above.
        pass.findViewById(R.id.btn_save).performClick();
        assertEquals("已保存到相册", toast());
        assertEquals(1, shadowOf(app().getContentResolver()).getInsertStatements().size());
        assertEquals((byte) 0xFF, gallery.toByteArray()[0]); // a JPEG
        assertEquals((byte) 0xD8, gallery.toByteArray()[1]);

        pass.findViewById(R.id.btn_share).performClick();
        dialogView(pass, "share").findViewById(R.id.btn_message).performClick();
        Intent sms = shadowOf(pass).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        String body = sms.getStringExtra("sms_body");
        // The body must embed the backend URL and the pass page, with the QR text URL-encoded: ':'
        // as %3A, '+' as %2B and '=' as %3D.
        assertTrue(body, body.startsWith("您好，滨江花园张三邀请您到访，点击即可查看访客通行证" + StubBackend.get().url()));
        assertTrue(body, body.contains("/qrcode/qr-pass.html?qrcode=VQ%3A" + v.get("visitorId") + "%2Bc%3D&address="));

        // Installing the com.tencent.mm package makes the WEIXIN share usable. SHARED is cleared
        // and the earlier share dialog awaited gone before sharing again.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wechat);
        ShareAction.SHARED.clear();
        await(() -> pass.getSupportFragmentManager().findFragmentByTag("share") == null);
        pass.findViewById(R.id.btn_share).performClick();
        dialogView(pass, "share").findViewById(R.id.btn_wechat).performClick();
        assertEquals(1, ShareAction.SHARED.size());
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.SHARED.get(0).platform);
        assertNotNull(ShareAction.SHARED.get(0).media.bitmap);

        // The title bar's right button asks whether to cancel. Confirming sets the booking's
        // status to 3 and finishes with RESULT_OK.
        pass.findViewById(com.norbelia.rx_base.R.id.tv_right_btn).performClick();
        View tip = dialogView(pass, "tip");
        assertEquals("确定取消", ((TextView) tip.findViewById(com.norbelia.rx_base.R.id.dialog_btn_sure)).getText().toString());
        assertEquals("再想想", ((TextView) tip.findViewById(com.norbelia.rx_base.R.id.dialog_btn_cancel)).getText().toString());
        tip.findViewById(com.norbelia.rx_base.R.id.dialog_btn_sure).performClick();
        await(pass::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pass).getResultCode());
        assertEquals(3, ((Number) v.get("status")).intValue());
    }

    @Test
    public void theVisitorContainerTakesTheAccountsUserIdWhenNoMemberIdComes() throws Exception {
        ExampleHost.start();
        Map<String, Object> account = new HashMap<>(ExampleHost.signIn());
        // With an empty member_id and user_id 2001, the account id must fall back to 2001.
        account.put("member_id", "");
        account.put("user_id", "2001");
        cn.aldevia.xlholder.XLHolderApi.getInstance(app()).syncXLinkAuthInfo(account);
        assertEquals("2001", UserInfoManager.getInstance().getAccountId());
        // The container map is private, so reflection reads mPluginManager and its mContainerMap
        // to check the Visitor entry's type.
        java.lang.reflect.Field manager = cn.aldevia.xlholder.XLHolderApi.class.getDeclaredField("mPluginManager");
        manager.setAccessible(true);
        java.lang.reflect.Field map = Class.forName("cn.aldevia.xlholder.XLPluginManager").getDeclaredField("mContainerMap");
        map.setAccessible(true);
        assertTrue(((Map<?, ?>) map.get(manager.get(cn.aldevia.xlholder.XLHolderApi.getInstance(app())))).get("Visitor") instanceof VisitorManagerContainer);
    }
}
