/*
 * Tests the property staff's open-door screen at OPEN_DOOR_PATH. openScreen signs in, opens the
 * screen with no extras and waits until its tabs exist. tabs reads each tab's custom view text,
 * and title reads the project button. loading reads BaseActivity's private dialog by reflection to
 * tell whether a loading dialog is still showing. Tests cover the first project with its three
 * tabs, one remote open that succeeds and one that fails. They also cover restoring the project id
 * saved under sp_key_project_id, falling back to the first project for an unlisted id, and the
 * all-devices search screen.
 */
package com.calnonia.opendoor.opendoor.property;

import static com.zalteren.gxsdk.example.ExampleHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.calnonia.opendoor.R;
import com.calnonia.opendoor.Shown;
import com.calnonia.opendoor.remote.all.AllRemoteDeviceActivity;
import com.google.android.material.tabs.TabLayout;
import com.norbelia.rx_base.PathConstant;
import com.norbelia.rx_base.base.BaseActivity;
import com.norbelia.rx_base.widget.BaseSearchBar;
import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import stub.OpenDoorApi;

@RunWith(RobolectricTestRunner.class)
public class PropertyOpenDoorTest {

    private static Activity openScreen() {
        ExampleHost.signIn();
        // The extras map is empty, so the project comes from the saved preference or from the
        // first listed project.
        Activity screen = ExampleHost.open(PathConstant.OPEN_DOOR_PATH, new HashMap<>());
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        await(() -> tabs.getTabCount() > 0);
        return screen;
    }

    private static List<String> tabs(Activity screen) {
        TabLayout tabLayout = screen.findViewById(R.id.tab_layout);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Here the tab's custom view is itself the TextView, unlike the owner sheet's tab
            // layout.
            tabs.add(((TextView) tabLayout.getTabAt(i).getCustomView()).getText().toString());
        }
        return tabs;
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.option_btn)).getText().toString();
    }

    private static boolean loading(Activity screen) throws ReflectiveOperationException {
        Field field = BaseActivity.class.getDeclaredField("dialog");
        field.setAccessible(true);
        // dialog is a private field of BaseActivity; null means no loading dialog was made.
        Dialog dialog = (Dialog) field.get(screen);
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void theScreenShowsTheFirstProjectWithItsThreeKindsOfTabAndOpensADoor() throws Exception {
        Activity screen = openScreen();
        // The first project's title shows, and its id F001 is saved as the current project.
        assertEquals("滨江花园", title(screen));
        assertEquals(Arrays.asList("网络开门", "蓝牙开门", "二维码开门"), tabs(screen));
        assertEquals("F001", SPUtils.getInstance().getString("sp_key_project_id"));
        // The loading dialog must be gone once the tabs show.
        assertFalse(loading(screen));

        RecyclerView doors = screen.findViewById(R.id.device_list);
        await(() -> doors.getChildCount() >= 3);
        // The first three rows come in east, west, north order.
        assertEquals(Arrays.asList("东门", "西门", "北门"), Shown.rows(doors).subList(0, 3));
        doors.getChildAt(1).performClick();
        await(() -> screen.findViewById(R.id.remote_open_success_state_layout).getVisibility() == View.VISIBLE);
        // The last recorded open request names dev-west, the device of the second row.
        assertEquals("dev-west", OpenDoorApi.OPENED.get(OpenDoorApi.OPENED.size() - 1).get("deviceName"));
        doors.getChildAt(2).performClick();
        // The third door fails to open and shows the error layout.
        await(() -> screen.findViewById(R.id.remote_open_error_state_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theSavedProjectComesBackAndOneNoLongerListedFallsBackToTheFirst() throws Exception {
        ExampleHost.signIn();
        // The id is saved before the screen opens, so the screen restores F002, which has only the
        // remote tab.
        SPUtils.getInstance().put("sp_key_project_id", "F002");
        Activity screen = openScreen();
        assertEquals("湖畔雅苑", title(screen));
        assertEquals(Arrays.asList("网络开门"), tabs(screen));

        // F999 is not among the listed projects, so the screen falls back to F001 with three tabs.
        SPUtils.getInstance().put("sp_key_project_id", "F999");
        Activity again = openScreen();
        assertEquals("滨江花园", title(again));
        assertEquals(3, tabs(again).size());
        assertFalse(loading(again));
    }

    @Test
    public void allDevicesSearchesTheDoorsAndATapOpensOne() {
        Activity screen = openScreen();
        screen.findViewById(R.id.btn_all).performClick();
        // btn_all only records a started intent under Robolectric, so AllRemoteDeviceActivity is
        // built by hand from that intent.
        Intent intent = shadowOf(ExampleHost.app()).getNextStartedActivity();
        assertEquals(AllRemoteDeviceActivity.class.getName(), intent.getComponent().getClassName());
        Activity all = Robolectric.buildActivity(AllRemoteDeviceActivity.class, intent).setup().get();
        RecyclerView list = all.findViewById(R.id.list_view);
        // Each row reads as a name and an action, and an offline door shows the offline label.
        await(() -> Shown.rows(list).contains("北门 离线"));
        assertTrue(Shown.rows(list).containsAll(Arrays.asList("东门 开门", "西门 开门")));

        BaseSearchBar search = all.findViewById(R.id.search_bar);
        search.getEditText().setText("西");
        // The IME search action runs the search with "西" in the field.
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> !Shown.rows(list).contains("东门 开门") && Shown.rows(list).contains("西门 开门"));
        // After filtering, the first row is the west door, so the tap opens dev-west.
        list.getChildAt(0).performClick();
        await(() -> "门已开".equals(Shown.toast()));
        assertEquals("dev-west", OpenDoorApi.OPENED.get(OpenDoorApi.OPENED.size() - 1).get("deviceName"));
    }
}
