/*
 * Starts the two full Bluetooth door screens with stub doors in range. The property route opens
 * its screen, which opens the nearby door and lists it. The owner screen lets a second door be
 * picked from a list and opened, and shows and closes its help dialog.
 */
package com.rx.bluetooth;

import static com.rx.bluetooth.BluetoothOwnerTabTest.RANDOM;
import static com.zalteren.gxsdk.example.ExampleHost.await;
import static com.zalteren.gxsdk.example.ExampleHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rx.bluetooth.open.owner.BluetoothActivity;
import com.rx.bluetooth.open.property.BluetoothNewActivity;
import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import stub.BluetoothDoor;

@RunWith(RobolectricTestRunner.class)
public class BluetoothScreensTest {

    /**
     * Does what BluetoothOwnerTabTest.host does before hosting a fragment, for tests that start
     * whole screens instead.
     */
    private static void bluetoothOn() {
        ExampleHost.signIn();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(ExampleHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void theRouteOpensTheDoorScreenWhichOpensTheNearbyDoor() {
        bluetoothOn();
        BluetoothDoor door = BluetoothDoor.install("SRE1002010003", "AA:BB:CC:DD:EE:01", RANDOM, "10010001");
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("project_id", "P001");
        // The route, not a direct intent, chooses the screen, and the instanceof check below pins
        // which one it is.
        Activity screen = ExampleHost.open("/bluetooth_manager/djh/open-door", params);
        assertTrue(screen instanceof BluetoothNewActivity);
        await(() -> screen.findViewById(R.id.success_layout).isShown());
        // The success panel lists its labels in this order, with the door name second, unlike the
        // tab's success state.
        assertEquals(Arrays.asList("开门成功", "1期2号楼1单元3层大门", "再开一次"), visibleTexts(screen.findViewById(R.id.success_layout)));
        assertEquals(Collections.singletonList("10010001"), door.opened);
        assertTrue(visibleTexts(screen.findViewById(R.id.device_list_layout)).contains("1期2号楼1单元3层大门"));
    }

    @Test
    public void theOwnerScreenOpensADoorPickedInTheListAndShowsItsHelp() {
        bluetoothOn();
        BluetoothDoor gate = BluetoothDoor.install("SRE1002010003", "AA:BB:CC:DD:EE:01", RANDOM, "10010001");
        Intent intent = new Intent(ExampleHost.app(), BluetoothActivity.class).putExtra("project_id", "P001");
        AppCompatActivity screen = Robolectric.buildActivity(BluetoothActivity.class, intent).setup().get();
        await(() -> screen.findViewById(R.id.success_layout).isShown());
        // The side door is installed only after the first open, so it can only appear through the
        // picker's own scan; both doors accept the same card.
        BluetoothDoor side = BluetoothDoor.install("SRE1002010103", "AA:BB:CC:DD:EE:02", RANDOM, "10010001");

        screen.findViewById(R.id.btn_success_select).performClick();
        RecyclerView picker = screen.findViewById(R.id.list_view);
        // The picker shows both doors once the scan has found them.
        await(() -> picker.isShown() && picker.getChildCount() == 2);
        assertEquals(Arrays.asList("1期2号楼1单元3层大门", "1期2号楼1单元3层侧门1"), visibleTexts(picker));
        picker.getChildAt(1).performClick();
        await(() -> !side.opened.isEmpty() && screen.findViewById(R.id.success_layout).isShown());
        // The gate was opened only once, at start-up, and picking the second row opened the side
        // door alone.
        assertEquals(1, gate.opened.size());

        screen.findViewById(R.id.btn_help).performClick();
        // The help dialog is a fragment tagged help, so its presence and its removal are checked
        // through the fragment manager.
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("help") != null);
        DialogFragment help = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("help");
        assertTrue(visibleTexts(help.getDialog().getWindow().getDecorView()).contains("使用帮助"));
        help.getDialog().findViewById(R.id.btn_close).performClick();
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("help") == null);
    }
}
