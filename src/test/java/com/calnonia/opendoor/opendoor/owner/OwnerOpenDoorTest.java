/*
 * Tests the owner's open-door sheet, which the host shows through the IOpenDoorProvider that
 * ARouter returns for OPEN_DOOR_MODAL. Before each test it signs in and copies project P001's
 * permissions and doors from the OpenDoorApi stub; after each test it puts the copies back, since
 * several tests replace those lists. showSheet builds a bare AppCompatActivity and asks the
 * provider to show the sheet for P001. It waits until the sheet is showing and returns the view of
 * the fragment tagged "open-door"; tabs reads each tab's custom label. Tests cover tab order and
 * the stored last tab, remote opening, the Bluetooth open and the cached sort order.
 */
package com.calnonia.opendoor.opendoor.owner;

import static com.zalteren.gxsdk.example.ExampleHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.calnonia.opendoor.R;
import com.calnonia.opendoor.Shown;
import com.google.android.material.tabs.TabLayout;
import com.norbelia.rx_base.PathConstant;
import com.norbelia.rx_base.UserInfoManager;
import com.norbelia.rx_base.provider.IOpenDoorProvider;
import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stub.BluetoothDoor;
import stub.OpenDoorApi;
import stub.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class OwnerOpenDoorTest {

    /**
     * Copies of P001's permission and door lists, taken before each test and restored after it.
     */
    private List<Map<String, Object>> savedAuths;
    private List<Map<String, Object>> savedDoors;
    /**
     * Set by showSheet so tests can wait on isShowing after closing the sheet.
     */
    private IOpenDoorProvider provider;

    @Before
    public void signIn() {
        ExampleHost.signIn();
        // The lists are copied into new ones, so the saved values are unaffected by changes a test
        // makes to the originals.
        savedAuths = new ArrayList<>(OpenDoorApi.PERMISSIONS.get("P001"));
        savedDoors = new ArrayList<>(OpenDoorApi.DOORS.get("P001"));
    }

    @After
    public void restore() {
        OpenDoorApi.PERMISSIONS.put("P001", savedAuths);
        OpenDoorApi.DOORS.put("P001", savedDoors);
    }

    /** The host's home page asks the provider for the sheet of the member's project. */
    private View showSheet() {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        provider = (IOpenDoorProvider) ARouter.getInstance().build(PathConstant.OPEN_DOOR_MODAL).navigation();
        provider.showOpenDoorModal(home, "P001");
        // The sheet shows asynchronously, so the fragment's view is read only once isShowing is
        // true.
        await(() -> provider.isShowing());
        return home.getSupportFragmentManager().findFragmentByTag("open-door").getView();
    }

    private static List<String> tabs(View sheet) {
        TabLayout tabLayout = sheet.findViewById(R.id.tab_layout);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabs.add(((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_item_text)).getText().toString());
        }
        return tabs;
    }

    @Test
    public void theSheetShowsOneTabPerOpenPermissionAndCloses() {
        // the host's container scan built the module's container, which took the account
        assertEquals(ExampleHost.app(), com.calnonia.opendoor.OpenDoorManagerContainer.application);
        // The container has also taken the signed-in member as its account.
        assertEquals(ExampleHost.MEMBER_ID, UserInfoManager.getInstance().getAccountId());
        View sheet = showSheet();
        // P001's default permissions give these three tabs, with the first page current.
        assertEquals(Arrays.asList("网络开门", "蓝牙开门", "二维码开门"), tabs(sheet));
        assertEquals(0, ((ViewPager) sheet.findViewById(R.id.view_pager)).getCurrentItem());
        sheet.findViewById(R.id.btn_close).performClick();
        await(() -> !provider.isShowing());
    }

    @Test
    public void theLastTabUsedComesFirstCountingOnlyTabsThatHaveAPageAndNoPermissionShowsTheTip() {
        String account = UserInfoManager.getInstance().getAccountId();
        // Of the open codes 1, 9 and 3, only two yield a tab here, and the closed code 4 yields
        // none.
        OpenDoorApi.PERMISSIONS.put("P001", new ArrayList<>(Arrays.asList(
                StubBackend.map("code", 4, "open", false), StubBackend.map("code", 1, "open", true),
                StubBackend.map("code", 9, "open", true), StubBackend.map("code", 3, "open", true))));
        // Stores code 3 as the last tab used, keyed by account in the open_door preferences; its
        // page becomes current at index 1.
        SPUtils.getInstance("open_door").put(account, 3);
        View sheet = showSheet();
        assertEquals(Arrays.asList("网络开门", "蓝牙开门"), tabs(sheet));
        assertEquals(1, ((ViewPager) sheet.findViewById(R.id.view_pager)).getCurrentItem());
        sheet.findViewById(R.id.btn_close).performClick();
        await(() -> !provider.isShowing());

        // A last tab of 9 has no page, so the sheet starts at index 0.
        SPUtils.getInstance("open_door").put(account, 9);
        sheet = showSheet();
        assertEquals(0, ((ViewPager) sheet.findViewById(R.id.view_pager)).getCurrentItem());
        sheet.findViewById(R.id.btn_close).performClick();
        await(() -> !provider.isShowing());

        // With only code 1 open, the permission tip shows and the tab bar is hidden.
        OpenDoorApi.PERMISSIONS.put("P001", new ArrayList<>(Arrays.asList(StubBackend.map("code", 1, "open", true))));
        sheet = showSheet();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.permission_layout).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.tab_layout).getVisibility());
    }

    @Test
    public void theRemoteTabListsTheDoorsAndATapOpensOne() {
        View sheet = showSheet();
        RecyclerView doors = sheet.findViewById(R.id.device_list);
        // Waits until P001's three doors are bound as rows.
        await(() -> doors.getChildCount() == 3);
        assertEquals("东门", ((TextView) doors.getChildAt(0).findViewById(R.id.item_device_name)).getText().toString());
        // The third door shows the offline icon.
        assertEquals(View.VISIBLE, doors.getChildAt(2).findViewById(R.id.item_offset_state_icon).getVisibility());

        doors.getChildAt(0).performClick();
        // The state icon on the first row marks a successful open, and the door-opened toast
        // follows.
        await(() -> doors.getChildAt(0).findViewById(R.id.iv_state).getVisibility() == View.VISIBLE);
        assertEquals("门已开", Shown.toast());
        doors.getChildAt(2).performClick();
        // Tapping the offline door gives the offline failure toast; Shown.toast also reads text
        // held in a toast's own view.
        await(() -> "设备离线，开门失败".equals(Shown.toast()));
    }

    @Test
    public void theBluetoothTabOpensTheDoorInRangeWithTheMembersCardOfTheSheetsProject() {
        // install places a stub door in range; its opened list records each card number used to
        // open it.
        BluetoothDoor door = BluetoothDoor.install("SRE1002010003", "AA:BB:CC:DD:EE:01", new byte[]{0x12, 0x34, 0x56, 0x78}, "10010001");
        // Bluetooth is enabled and fine location granted before the sheet opens.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(ExampleHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        View sheet = showSheet();
        ((ViewPager) sheet.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Moving to page 1 leads to the Bluetooth open; the test waits until the stub door records
        // a card.
        await(() -> !door.opened.isEmpty());
        // Exactly one open, made with card 10010001.
        assertEquals(Arrays.asList("10010001"), door.opened);
    }

    @Test
    public void theSortedCachedOrderKeepsTheServersFreshStateAndWithoutTheRemotePermissionThereIsNoRemoteTab() {
        View sheet = showSheet();
        RecyclerView doors = sheet.findViewById(R.id.device_list);
        await(() -> doors.getChildCount() == 3);
        // sort: a drag of the east door past the west door (what the touch callback's onMove does)
        sheet.findViewById(R.id.btn_sort).performClick();
        ((com.calnonia.opendoor.remote.owner.DeviceListAdapter) ((com.norbelia.rx_base.recyclerview.EmptyAbleSwipeRecyclerView) doors).getOriginAdapter()).setItemMove(0, 1);
        // Finish ends sort mode after the move, before the sheet is closed.
        sheet.findViewById(R.id.btn_finish).performClick();
        sheet.findViewById(R.id.btn_close).performClick();
        await(() -> !provider.isShowing());

        // the north door comes back online: the sorted, cached list shows it online
        List<Map<String, Object>> fresh = new ArrayList<>();
        // Each door map is copied, so putting the north door online leaves savedDoors intact for
        // the restore.
        for (Map<String, Object> door : savedDoors) fresh.add(new java.util.LinkedHashMap<>(door));
        // The third door, the north one, comes back online.
        fresh.get(2).put("onlineState", 1);
        OpenDoorApi.DOORS.put("P001", fresh);
        View again = showSheet();
        RecyclerView list = again.findViewById(R.id.device_list);
        // Waits for three rows and for the north door's offline icon to go, which shows the fresh
        // server state applied to the cached order.
        await(() -> list.getChildCount() == 3 && list.getChildAt(2).findViewById(R.id.item_offset_state_icon).getVisibility() == View.GONE);
        // The west-before-east order from the earlier drag is kept.
        assertEquals(Arrays.asList("西门", "东门", "北门"), com.calnonia.opendoor.Shown.rows(list));
        again.findViewById(R.id.btn_close).performClick();
        await(() -> !provider.isShowing());

        // With code 9 closed and 4 open, the sheet has no remote tab.
        OpenDoorApi.PERMISSIONS.put("P001", new ArrayList<>(Arrays.asList(StubBackend.map("code", 9, "open", false), StubBackend.map("code", 4, "open", true))));
        View qrOnly = showSheet();
        assertFalse(tabs(qrOnly).contains("网络开门"));
    }
}
