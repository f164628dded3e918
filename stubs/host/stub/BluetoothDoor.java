// Stand-in for a Bluetooth door controller (the "SRE" door of the 0x24 frame), played on Robolectric's
// Bluetooth shadows: while in range it advertises its name and random bytes to every running LE
// scan; on a GATT connection it offers its service, decrypts the open frame written to its write
// characteristic with the project key and its random bytes, opens for the cards it holds, and
// answers on its notify characteristic (byte 3: 0 opened, 1 refused).
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BluetoothDoor {

    public static final UUID SERVICE_UUID = UUID.fromString("f6ecfffa-bda1-46ec-a43a-6d86de88561d");
    public static final UUID WRITE_UUID = UUID.fromString("af20ffa7-2518-4998-9af7-af42540731b3");
    public static final UUID READ_UUID = UUID.fromString("af20ffa8-2518-4998-9af7-af42540731b4");
    /** The project key the doors are provisioned with, as the app's code holds it. */
    private static final byte[] PROJECT_KEY = "YOUR_PROJECT_KEY".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] IV = "1234567890abcdef".getBytes(StandardCharsets.US_ASCII);
    private static final long ADVERTISING_INTERVAL_MS = 100;

    public final BluetoothDevice device;
    private final byte[] random;
    private final List<String> cards;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean inRange = true;
    /** Cards this door has opened for, in order; refused frames are not listed. */
    public final List<String> opened = new ArrayList<>();
    public int refused;

    private final Runnable advertise = new Runnable() {
        @Override
        public void run() {
            if (!inRange) return;
            for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
                scan.onLeScan(device, -60, scanRecord());
            }
            handler.postDelayed(this, ADVERTISING_INTERVAL_MS);
        }
    };

    /** A door named like "SRE1002010003" at the address, opening for the given card numbers. */
    public static BluetoothDoor install(String name, String address, byte[] random, String... cards) {
        return new BluetoothDoor(name, address, random, cards);
    }

    private BluetoothDoor(String name, String address, byte[] random, String... cards) {
        this.random = random;
        this.cards = Arrays.asList(cards);
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        handler.post(advertise);
    }

    /** Stops advertising, as a door out of range. */
    public void leave() {
        inRange = false;
    }

    /** Flags, a 16-bit service UUID, service data, then manufacturer data whose first four bytes are the random bytes. */
    private byte[] scanRecord() {
        return new byte[]{2, 0x01, 0x06, 3, 0x03, (byte) 0xFA, (byte) 0xFF, 3, 0x16, (byte) 0xFA, (byte) 0xFF,
                6, (byte) 0xFF, random[0], random[1], random[2], random[3], 0};
    }

    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(READ_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        BluetoothGattCallback app = shadow.getGattCallback();
        // the door's side of the link: the app's callbacks pass through, a written frame is answered
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicWrite(g, c, status);
                byte[] answer = {0x24, 0x01, 0x01, (byte) (open(c.getValue()) ? 0 : 1)};
                handler.post(() -> {
                    notify.setValue(answer);
                    app.onCharacteristicChanged(g, notify);
                });
            }
        });
        handler.post(() -> shadow.getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
    }

    /** Checks the frame [0x24, check, len, encrypted card..., sum] and opens for a card it holds. */
    private boolean open(byte[] frame) {
        if (frame == null || frame.length < 4 || frame[0] != 0x24 || frame.length != (frame[2] & 0xFF) + 4) {
            refused++;
            return false;
        }
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++) sum += frame[i];
        String card = null;
        if ((byte) sum == frame[frame.length - 1]) {
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key(), "AES"), new IvParameterSpec(IV));
                byte[] plain = cipher.doFinal(Arrays.copyOfRange(frame, 3, frame.length - 1));
                int end = plain.length;
                while (end > 0 && plain[end - 1] == 0) end--;
                card = new String(plain, 0, end, StandardCharsets.US_ASCII);
            } catch (Exception e) {
                card = null;
            }
        }
        if (card != null && cards.contains(card)) {
            opened.add(card);
            return true;
        }
        refused++;
        return false;
    }

    /** The session key: the project key mixed with this door's random bytes. */
    private byte[] key() {
        byte[] key = new byte[16];
        for (int i = 0; i < 4; i++) {
            key[i * 4] = (byte) (PROJECT_KEY[i * 4] & random[0]);
            key[i * 4 + 1] = (byte) (PROJECT_KEY[i * 4 + 1] + random[1]);
            key[i * 4 + 2] = (byte) (PROJECT_KEY[i * 4 + 2] | random[2]);
            key[i * 4 + 3] = (byte) (PROJECT_KEY[i * 4 + 3] ^ random[3]);
        }
        return key;
    }
}
