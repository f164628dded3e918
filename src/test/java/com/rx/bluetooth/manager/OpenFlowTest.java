/*
 * Drives BluetoothManager's open-door flow under Robolectric and checks the callbacks it reports,
 * in order. The attempt helper switches the adapter on, registers a callback that turns each event
 * into a short string in a list, gives the manager a BluetoothBean with one card number and one
 * service/write/read UUID set, and starts the connection. Each test then awaits the list or
 * advances the main looper before comparing it. The manager is the getInstance singleton, so the
 * first two tests call release before their second attempt. The last test checks that
 * syncXLinkAuthInfo replaces the account id set by signIn.
 */
package com.rx.bluetooth.manager;

import static com.zalteren.gxsdk.example.ExampleHost.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.norbelia.rx_base.UserInfoManager;
import com.rx.bluetooth.entry.bean.BluetoothDeviceBean;
import com.rx.bluetooth.entry.response.BluetoothBean;
import com.rx.bluetooth.entry.response.UUIDResponseDTO;
import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.aldevia.xlholder.XLHolderApi;
import stub.BluetoothDoor;

@RunWith(RobolectricTestRunner.class)
public class OpenFlowTest {

    /**
     * Fixed four-byte value passed as the third argument to every BluetoothDoor.install call in
     * this file.
     */
    private static final byte[] RANDOM = {0x12, 0x34, 0x56, 0x78};

    /** The manager's callbacks, in order, as "name" or "error code message". */
    private static List<String> attempt(String card, String serviceUuid) {
        ExampleHost.start();
        // The default adapter is enabled through its Robolectric shadow before startConnect runs.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        List<String> events = new ArrayList<>();
        BluetoothManager manager = BluetoothManager.getInstance();
        // Results are recorded as "found N", with N the list size, so the assertions compare plain
        // strings, e.g. a matching door gives startConnect, found 1, openSuccess.
        manager.addResultCallback(new BluetoothManager.ResultCallback() {
            @Override public void startConnect() { events.add("startConnect"); }
            @Override public void onDeviceResultList(List<BluetoothDeviceBean> list) { events.add("found " + list.size()); }
            @Override public void scanFinish() { events.add("scanFinish"); }
            @Override public void connecting() { events.add("connecting"); }
            @Override public void openSuccess() { events.add("openSuccess"); }
            @Override public void onError(int code, String message) { events.add("error " + code + " " + message); }
        });
        // Only the service UUID varies per call, so a test can ask for a service the door lacks;
        // write and read always come from BluetoothDoor.
        UUIDResponseDTO uuids = new UUIDResponseDTO();
        uuids.setServiceUuid(serviceUuid);
        uuids.setWriteUuid(BluetoothDoor.WRITE_UUID.toString());
        uuids.setReadUuid(BluetoothDoor.READ_UUID.toString());
        BluetoothBean bean = new BluetoothBean();
        bean.setCardNum(card);
        bean.setUuidList(Collections.singletonList(uuids));
        manager.setBluetoothBean(bean);
        manager.startConnect(null);
        // Returned straight after startConnect, so callbacks may still be pending; callers await
        // or idle the main looper before reading the list.
        return events;
    }

    @Test
    public void aDoorThatKnowsTheCardOpensAndOneThatDoesNotFails() {
        // The door accepts card 10010001, so the first attempt with that card opens and the later
        // one with 20020002 is refused.
        BluetoothDoor door = BluetoothDoor.install("SRE1002010003", "AA:BB:CC:DD:EE:01", RANDOM, "10010001");
        List<String> opened = attempt("10010001", BluetoothDoor.SERVICE_UUID.toString());
        await(() -> opened.contains("openSuccess"));
        assertEquals(java.util.Arrays.asList("startConnect", "found 1", "openSuccess"), opened);

        BluetoothManager.getInstance().release();
        List<String> refused = attempt("20020002", BluetoothDoor.SERVICE_UUID.toString());
        // The refused run ends in an error, not openSuccess, so the wait is on three entries;
        // door.refused then counts exactly one rejected card.
        await(() -> refused.size() == 3);
        assertEquals(java.util.Arrays.asList("startConnect", "found 1", "error 5 开门失败"), refused);
        assertEquals(1, door.refused);
    }

    @Test
    public void aDoorWithoutTheServiceFailsAndNoDoorAtAllIsReportedAfterTheScan() {
        // The door is installed and then leaves, so nothing is found; after 11 seconds of
        // main-looper time the list holds only the code 2 error, with no startConnect before it.
        BluetoothDoor.install("SRE1002010003", "AA:BB:CC:DD:EE:01", RANDOM, "10010001").leave();
        List<String> none = attempt("10010001", BluetoothDoor.SERVICE_UUID.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(Collections.singletonList("error 2 附近没有可开门的设备"), none);

        BluetoothManager.getInstance().release();
        BluetoothDoor.install("SRE1002010003", "AA:BB:CC:DD:EE:02", RANDOM, "10010001");
        // A door is present and the card matches, but the requested service UUID is not
        // BluetoothDoor's, so the third entry is the code 5 error.
        List<String> noService = attempt("10010001", "0000fff0-0000-1000-8000-00805f9b34fb");
        await(() -> noService.size() == 3);
        assertEquals("error 5 开门失败", noService.get(2));
    }

    @Test
    public void aSecondOpenFiveSecondsAfterASuccessScansItsOwnTenSeconds() {
        BluetoothDoor door = BluetoothDoor.install("SRE1002010003", "AA:BB:CC:DD:EE:01", RANDOM, "10010001");
        List<String> opened = attempt("10010001", BluetoothDoor.SERVICE_UUID.toString());
        await(() -> opened.contains("openSuccess"));
        door.leave();
        // Five seconds pass after the success before the second attempt; 6 seconds later nothing
        // is reported yet, and after 5 more (11 in all) the code 2 error is first, so the second
        // scan runs on its own timing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        List<String> second = attempt("10010001", BluetoothDoor.SERVICE_UUID.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(Collections.emptyList(), second);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("error 2 附近没有可开门的设备", second.get(0));
    }

    @Test
    public void theContainerTakesTheAccountPushedByTheHost() {
        // signIn returns the account map it pushed; after member_id is dropped and user_id set to
        // 2001, a re-sync makes the account id 2001.
        Map<String, Object> account = ExampleHost.signIn();
        assertEquals(ExampleHost.MEMBER_ID, UserInfoManager.getInstance().getAccountId());
        account.remove("member_id");
        account.put("user_id", "2001");
        XLHolderApi.getInstance(ExampleHost.app()).syncXLinkAuthInfo(account);
        assertEquals("2001", UserInfoManager.getInstance().getAccountId());
    }
}
