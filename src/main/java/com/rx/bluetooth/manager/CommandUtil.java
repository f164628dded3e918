/*
 * Builds the door-open command bytes. setProjectId stores a 16-byte key, generateAesKey mixes it
 * with the four ORIGINAL_NUMBER bytes into an AES key, the card number is AES-CBC encrypted with
 * that key, and createCommandRequest frames the result with a header, length and checksum. All
 * state is static and shared: BluetoothManager sets ORIGINAL_NUMBER for each device before the key
 * is derived.
 */
package com.rx.bluetooth.manager;

import android.text.TextUtils;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CommandUtil {

    private static final String TAG = "CommandUtil";

    /**
     * First byte of every command frame.
     */
    private static final byte[] ALWAYS_COMMAND_DATA = new byte[]{0x24};

    /**
     * Replaced only by setProjectId with a 16-byte value; generateAesKey reads it on each command.
     */
    private static byte[] ORIGINAL_KEY = new byte[]{
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
    };
    /**
     * Public so BluetoothManager.connectDevice can overwrite it per device; generateAesKey reads
     * its first four bytes.
     */
    public static byte[] ORIGINAL_NUMBER = new byte[]{0x45, 0x18, (byte) 0x9F, (byte) 0x5C};
    /**
     * Its bytes form the CBC initialization vector for every encrypt call.
     */
    private static String iv = "1234567890abcdef";

    /**
     * getBytes uses the platform charset, so 16 ASCII characters are accepted while 16 multi-byte
     * characters exceed the length and are ignored.
     */
    protected static void setProjectId(String projectId) {
        if (TextUtils.isEmpty(projectId)) {
            Log.i(TAG, "setProjectId: 定制单号为空");
        } else {
            byte[] bytes = projectId.getBytes();
            if (bytes.length == 16) {
                ORIGINAL_KEY = new byte[bytes.length];
                System.arraycopy(bytes, 0, ORIGINAL_KEY, 0, bytes.length);
            } else {
                Log.i(TAG, "setProjectId: 定制单号长度不对");
            }
        }
    }


    /**
     * Each four-byte group is combined with ORIGINAL_NUMBER[0..3] by AND, add, OR and XOR in turn.
     * Addition wraps in the byte cast, e.g. 0xF0 + 0x18 = 0x108 keeps 0x08.
     */
    public static byte[] generateAesKey() {
        byte[] key = new byte[16];

        //AES加密密钥用的标识密钥通过运算得出的
        for (int i = 0; i < 4; i++) {
            key[i * 4] = (byte) (ORIGINAL_KEY[i * 4] & ORIGINAL_NUMBER[0]);
            key[i * 4 + 1] = (byte) (ORIGINAL_KEY[i * 4 + 1] + ORIGINAL_NUMBER[1]);
            key[i * 4 + 2] = (byte) (ORIGINAL_KEY[i * 4 + 2] | ORIGINAL_NUMBER[2]);
            key[i * 4 + 3] = (byte) (ORIGINAL_KEY[i * 4 + 3] ^ ORIGINAL_NUMBER[3]);
        }
        return key;
    }

    /**
     * Frame is [0x24][check flag][payload length][encrypted card number][checksum]. With needCheck
     * true and an empty card number the result is {0x24, 0x00, 0x00, 0x24}; a card number up to 16
     * bytes gives a 16-byte payload and a 20-byte frame.
     */
    public static byte[] createCommandRequest(byte[] key, String cardNum, boolean needCheck) {
        //权限内容超长直接退出
        if (!TextUtils.isEmpty(cardNum) && cardNum.getBytes().length > 31) {
            Log.d(TAG, "createCommandRequest: 权限内容超过长度");
            return null;
        }
        byte[] commond = new byte[38];
        System.arraycopy(ALWAYS_COMMAND_DATA, 0, commond, 0, ALWAYS_COMMAND_DATA.length);
        if (needCheck) {
            commond[1] = 0x0;
        } else {
            commond[1] = 0x1;
        }

        byte[] encrypt;

        if (!TextUtils.isEmpty(cardNum)) {
            encrypt = encrypt(cardNum.getBytes(), key);
        } else {
            encrypt = new byte[]{};
        }
        //加密失败或加密后的编码超长就出现问题
        if (encrypt == null || encrypt.length > 32) {
            Log.d(TAG, "createCommandRequest: 加密数据不正确");
            encrypt = new byte[]{};
        }
        commond[2] = (byte) encrypt.length;
        if (encrypt.length > 0) {
            System.arraycopy(encrypt, 0, commond, 3, encrypt.length);
        }
        int sum = 0;
        for (int i = 0; i < encrypt.length + 3; i++) {
            // Signed bytes are summed, but keeping the low 8 bits gives the same checksum as an
            // unsigned sum.
            sum += commond[i];
        }
        commond[encrypt.length + 3] = (byte) (sum & 0xFF);
        byte[] dataRequest = new byte[encrypt.length + 4];
        System.arraycopy(commond, 0, dataRequest, 0, dataRequest.length);
        return dataRequest;
    }

    /**
     * Content is zero-padded to the block size because NoPadding needs whole blocks: 5 bytes
     * become 16, 16 stay 16, 17 become 32. Any exception returns null.
     */
    public static byte[] encrypt(byte[] content, byte[] keyByte) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();

            byte[] plaintext = new byte[content.length];
            if (plaintext.length % blockSize != 0) {
                plaintext = new byte[plaintext.length + (blockSize - (plaintext.length % blockSize))];
            }
            System.arraycopy(content, 0, plaintext, 0, content.length);

            SecretKeySpec keySpec = new SecretKeySpec(keyByte, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] encrypted = cipher.doFinal(plaintext);

            return encrypted;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True only for a 30-byte record whose bytes 1 and 2 are 0x01 and 0x06.
     */
    public static boolean isDeviceHik(byte[] scanRecord) {
        if (scanRecord == null) {
            return false;
        }

        if (scanRecord.length != 30) {
            return false;
        }

        if (scanRecord[1] == 0x01 && scanRecord[2] == 0x06) {
            return true;
        } else {
            return false;
        }
    }

}
