/*
 * Encrypts a hex string in 8-byte blocks with a 32-cycle TEA-style round and returns the
 * ciphertext as uppercase hex. encrypt decodes the hex into bytes and passes each 8-byte offset to
 * xteaBlock with the xteaKey words. It then copies the first 8 bytes of each result into the
 * output. xteaBlock packs the block into two little-endian 32-bit words, runs the rounds and
 * unpacks them the same way. padToBlock brings input to whole 16-byte blocks, and therefore whole
 * 8-byte blocks.
 */
package com.dh.bluelock.util;

/**
 * Description ： 电锁密码加密类
 */
public final class XteaUtil{

    /**
     * xteaBlock reads key[0] to key[3] from this array as its four round-key words.
     */
    private static final int[] xteaKey = {};
    /**
     * 转换无符号整形值
     * @param b 单个字节
     * @return 该字节的无符号值
     */
    private static int toUnsigned(byte b){
        int unsignedInt = (int) b;
        if (unsignedInt < 0){
            // (127 + 1) << 1 is 256, so -1 maps to 255 and -128 to 128, the same result as b &
            // 0xFF.
            unsignedInt = ((Byte.MAX_VALUE + 1) << 1) + unsignedInt;
        }
        return unsignedInt;
    }

    /**
     * 将十进制int型数转为16进制之后保留八个长度的表示,高位不足0补齐
     */
    private static String toHex8(int value){
        // Shorter results are left-padded with zeros to eight characters, e.g. 26 gives 1A and
        // then 0000001A.
        String tempString = Integer.toHexString(value).toUpperCase();
        int slen = tempString.length();
        if (slen > 8) {
            tempString = tempString.substring(slen - 8, slen);
        } else if (slen == 8){
            return tempString;
        } else {
            StringBuffer sb = new StringBuffer(tempString);
            for (int i = 0; i < 8 - slen; i++){
                sb.insert(0, '0');
            }
            tempString = sb.toString();
        }
        return tempString;
    }

    /**
     * 按8字节分块加密数据
     * @param plainText 已填充过后再不满8字节补充00字节后的密码key
     * @return 加密后的16进制字符串
     */
    public static String encrypt(String plainText){
        int slen = plainText.length() / 2;
        byte[] tempBytes = new byte[slen];
        byte arr[] = plainText.getBytes();
        int i = 0;
        for (i = 0; i < arr.length / 2; i++){
            byte b1 = arr[i * 2];
            byte b2 = arr[i * 2 + 1];
            // Each pair of hex characters becomes one byte, e.g. "7F" gives 0x7F; a trailing odd
            // character is dropped.
            tempBytes[i] = (byte) (Character.digit(b1, 16) << 4 ^ Character.digit(b2, 16));
        }

        int arrLen = slen + 0;
        byte plainBytes[] = new byte[arrLen];
        plainBytes[0] = (byte) '\0';
        System.arraycopy(tempBytes, 0, plainBytes, 0, slen);

        byte dstBytes[] = new byte[arrLen];

        // Steps one block at a time, so the byte length should be a multiple of 8; each block is
        // encrypted on its own with no chaining between blocks.
        for (int di = 0; di < arrLen; di += 8) {
            byte srcDataTemp[] = xteaBlock(plainBytes, di, xteaKey);
            System.arraycopy(srcDataTemp, 0, dstBytes, di, 8);
        }

        return toHex(dstBytes);
    }
    private static String toHex(byte[] bytes){
        String hexStr = "";
        for (int i = 0; i < bytes.length; i++){
            String item_str = Integer.toHexString(bytes[i] & 0XFF);
            if (item_str.length() == 1){
                item_str = "0" + item_str;
            }
            hexStr += item_str.toUpperCase();
        }
        return hexStr;
    }

    /**
     * 加密从offset开始的8字节数据，结果位于返回数组的前8字节
     */
    private static byte[] xteaBlock(byte[] src_data, int offset, int[] key){
        int[] buffer = new int[src_data.length >> 2];

        // Packs two words little-endian, e.g. bytes 01 02 03 04 give 0x04030201; the ++i <= 2 test
        // stops the loop after the second word.
        for (int i = 0, j = offset; j < src_data.length && ++i <= 2; j += 4) {
            buffer[i - 1] = toUnsigned(src_data[j + 0])
                    | toUnsigned(src_data[j + 1]) << 8
                    | toUnsigned(src_data[j + 2]) << 16
                    | src_data[j + 3] << 24;
        }
        int sum = 0;
        // 0x9E3779B9 is the standard TEA delta; sum grows by it on each of the 32 cycles.
        int delta = 0x9E3779B9;
        int n = 32;
        int y = buffer[0], z = buffer[1];
        int k0 = key[0],
            k1 = key[1],
            k2 = key[2],
            k3 = key[3];
        while (n-- > 0) {
            sum += delta;
            // Each half is updated from the other half using shifts, additions, the running sum
            // and one pair of key words.
            y += ((z << 4) + k0) ^ (z + sum) ^ ((z >> 5) + k1);
            z += ((y << 4) + k2) ^ (y + sum) ^ ((y >> 5) + k3);
        }
        buffer[0] = y;
        buffer[1] = z;
        toHex8(buffer[0]);
        toHex8(buffer[1]);
        // Sized from the input length, but only the first 8 bytes hold the encrypted block, and
        // encrypt copies just those.
        byte[] src = new byte[buffer.length << 2];

        for (int i = 0, j = 0; j < src.length && ++i <= 2; j += 4) {
            // Unpacks each word little-endian, the inverse of the packing loop above.
            src[j + 0] = (byte) (buffer[i - 1] & 0xFF);
            src[j + 1] = (byte) (buffer[i - 1] >> 8 & 0xFF);
            src[j + 2] = (byte) (buffer[i - 1] >> 16 & 0xFF);
            src[j + 3] = (byte) (buffer[i - 1] >> 24 & 0xFF);
        }
        return src;
    }
    /**
     * 不满16字节整数倍的，补'00'至16字节整数倍
     */
    public static String padToBlock(String srcStr){
        // Counts bytes, not characters, e.g. 12 hex characters are 6 bytes, so 10 "00" pairs are
        // appended to reach 16 bytes.
        int len = srcStr.length() / 2 % 16;
        if (len != 0) {
            for (int i = 0; i < 16 - len; i++) {
                srcStr = srcStr + "00";
            }
        }
        return srcStr;
    }
}
