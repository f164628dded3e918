package com.dh.bluelock.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class PacketUtilTest {

    @Test
    public void aFrameIsLengthPayloadAndXorChecksumAndItsFieldsReadBack() {
        // 8 bytes follow the length byte: 7 of payload and the checksum 08^12^34^56^78^01^00^02
        String frame = PacketUtil.buildPacketWithTwoValues("1234", "5678", 1, 2);
        assertEquals("081234567801000203", frame);
        assertEquals("03", PacketUtil.xorChecksum(frame.substring(0, 16)));
        assertEquals(8, PacketUtil.parseHexInt(frame.substring(0, 2)));
        // a reply: 6 bytes of header, the device id and the result byte
        assertEquals(Arrays.asList("12345678", "01"), PacketUtil.parseHeaderRecord(new ArrayList<>(), "0B 0000 000001 12345678 01 00"));
        // the cipher names the code gives; its AES key is left blank, so nothing is encrypted
        assertEquals("AES", PacketUtil.cipherAlgorithmName());
        assertNull(AesUtil.encrypt("00112233445566778899001122334455"));
    }

    @Test
    public void hexDigitsAboveNineParseAndATextsLengthByteCountsItsBytes() {
        assertArrayEquals(new byte[]{0x0A, (byte) 0xF1}, PacketUtil.hexToBytes("0AF1"));
        // the length byte, then command 0001, the text's length and its bytes
        String frame = PacketUtil.buildPacketWithLengthText("", "0001", "张三");
        assertEquals("张三".getBytes().length, PacketUtil.parseHexInt(frame.substring(6, 8)));
    }
}
