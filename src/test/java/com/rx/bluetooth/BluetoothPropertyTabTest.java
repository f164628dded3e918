/*
 * Runs the staff-side Bluetooth tab through the same host helper as the owner tab and checks its
 * states. These are a successful open with its labels, a refused open whose retry tries the door
 * again, the un-open state when Bluetooth is off, and the empty state when a scan finds no door.
 */
package com.rx.bluetooth;

import static com.rx.bluetooth.BluetoothOwnerTabTest.RANDOM;
import static com.rx.bluetooth.BluetoothOwnerTabTest.host;
import static com.rx.bluetooth.BluetoothOwnerTabTest.shown;
import static com.zalteren.gxsdk.example.ExampleHost.await;
import static com.zalteren.gxsdk.example.ExampleHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.rx.bluetooth.open.property.BluetoothPropertyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import stub.BluetoothDoor;

@RunWith(RobolectricTestRunner.class)
public class BluetoothPropertyTabTest {

    @Test
    public void theStaffTabOpensTheNearbyDoorAndShowsSuccess() {
        BluetoothDoor door = BluetoothDoor.install("SRE1002010003", "AA:BB:CC:DD:EE:01", RANDOM, "10010001");
        AppCompatActivity a = host(() -> BluetoothPropertyFragment.newInstance(null, "P001", false), true);
        await(() -> shown(a, R.id.bluetooth_open_success_state_layout));
        assertEquals(Arrays.asList("1期2号楼1单元3层大门", "开门成功", "门已打开，请通行", "再开一次"),
                visibleTexts(a.findViewById(R.id.bluetooth_open_success_state_layout)));
        // The success state is reached after exactly one open.
        assertEquals(1, door.opened.size());
    }

    @Test
    public void aRefusedOpenShowsTheErrorStateAndRetryTriesTheDoorAgain() {
        // Unlike card 10010001 used elsewhere, this card leads to a refusal, which the stub counts
        // in refused.
        BluetoothDoor door = BluetoothDoor.install("SRE1002010003", "AA:BB:CC:DD:EE:01", RANDOM, "99990000");
        AppCompatActivity a = host(() -> BluetoothPropertyFragment.newInstance(null, "P001", false), true);
        await(() -> shown(a, R.id.bluetooth_open_error_state_layout));
        assertTrue(visibleTexts(a.findViewById(R.id.bluetooth_open_error_state_layout)).contains("1期2号楼1单元3层大门"));
        a.findViewById(R.id.error_state_retry_btn).performClick();
        // The retry makes a second attempt, so refused reaches 2 and the error state shows again.
        await(() -> door.refused == 2 && shown(a, R.id.bluetooth_open_error_state_layout));
    }

    @Test
    public void offShowsUnOpenAndNoDoorShowsTheEmptyState() {
        AppCompatActivity off = host(() -> BluetoothPropertyFragment.newInstance(null, "P001", false), false);
        await(() -> shown(off, R.id.bluetooth_open_un_open_state_layout));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppCompatActivity a = host(() -> BluetoothPropertyFragment.newInstance(null, "P001", false), true);
        // Same timing as the owner tab: wait for the scan to start, then advance 11 seconds so it
        // ends with no door installed.
        await(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        await(() -> shown(a, R.id.bluetooth_open_empty_state_layout));
        assertTrue(visibleTexts(a.findViewById(R.id.bluetooth_open_empty_state_layout)).contains("重新搜索"));
    }
}
