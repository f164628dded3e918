package com.dh.bluelock.util;

/**
 * Description ： 校验码
 */
final class ChecksumUtil {

    /**
     * CRC-16 (MODBUS) over the bytes of a hex string
     * @param hex 16进制字符串
     * @return 4位16进制校验码（全大写）
     */
    static String checksumHex(String hex) {
        int crc = 0xFFFF;
        // Each pair of digits is read as one byte, and an odd trailing digit is ignored.
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            crc ^= Integer.parseInt(hex.substring(i, i + 2), 16);
            for (int bit = 0; bit < 8; bit++) {
                // 0xA001 is the bit-reversed polynomial, so bits are processed low bit first.
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return PacketUtil.toHexPadded(crc, 4);
    }
}
