/*
 * Hosts the owner Bluetooth door tab in a bare activity with a stub door and checks each outcome.
 * A door that is found is opened with the member's card, and Bluetooth off shows the un-open
 * state. A scan that finds nothing shows the error state, and its retry scans again. A member
 * without a card sees the permission panel. The host and shown helpers and RANDOM are reused by
 * the other Bluetooth tests.
 */
package com.rx.bluetooth;

import static com.zalteren.gxsdk.example.ExampleHost.await;
import static com.zalteren.gxsdk.example.ExampleHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.rx.bluetooth.open.owner.BluetoothOwnerFragment;
import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.function.Supplier;

import stub.BluetoothDoor;

@RunWith(RobolectricTestRunner.class)
public class BluetoothOwnerTabTest {

    /**
     * Four bytes given to every stub door in these tests, shared so that all of them install doors
     * alike.
     */
    static final byte[] RANDOM = {0x12, 0x34, 0x56, 0x78};

    /** Signs in and hosts the tab as the open-door sheet does, with location allowed. */
    static AppCompatActivity host(Supplier<Fragment> tab, boolean bluetoothOn) {
        ExampleHost.signIn();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn);
        shadowOf(ExampleHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found as soon as host
        // returns; the Supplier defers building the fragment until the activity is set up.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab.get()).commitNow();
        return activity;
    }

    static boolean shown(AppCompatActivity a, int id) {
        View v = a.findViewById(id);
        // A missing view counts as not shown, and isShown also requires every ancestor to be
        // visible, so a hidden state layout hides its children too.
        return v != null && v.isShown();
    }

    @Test
    public void theTabFetchesTheCardFindsTheDoorAndOpensIt() {
        BluetoothDoor door = BluetoothDoor.install("SRE1002010003", "AA:BB:CC:DD:EE:01", RANDOM, "10010001");
        AppCompatActivity a = host(() -> BluetoothOwnerFragment.newInstance(null, "P001", false), true);
        // Waits for the stub door to record an open before looking at the list.
        await(() -> !door.opened.isEmpty());
        RecyclerView list = a.findViewById(R.id.device_list);
        await(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.iv_state).isShown());
        // The door received exactly one open, carrying the card it was installed with.
        assertEquals(Collections.singletonList("10010001"), door.opened);
        assertEquals(Collections.singletonList("1期2号楼1单元3层大门"), visibleTexts(list));
        // the open-door sheet reopens on the Bluetooth tab (id 3) next time
        assertEquals(3, SPUtils.getInstance("open_door").getInt(ExampleHost.MEMBER_ID));
    }

    @Test
    public void bluetoothOffShowsTheUnOpenState() {
        AppCompatActivity a = host(() -> BluetoothOwnerFragment.newInstance(null, "P001", false), false);
        await(() -> shown(a, R.id.un_open_state_layout));
        assertTrue(visibleTexts(a.findViewById(R.id.state_layout)).contains("前往设置"));
    }

    @Test
    public void noDoorFoundShowsTheErrorStateAndRetryScansAgain() {
        AppCompatActivity a = host(() -> BluetoothOwnerFragment.newInstance(null, "P001", false), true);
        // Waits until a scan has actually started, so that the clock advanced next runs that
        // scan's delayed work.
        await(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
        // Advances the main looper by 11 seconds and runs the tasks posted within that span, so
        // the scan ends without having found a door.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        await(() -> shown(a, R.id.error_layout));
        // The door is installed only after the error shows, so opening it proves that the retry
        // started a fresh scan.
        BluetoothDoor door = BluetoothDoor.install("SRE1002010003", "AA:BB:CC:DD:EE:01", RANDOM, "10010001");
        a.findViewById(R.id.btn_error_retry).performClick();
        await(() -> !door.opened.isEmpty());
    }

    @Test
    public void aMemberWithoutACardSeesThePermissionPanel() {
        // Project P002 leads to the permission panel and its no-permission message.
        AppCompatActivity a = host(() -> BluetoothOwnerFragment.newInstance(null, "P002", false), true);
        await(() -> shown(a, R.id.permission_layout));
        assertTrue(visibleTexts(a.findViewById(R.id.permission_layout)).contains("您暂无蓝牙开门权限，请联系物业开通"));
    }
}
