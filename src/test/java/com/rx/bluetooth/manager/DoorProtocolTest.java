/*
 * Pins two self-contained pieces of the door protocol. One is how a door's advertised name is
 * turned into a readable location. The other is the layout of the open-door frame built from a
 * card number and the AES key.
 */
package com.rx.bluetooth.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rx.bluetooth.entry.bean.BluetoothDeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class DoorProtocolTest {

    @Test
    public void doorNamesReadPhaseBuildingUnitFloorAndDoor() {
        // A longer code gives a three-digit unit, while a code not starting with SRE, or one that
        // is too short, falls back to the unknown-device label.
        assertEquals("1期2号楼101单元3层大门", NameParseUtils.parseDoorName("SRE1002010100003"));
        assertEquals("1期2号楼1单元3层大门", NameParseUtils.parseDoorName("SRE1002010003"));
        assertEquals("1期2号楼1单元-3层大门", NameParseUtils.parseDoorName("SRE1002010013"));
        assertEquals("1期3层侧门1", NameParseUtils.parseDoorName("SRE100000000103"));
        assertEquals("未知设备", NameParseUtils.parseDoorName("ABC1002010003"));
        assertEquals("未知设备", NameParseUtils.parseDoorName("SRE12"));
    }

    @Test
    public void theOpenFrameCarriesTheCardEncryptedWithTheDoorsKeyAndASum() throws Exception {
        BluetoothDeviceBean door = new BluetoothDeviceBean();
        // The door's random value is read back out of this raw byte array, and the assertion below
        // pins which four bytes it yields.
        door.setRandomType(new byte[]{2, 0x01, 0x06, 3, 0x03, (byte) 0xFA, (byte) 0xFF, 3, 0x16, (byte) 0xFA, (byte) 0xFF,
                6, (byte) 0xFF, 0x12, 0x34, 0x56, 0x78, 0});
        assertArrayEquals(new byte[]{0x12, 0x34, 0x56, 0x78}, door.getRandomType());
        // Assigned before generateAesKey is called; the key used both to build the frame and to
        // decrypt it comes from that call.
        CommandUtil.ORIGINAL_NUMBER = door.getRandomType();
        byte[] key = CommandUtil.generateAesKey();

        byte[] frame = CommandUtil.createCommandRequest(key, "10010001", true);
        // A 20-byte frame made of 0x24, the open flag, a length of 16, 16 cipher bytes and one
        // check byte.
        assertEquals(20, frame.length);
        assertEquals(0x24, frame[0]);
        assertEquals(0, frame[1]);
        assertEquals(16, frame[2]);
        // The check byte is the low eight bits of the sum of the 19 bytes before it, with each
        // byte taken as signed.
        int sum = 0;
        for (int i = 0; i < 19; i++) sum += frame[i];
        assertEquals((byte) sum, frame[19]);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        // The cipher block is decrypted with the same key and a fixed IV, and after NUL padding is
        // stripped the card number comes back.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec("1234567890abcdef".getBytes(StandardCharsets.US_ASCII)));
        byte[] plain = cipher.doFinal(Arrays.copyOfRange(frame, 3, 19));
        assertEquals("10010001", new String(plain, StandardCharsets.US_ASCII).trim().replace("\0", ""));

        // Passing false sets the flag byte to 1.
        assertEquals(1, CommandUtil.createCommandRequest(key, "10010001", false)[1]);
        // An empty card yields only header, flag, zero length and check byte, where the check byte
        // is 0x24 + 0 + 0 = 0x24.
        assertArrayEquals(new byte[]{0x24, 0, 0, 0x24}, CommandUtil.createCommandRequest(key, "", true));
        // A 32-character card gives null instead of a frame.
        assertNull(CommandUtil.createCommandRequest(key, "12345678901234567890123456789012", true));
    }
}
