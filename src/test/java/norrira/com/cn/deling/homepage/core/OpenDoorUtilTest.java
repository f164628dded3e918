/*
 * Drives OpenDoorUtil against BlueLockPub's placed locks and records every state the util reports
 * to its callback. Each test starts from no placed locks and an enabled adapter. The util gets a
 * Screen as both its context and its callback, and it is destroyed after each test. One test opens
 * the keyed lock among two. The other walks through each failure in turn: no keys, wrong password,
 * weak signal, no lock in range and Bluetooth off. Between opens it waits out the 2-second rule on
 * the real clock.
 */
package norrira.com.cn.deling.homepage.core;

import static com.zalteren.gxsdk.example.ExampleHost.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.ContextWrapper;

import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.pub.BlueLockPub;
import com.zalteren.gxsdk.example.ExampleHost;

import norrira.com.cn.deling.bean.KeyInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class OpenDoorUtilTest {

    /** The screen that asks for the open: it hears each state. */
    static class Screen extends ContextWrapper implements OpenDoorUtil.IOpenDoorCallBack {
        /**
         * States can be added while the test's waits read the list, and a copy-on-write list lets
         * both run without a ConcurrentModificationException.
         */
        final List<Integer> states = new CopyOnWriteArrayList<>();

        Screen() {
            // Wraps the app, so the util gets a working Context from the same object that hears
            // its states.
            super(ExampleHost.app());
        }

        @Override
        public void onOpening(int state) {
            states.add(state);
        }
    }

    private Screen screen;
    private OpenDoorUtil util;

    @Before
    public void setUp() {
        ExampleHost.start();
        // Placed locks are static, so each test clears the previous test's locks first.
        BlueLockPub.clearLocks();
        // Enabled here because a disabled adapter yields BLUETOOTH_DISABLE, as the last step of
        // eachFailureIsReported shows.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        screen = new Screen();
        util = OpenDoorUtil.openDoorInit(screen);
    }

    @After
    public void tearDown() {
        // Each test's util is destroyed, so it can't report into the next test's screen.
        util.onDestroy();
    }

    private static KeyInfo key(String pid, String lockId) {
        KeyInfo key = new KeyInfo();
        key.setPid(pid);
        key.setLock_id(lockId);
        return key;
    }

    @Test
    public void oneKeyOpenFindsTheKeyedLockAndOpensIt() {
        BlueLockPub.placeLock(new LEDevice("10000002", "东门", -60), "123456");
        // This lock has the stronger signal (-50 against -60) but no key, so it must not be
        // opened.
        BlueLockPub.placeLock(new LEDevice("10000001", "西门", -50), "654321");
        util.setMyKeys(Collections.singletonList(key("10000002", "123456")));
        util.openTheDoorByClick();
        await(() -> screen.states.contains(OpenDoorStatus.OPEN_COMPLETE));
        // The exact order is checked, with no other state in between.
        assertEquals(Arrays.asList(OpenDoorStatus.SCAN_START, OpenDoorStatus.OPEN_SUCCESS, OpenDoorStatus.OPEN_COMPLETE), screen.states);
        assertEquals(Collections.singletonList("10000002"), BlueLockPub.OPENED);
    }

    /** Opens closer than 2 s apart are ignored; the rule goes by the wall clock. */
    private static void pause() {
        try {
            // 2100 ms clears the 2-second window with 100 ms to spare.
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void eachFailureIsReported() {
        util.openTheDoorByClick();
        // Checked without a wait: with no keys, KEY_EMPTY is reported during the call itself.
        assertEquals(Collections.singletonList(OpenDoorStatus.KEY_EMPTY), screen.states);
        screen.states.clear();

        util.setMyKeys(Collections.singletonList(key("10000002", "000000")));
        BlueLockPub.placeLock(new LEDevice("10000002", "东门", -60), "123456");
        util.openTheDoorByClick();
        await(() -> screen.states.contains(OpenDoorStatus.OPEN_COMPLETE));
        // The key's 000000 does not match the lock's 123456; index 1 is the state after the first
        // one.
        assertEquals(OpenDoorStatus.OPEN_WRONG_PASSWORD, (int) screen.states.get(1));

        // a lock far away: weak signal, nothing opened; then nothing in range at all
        BlueLockPub.clearLocks();
        // At -95 the lock is only reached as a weak signal, unlike the -60 locks above.
        BlueLockPub.placeLock(new LEDevice("10000002", "东门", -95), "000000");
        screen.states.clear();
        pause();
        util.openTheDoorByClick();
        await(() -> screen.states.contains(OpenDoorStatus.SCAN_SIGNALWEAK));
        BlueLockPub.clearLocks();
        screen.states.clear();
        pause();
        util.openTheDoorByList(key("10000002", "000000"));
        // Each round idles the main looper by 100 ms of Robolectric time and sleeps 20 ms of real
        // time, so the loop allows at most 10 s of looper time and about 2 s of wall time.
        for (int i = 0; i < 100 && !screen.states.contains(OpenDoorStatus.SCAN_EMPTY); i++) {
            await(() -> true);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertEquals(Arrays.asList(OpenDoorStatus.SCAN_START, OpenDoorStatus.SCAN_EMPTY), screen.states);
        assertEquals(Collections.emptyList(), BlueLockPub.OPENED);

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        screen.states.clear();
        util.openTheDoorByClick();
        // Checked at once: with the adapter off, no scan start is reported.
        assertEquals(Collections.singletonList(OpenDoorStatus.BLUETOOTH_DISABLE), screen.states);
    }
}
