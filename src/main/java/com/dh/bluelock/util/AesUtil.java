/*
 * Encrypts hex strings and decrypts byte packets with one shared static Cipher whose
 * transformation and key bytes come from PacketUtil. encrypt and decryptToHex each re-init that
 * Cipher in their own mode right before doFinal. encrypt decodes its input with hexToBytes and
 * returns raw ciphertext. decryptToHex returns uppercase hex through toHex. padToBlock extends a
 * hex string to whole 16-byte blocks.
 */
package com.dh.bluelock.util;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Description ： 蓝牙密码加密类
 */
public final class AesUtil{

    /**
     * Stays null if getInstance throws; later use then fails inside the try blocks, so
     * decryptToHex returns "" and encrypt returns null.
     */
    private static Cipher cipher = null;
    static {
        try {
            String algorithmName = PacketUtil.cipherAlgorithmName();
            // Built in the algorithm/mode/padding form that Cipher.getInstance expects, with each
            // part taken from PacketUtil.
            cipher = Cipher.getInstance(algorithmName+ "/" +PacketUtil.cipherModeName() +  "/"+ PacketUtil.emptyString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }
    /**
     * 将字节数组转换为16进制字符串（全大写）
     * @param bytes 需要转换的字节数组
     * @return 最终16进制字符串
     */
    private static String toHex(byte bytes[]){
        int i = 0;
        String hexStr = "";
        for (; i < bytes.length; i++){
            // Masking with 0xFF gives the unsigned value, e.g. byte -1 becomes 255 and prints as
            // FF, while 0x0A prints as a and is padded to 0A below.
            String item_str = Integer.toHexString(bytes[i] & 0XFF);
            if (item_str.length() == 1){
                item_str = "0" + item_str;
            }
            hexStr += item_str.toUpperCase();
        }
        return hexStr;
    }
    /**
     * 解密
     * @param bytes 将要解密的字节数组
     * @param size 从下标3开始要解密的字节长度
     * @return 解密后的16进制字符串，失败时返回空字符串
     */
    public static String decryptToHex(byte bytes[], int size){
        try {
            SecretKeySpec key = new SecretKeySpec(PacketUtil.emptyBytes, "AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            // Decrypts size bytes starting at index 3, so bytes needs at least 3 + size entries; a
            // length the cipher mode rejects throws and ends in the empty-string return.
            byte[] decryptBuf = cipher.doFinal(bytes, 3, size);
            return toHex(decryptBuf);
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    /**
     * 加密
     * @param plainText 需要加密的原始字符串
     * @return 加密后的字节数组，失败时返回null
     */
    public static byte[] encrypt(String plainText){
        try {
            String algorithmName = PacketUtil.cipherAlgorithmName();
            SecretKeySpec key = new SecretKeySpec(PacketUtil.emptyBytes, algorithmName);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encryptBuf = cipher.doFinal(hexToBytes(plainText));
            return encryptBuf;
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 不满16字节整数倍的，补'00'至16字节整数倍
     */
    public static String padToBlock(String srcStr){
        // Works on byte count modulo 16: 20 hex characters are 10 bytes, so 6 "00" pairs are added
        // to reach 32 characters; an odd trailing character is not counted.
        int len = srcStr.length() / 2 % 16;
        if (len != 0) {
            for (int i = 0; i < 16 - len; i++) {
                srcStr = srcStr + "00";
            }
        }
        return srcStr;
    }
    /**
     * 将16进制字符串转换字节数组
     * @param hex 原始16进制字符串
     * @return 字节数组
     */
    private static byte[] hexToBytes(String hex){
        byte bytes[] = new byte[hex.length() / 2];
        int i = 0;
        byte arr[] = hex.getBytes();
        for (i = 0; i < arr.length / 2; i++){
            byte b1 = arr[i * 2];
            byte b2 = arr[i * 2 + 1];
            // The high nibble is shifted left 4 and combined with the low nibble; the bit ranges
            // don't overlap, so XOR acts as OR, e.g. "A5" gives 0xA5.
            bytes[i] = (byte) (Character.digit(b1, 16) << 4 ^ Character.digit(b2, 16));
        }
        return bytes;
    }
}
