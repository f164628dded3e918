/*
 * Builds outgoing lock frames as uppercase hex strings, parses hex replies into lists of fields,
 * and derives short numeric codes from dates. Most builders join a device id (only when the second
 * argument is eight chars long), the second argument and fixed-width hex fields. They then put a
 * length byte in front and append xorChecksum of length plus body. Each parser strips spaces, cuts
 * fixed slices starting at char 12 and appends them to the caller's list, which it also returns.
 * The encode* methods run a date-dependent hex string through XteaUtil.encrypt and mix bits of the
 * first cipher bytes with date fields into one decimal string. All state is static and shared: two
 * date formats, a registry map and a cache map read by readCachedValue.
 */
package com.dh.bluelock.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds and parses the hex frames exchanged with the lock. An outgoing frame is
 * a one byte length, the payload and a one byte XOR checksum over both.
 */
public final class PacketUtil {
   public static final byte[] emptyBytes = new byte[0];
   static final Map registry = new RegistryMap();
   private static final Map cacheMap = new LookupCacheMap();
   private static String timePattern = "";
   /**
    * decodeTimestamp uses this to format every timestamp it unpacks. It is built from timePattern
    * once when the class loads, so assigning timePattern later does not change it.
    */
   public static SimpleDateFormat timeFormat = new SimpleDateFormat(timePattern, Locale.CHINA);
   private static String datePattern = "";
   /**
    * Built from datePattern once when the class loads, so later changes to datePattern do not
    * reach it.
    */
   public static SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.CHINA);

   /**
    * Every parser calls this first, so all slice offsets count chars after spaces are removed: "AA
    * BB" becomes "AABB".
    */
   private static String removeSpaces(final String s) {
      return s.replace(" ", "");
   }

   /**
    * Adds chars 12–20 (a four-byte field) and then 20–22 (a one-byte field). A stripped reply
    * shorter than 22 chars throws StringIndexOutOfBoundsException and adds nothing.
    */
   public static List parseHeaderRecord(final List list, String substring) {
      substring = removeSpaces(substring);
      list.add(substring.substring(12, 20));
      list.add(substring.substring(20, 22));
      return list;
   }

   /**
    * All four leading slices are cut before anything is added, so a reply shorter than 28 chars
    * throws with the list untouched.
    */
   public static List parseExtendedRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      String intToHex2 = removeSpaces.substring(12, 20);
      String add = removeSpaces.substring(20, 22);
      String substring = removeSpaces.substring(22, 26);
      String substring2 = removeSpaces.substring(26, 28);
      list.add(intToHex2);
      list.add(add);
      list.add(substring);
      list.add(substring2);
      // With 34 or more chars, two more one-byte fields at 28–30 and 30–32 follow. Below that,
      // only the first four fields are returned.
      if (removeSpaces.length() < 34) {
         return list;
      }
      list.add((Object)removeSpaces.substring(28, 30));
      list.add((Object)removeSpaces.substring(30, 32));
      return list;
   }

   public static List parseShortRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      String intToHex2 = removeSpaces.substring(12, 20);
      String add = removeSpaces.substring(20, 22);
      list.add(intToHex2);
      list.add(add);
      return list;
   }

   /**
    * Adds the four-byte field at 12–20, then four one-byte fields at 20–28. The last of these, at
    * 26–28, doubles as a hex count of the entries that start at char 28.
    */
   public static List parseCountedRecord(final List list, String hexToInt) {
      hexToInt = removeSpaces(hexToInt);
      String substring = hexToInt.substring(12, 20);
      String add = hexToInt.substring(20, 22);
      list.add(substring);
      list.add(add);
      String substring2 = hexToInt.substring(22, 24);
      list.add(String.valueOf(substring2));
      String intToHex2 = hexToInt.substring(24, 26);
      list.add(String.valueOf(intToHex2));
      String substring3 = hexToInt.substring(26, 28);
      // A count that is not hex throws NumberFormatException after four fields are already in the
      // caller's list.
      final int n = Integer.parseInt(substring3, 16);
      list.add(String.valueOf(substring3));
      int i = 0;
      // The loop also stops when fewer than two chars remain. Count "03" with a 32-char reply
      // yields only the entries at 28–30 and 30–32.
      int n2 = 28;
      // the count byte gives the number of one byte entries that follow
      while (i < n && n2 + 2 <= hexToInt.length()) {
         final String add2 = hexToInt.substring(n2, n2 + 2);
         n2 += 2;
         list.add(add2);
         ++i;
      }
      return list;
   }

   /**
    * Same two leading fields as parseHeaderRecord; nothing past char 22 is read.
    */
   public static List parseEchoRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String substring = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      list.add(substring);
      list.add(add);
      return list;
   }

   public static List parseFlagRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String intToHex2 = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      list.add(intToHex2);
      list.add(add);
      return list;
   }

   /**
    * The header fields are 12–20, 20–22, then two two-byte fields at 22–26 and 26–30. Entries
    * begin at char 30.
    */
   public static List parseRepeatingRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String substring = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      final String substring2 = removeSpaces.substring(22, 26);
      final String substring3 = removeSpaces.substring(26, 30);
      list.add(substring);
      list.add(add);
      list.add(substring2);
      list.add(substring3);
      // Worked example: a 90-char reply gives (90 - 30) / 28 = 2 entries. Leftover chars that do
      // not fill a whole entry are ignored, and each entry adds four list items.
      int n2 = 30;
      // each entry is 28 hex chars: 2 + 16 + 2 + an 8 char packed timestamp
      for (int n = (removeSpaces.length() - 30) / 28, i = 0; i < n; ++i) {
         final int n3 = n2 + 2;
         list.add(removeSpaces.substring(n2, n3));
         final int n4 = n3 + 16;
         list.add(removeSpaces.substring(n3, n4));
         final int n5 = n4 + 2;
         list.add(removeSpaces.substring(n4, n5));
         n2 = n5 + 8;
         // decodeTimestamp catches its own parse and format errors, so a bad timestamp still adds
         // an item and the loop goes on.
         list.add(decodeTimestamp(removeSpaces.substring(n5, n2)));
      }
      return list;
   }

   public static List parseMinimalRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String intToHex2 = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      list.add(intToHex2);
      list.add(add);
      return list;
   }

   /**
    * Adds the two usual fields and the byte at 22–24. That byte is read as the number of text
    * bytes that follow from char 24.
    */
   public static List parseTextRecord(final List list, String hexToBytes) {
      hexToBytes = removeSpaces(hexToBytes);
      final String substring = hexToBytes.substring(12, 20);
      final String add = hexToBytes.substring(20, 22);
      final String hex = hexToBytes.substring(22, 24);
      list.add(substring);
      list.add(add);
      list.add(hex);
      try {
         // Length "05" reads chars 24 to 34 as five bytes. Any exception, including a length that
         // runs past the end, is caught, and the list then keeps only its first three fields.
         final byte[] hexToBytes2 = hexToBytes(hexToBytes.substring(24, 24 + Integer.parseInt(hex, 16) * 2));
         list.add(new String(hexToBytes2, ""));
      }
      catch (Exception ex) {
      }
      return list;
   }

   public static List parseBasicRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String intToHex2 = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      list.add(intToHex2);
      list.add(add);
      return list;
   }

   /**
    * Five one-byte fields at 22–32 follow the usual two. The stripped reply needs at least 32
    * chars.
    */
   public static List parseSevenFieldRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String substring = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      final String substring2 = removeSpaces.substring(22, 24);
      final String substring3 = removeSpaces.substring(24, 26);
      final String substring4 = removeSpaces.substring(26, 28);
      final String substring5 = removeSpaces.substring(28, 30);
      final String substring6 = removeSpaces.substring(30, 32);
      list.add(substring);
      list.add(add);
      list.add(substring2);
      list.add(substring3);
      list.add(substring4);
      list.add(substring5);
      list.add(substring6);
      return list;
   }

   /**
    * Only the four-byte field at 12–20 reaches the list. The reply still needs 22 chars, because
    * the second substring throws on anything shorter.
    */
   public static List parseTrimmedRecord(final List list, String s) {
      s = removeSpaces(s);
      list.add(s.substring(12, 20));
      s.substring(20, 22);
      return list;
   }

   /**
    * Same two leading fields as parseHeaderRecord.
    */
   public static List parseCompactRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String intToHex2 = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      list.add(intToHex2);
      list.add(add);
      return list;
   }

   /**
    * Same two leading fields as parseHeaderRecord.
    */
   public static List parseSimpleRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String intToHex2 = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      list.add(intToHex2);
      list.add(add);
      return list;
   }

   /**
    * The map value is cast to Integer and unboxed, so a missing entry throws NullPointerException
    * instead of returning a default.
    */
   public static final int readCachedValue() {
      return (Integer)cacheMap.get("");
   }

   /**
    * Worked example: "0401" XOR "02AB" byte by byte. 0x04 ^ 0x01 ^ 0x02 gives 0x07. The next byte,
    * 0xAB, is the signed value -85 (0xFFFFFFAB), which gives 0xFFFFFFAC, and the result is "AC".
    */
   public static String xorChecksum(final String s) {
      final byte[] hexToBytes = hexToBytes(s);
      int n = 0;
      int n2;
      // A byte above 0x7F sign-extends and fills the upper 24 bits. toHexPadded keeps only the
      // last two chars, which drops them.
      for (int i = 0; i < hexToBytes.length; n = n2) {
         n2 = n ^ hexToBytes[i];
         ++i;
      }
      return toHexPadded(n, 2);
   }

   /**
    * The result is always exactly n2 uppercase chars. 0x1A with width 4 gives "001A". 0x12345 with
    * width 4 keeps the low digits, "2345". -1 with width 2 gives "FF", from "FFFFFFFF".
    */
   public static String toHexPadded(final int n, final int n2) {
      final String upperCase = Integer.toHexString(n).toUpperCase();
      final int length = upperCase.length();
      // Cutting from the left keeps the least significant digits, so oversized values wrap modulo
      // 16 to the power of n2 instead of failing.
      if (length > n2) {
         return upperCase.substring(length - n2, length);
      }
      if (length == n2) {
         return upperCase;
      }
      final StringBuffer sb = new StringBuffer(upperCase);
      for (int i = 0; i < n2 - length; ++i) {
         sb.insert(0, '0');
      }
      return sb.toString();
   }

   // packs year(6) month(4) day(5) hour(5) minute(6) second(6) bits into 8 hex chars
   private static String encodeDateTimeBits(int n, int n2, int n3, int n4, int n5, int n6) {
      // Years above 2000 become an offset, so 2023 and 23 both pack as 23. A year of exactly 2000
      // is not reduced.
      if (n > 2000) {
         n -= 2000;
      }
      // Worked example: 2023-05-17 10:30:45 gives 0x5C000000 + 0x01400000 + 0x220000 + 0xA000 +
      // 0x780 + 0x2D = "5D62A7AD". Year offsets of 32 or more set the sign bit, and toHexPadded
      // still prints eight chars.
      return toHexPadded((n << 26 & 0xFC000000) + (n2 << 22 & 0x3C00000) + (n3 << 17 & 0x3E0000) + (n4 << 12 & 0x1F000) + (n5 << 6 & 0xFC0) + (n6 & 0x3F), 8);
   }

   /**
    * Every input goes into one cipher call, and only its first output byte plus the two half-hour
    * slots shape the decimal result.
    */
   public static String encodeTimeWindowCode(final int n, final int n2, final Date date, final Date time, final Date time2) {
      final Calendar instance = Calendar.getInstance();
      instance.setTime(date);
      // Calendar field 1 is the year, field 2 the zero-based month (hence the + 1) and field 5 the
      // day of month.
      final int n3 = instance.get(1) - 2000;
      final int n4 = instance.get(2) + 1;
      final int n5 = instance.get(5);
      // The cipher input is n as two bytes, n2 as one byte, then the year offset, month and day as
      // one byte each.
      final String string = "" + toHexPadded(n, 4) + toHexPadded(n2, 2) + toHexPadded(n3, 2) + toHexPadded(n4, 2) + toHexPadded(n5, 2);
      final String s = XteaUtil.encrypt(XteaUtil.padToBlock(string));
      // A 32-char cipher result is cut to its first 16 chars, and only the first byte is kept. The
      // & 0xFF does not stop a value above 0x7F from being negative once cast back to byte.
      final byte b = (byte)(hexToBytes((s.length() == 32) ? s.substring(0, 16) : s)[0] & 0xFF);
      instance.setTime(time);
      // Field 11 is the hour of day and field 12 the minute. The time becomes a count of half
      // hours: 08:45 gives 525 / 30 = 17, masked to six bits.
      final int n6 = (instance.get(11) * 60 + instance.get(12)) / 30 & 0x3F;
      instance.setTime(time2);
      final int n7 = (instance.get(11) * 60 + instance.get(12)) / 30 & 0x3F;
      String s2;
      // From the top, the five nibbles are: bits 2–5 of the start slot, the low nibble of b, the
      // low nibble of the end slot, the high nibble of b, and then the end slot's top two bits
      // under the start slot's bottom two. The value is written in decimal.
      for (s2 = String.valueOf(((b & 0xF0) >> 4 & 0xF) << 4 | (((n6 & 0xFC) >> 2 & 0xF) << 16 | (b & 0xF) << 12 | (n7 & 0xF) << 8) | ((n7 & 0x30) >> 4 | (n6 & 0x3) << 2) & 0xF); s2.length() < 6; s2 = "" + s2) {}
      // Twenty bits reach 1048575, which has seven digits, so such values take this early return
      // instead of producing a code.
      if (s2.length() > 6) {
         return "";
      }
      return s2;
   }

   /**
    * The frame is length byte, body and checksum. The length value is the body's char count halved
    * plus one, so a 12-char body gives 7, written "07".
    */
   public static String buildKeyedPacket(final String s, final String s2) {
      final String s3 = "" + deviceIdOrEmpty(s, s2) + s2;
      final String hexPadded = toHexPadded(s3.length() / 2 + 1, 2);
      return "" + hexPadded + s3 + xorChecksum(hexPadded + s3);
   }

   /**
    * n becomes one byte, so values above 0xFF keep only their low byte, for example 0x1FF becomes
    * "FF".
    */
   public static String buildPacketWithCodeA(final String s, final String s2, final int n) {
      final String s3 = "" + deviceIdOrEmpty(s, s2) + s2 + toHexPadded(n, 2);
      final String hexPadded = toHexPadded(s3.length() / 2 + 1, 2);
      return "" + hexPadded + s3 + xorChecksum(hexPadded + s3);
   }

   /**
    * s is always included here, because these builders do not go through deviceIdOrEmpty. n takes
    * one byte and n2 two bytes.
    */
   public static String buildPacketWithTwoValues(final String s, final String s2, final int n, final int n2) {
      final String s3 = "" + s + s2 + toHexPadded(n, 2) + toHexPadded(n2, 4);
      final String hexPadded = toHexPadded(s3.length() / 2 + 1, 2);
      return "" + hexPadded + s3 + xorChecksum(hexPadded + s3);
   }

   /**
    * The code mixes the hour and the tens digit of the minute of date with a duration n in
    * minutes, counted in quarter hours and capped at the end of the day.
    */
   public static String encodeTimeCodeB(final String s, final String s2, final Date date, final int n) {
      final Calendar instance = Calendar.getInstance();
      instance.setTime(date);
      final int n2 = instance.get(1) - 2000;
      final int n3 = instance.get(2) + 1;
      final int n4 = instance.get(5);
      final int n5 = instance.get(11);
      final int n6 = instance.get(12);
      // This is the tens digit of the minute: minutes 0–9 give 0 and 50–59 give 5.
      final int n7 = (int)((instance.get(12) + 0.0d) / 10.0d);
      // Adding 7.5 rounds to the nearest quarter hour: n = 40 gives 47.5 / 15 = 3.
      int n8 = (int)((n + 7.5d) / 15.0d);
      // This is the quarter hours left in the day, plus three. At 22:00 it is (1440 - 1320 + 45) /
      // 15 = 11, so a 240-minute duration (16 quarters) is cut to 11.
      final int n9 = (int)((1440 - (n5 * 60 + n6) + 45.0d) / 15.0d);
      if (n8 > n9) {
         n8 = n9;
      }
      // s must be longer than four chars and s2 at least four, or substring throws. The hour of
      // date follows the year offset, month and day.
      final String string = s.substring(4, s.length()) + s2.substring(0, 4) + toHexPadded(n2, 2) + toHexPadded(n3, 2) + toHexPadded(n4, 2) + toHexPadded(n5, 2);
      String s3 = XteaUtil.encrypt(XteaUtil.padToBlock(string));
      if (s3.length() == 32) {
         s3 = s3.substring(0, 16);
      }
      // n10 holds hour bits 2–4 and n11 hour bits 0–1 above bits 1–2 of the minute tens. n12 puts
      // bit 0 of the tens above bits 4–6 of the quarter count, and n13 is the count's low nibble.
      final int n10 = (n5 & 0x1F) >> 2;
      final int n11 = (n5 & 0x3) << 2 | (n7 & 0x7) >> 1;
      final int n12 = (n7 & 0x1) << 3 | (n8 & 0x7F) >> 4;
      final int n13 = n8 & 0xF;
      String s4;
      // From the top, the nibbles are n10, the low nibble of the first cipher byte, n12, n13 and
      // n11, written in decimal.
      for (s4 = String.valueOf(n12 << 8 | ((hexToBytes(s3)[0] & 0xF) << 12 | n10 << 16) | n13 << 4 | n11); s4.length() < 6; s4 = "" + s4) {}
      if (s4.length() > 6) {
         return "";
      }
      return s4;
   }

   public static String encodeTimeCodeC(final String s, final String s2, final Date date, final int n, final int n2, final int n3) {
      final Calendar instance = Calendar.getInstance();
      instance.setTime(date);
      // The year offset here counts from 2016, not from 2000 as in encodeTimeCodeB.
      final int n4 = instance.get(1) - 2016;
      final int n5 = instance.get(2) + 1;
      final int n6 = instance.get(5);
      // n also enters the cipher input as one byte, after the day.
      String s3 = s.substring(4, s.length()) + s2.substring(0, 4) + toHexPadded(n4, 2) + toHexPadded(n5, 2) + toHexPadded(n6, 2) + toHexPadded(n, 2);
      s3 = XteaUtil.encrypt(XteaUtil.padToBlock(s3));
      final byte b = hexToBytes((s3.length() == 32) ? s3.substring(0, 16) : s3)[0];
      String s4;
      // The bits, from the top, are: bits 4–6 of the cipher byte, n's low nibble, n2 and n3 above
      // month bits 2–3, month bits 0–1 above day bits 3–4, day bits 0–2 above n's bit 4, and the
      // cipher byte's low nibble. n2 and n3 are shifted without a mask, so only 0 or 1 keeps each
      // in its single bit.
      for (s4 = String.valueOf(b & 0xF | ((b >> 4 & 0x7) << 20 | (n & 0xF) << 16 | (n2 << 3 | n3 << 2 | n5 >> 2 & 0x3) << 12 | ((n5 & 0x3) << 2 | n6 >> 3 & 0x3) << 8 | (1 & n >> 4 | (n6 & 0x7) << 1) << 4)); s4.length() < 7; s4 = "" + s4) {}
      if (s4.length() > 7) {
         return "";
      }
      return s4;
   }

   public static String encodeTimeCodeD(final String s, final String s2, final Date date, final int n, final int n2, final int n3, final int n4) {
      final Calendar instance = Calendar.getInstance();
      instance.setTime(date);
      final int n5 = instance.get(1) - 2016;
      final int n6 = instance.get(2) + 1;
      final int n7 = instance.get(5);
      // The cipher input is the same as in encodeTimeCodeC: s from char 4, the first four chars of
      // s2, then the year offset from 2016, month, day and n.
      final String string = s.substring(4, s.length()) + s2.substring(0, 4) + toHexPadded(n5, 2) + toHexPadded(n6, 2) + toHexPadded(n7, 2) + toHexPadded(n, 2);
      String s3 = XteaUtil.encrypt(XteaUtil.padToBlock(string));
      if (s3.length() == 32) {
         s3 = s3.substring(0, 16);
      }
      final int n8 = n2 & 0x7 & 0xF;
      // Nibble 0 takes the low bits of n3 and n4 above month bits 2–3. The next lines split month
      // bits 0–1 and the day over nibble 3, and day bits 0–2 and n's bit 4 over nibble 2.
      final int n9 = ((n3 & 0x1) << 3 | (n4 & 0x1) << 2 | (n6 & 0xF) >> 2) & 0xF;
      final int n10 = ((n6 & 0x3) << 2 | (n7 & 0x1F) >> 3) & 0xF;
      final int n11 = ((n7 & 0x7) << 1 | (n & 0x1F) >> 4) & 0xF;
      final int n12 = n & 0xF;
      String s4;
      // n8 (n2's low three bits) sits at bit 20, and the low six bits of the first cipher byte at
      // bit 16. n12, n's low nibble, fills nibble 1.
      for (s4 = String.valueOf((hexToBytes(s3)[0] & 0x3F) << 16 | n8 << 20 | n10 << 12 | n11 << 8 | n12 << 4 | n9); s4.length() < 7; s4 = "" + s4) {}
      if (s4.length() > 7) {
         return "";
      }
      return s4;
   }

   public static String encodeTimeCodeE(final String s, final String s2, final Date date, final int n, final boolean b) {
      final Calendar instance = Calendar.getInstance();
      instance.setTime(date);
      final int n2 = instance.get(1) - 2016;
      final int n3 = instance.get(2) + 1;
      final int n4 = instance.get(5);
      // This month comes from a fresh Calendar, so it is the current month, not the month of date.
      final String hexPadded = toHexPadded(Calendar.getInstance().get(2) + 1, 2);
      // s needs at least two chars. Its first two are replaced by that month byte, and s2 is
      // appended whole.
      final String string = hexPadded + s.substring(2, s.length());
      final String string2 = string + s2;
      String s3 = XteaUtil.encrypt(XteaUtil.padToBlock(string2));
      if (s3.length() == 32) {
         s3 = s3.substring(0, 16);
      }
      final byte b2 = (byte)(hexToBytes(s3)[0] & 0xFF);
      // Only bit 0 of the second cipher byte is used.
      final byte b3 = (byte)(hexToBytes(s3)[1] & 0x1);
      final int n5 = n2 & 0xF;
      final int n6 = n >> 1 & 0xF;
      final int n7 = ((n & 0x1) << 3 | n4 >> 2) & 0xF;
      final int n8 = ((n4 & 0x3) << 2 | n3 >> 2) & 0xF;
      // Nibble 0 holds that cipher bit, the flag b at bit 1 and month bits 0–1 at bits 2–3.
      final int n9 = (b3 & 0x1 | (((b ? 1 : 0) & 0x1) << 1 | (n3 & 0x3) << 2)) & 0xF;
      final int n10 = (b2 & 0xF0) >> 4 & 0xF;
      final int n11 = b2 & 0xF;
      debugLog("" + n5 + "" + n6 + "" + n7 + "" + n8 + "" + n9 + "" + n10 + "" + n11);
      // From the top, there are seven nibbles: the year offset from 2016, n's bit 0 above day bits
      // 2–4, the cipher byte's low nibble, n's bits 1–4, day bits 0–1 above month bits 2–3, the
      // cipher byte's high nibble, and n9.
      final int n12 = n9 | (n11 << 16 | (n7 << 20 | n5 << 24) | n6 << 12 | n8 << 8 | n10 << 4);
      debugLog("" + n12);
      String s4;
      for (s4 = String.valueOf(n12); s4.length() < 8; s4 = "" + s4) {}
      // Twenty-eight bits reach 268435455, which has nine digits, so such values take this early
      // return.
      if (s4.length() > 8) {
         return "";
      }
      return s4;
   }

   public static String encodeTimeCodeF(final String s, final String s2, final Date date, final Date time, final int n) {
      final Calendar instance = Calendar.getInstance();
      final Calendar instance2 = Calendar.getInstance();
      instance2.setTime(time);
      instance.setTime(date);
      int n2;
      // n2 is 2 when time's year is later than date's, otherwise 1 when its month number is later,
      // otherwise 0. For example, date in December 2023 and time in January 2024 gives 2.
      if (instance2.get(1) > instance.get(1)) {
         n2 = 2;
      }
      else if (instance2.get(2) > instance.get(2)) {
         n2 = 1;
      }
      else {
         n2 = 0;
      }
      final int n3 = instance2.get(5);
      final int n4 = instance2.get(11);
      // Field 11 is the hour of day, so n5 is 1 from 13:00 on, and 12:xx still gives 0.
      final int n5 = (instance.get(11) > 12) ? 1 : 0;
      final String string = s.substring(4, s.length()) + s2.substring(0, 4) + toHexPadded(instance.get(1) - 2000, 2) + toHexPadded(instance.get(2) + 1, 2) + toHexPadded(instance.get(5), 2) + toHexPadded(instance.get(11), 2);
      String s3 = XteaUtil.encrypt(XteaUtil.padToBlock(string));
      if (s3.length() == 32) {
         s3 = s3.substring(0, 16);
      }
      final byte b = hexToBytes(s3)[0];
      // n6 is a 9-bit value: bit 0 of the second cipher byte sits above the eight bits of the
      // first.
      final int n6 = (hexToBytes(s3)[1] & 0x1) << 8 | b & 0xFF;
      final int n7 = (n6 & 0x1) << 1 | (n3 & 0x1F & 0x19 | (n6 & 0x2) >> 1 << 2);
      final int n8 = n4 & 0x1F & 0x19 | (n6 & 0x8) >> 3 << 2 | (n6 & 0x4) >> 2 << 1;
      final int n9 = n6 & 0x1F0 | ((n4 & 0x4) >> 2 << 3 | (n4 & 0x2) >> 1 << 2 | (n3 & 0x4) >> 2 << 1 | (n3 & 0x2) >> 1);
      final int n10 = n9 & 0xF;
      // n2 and n's low bit fill bits 16–18, and the rest fills bits 0–15, so n11 fits in 19 bits.
      final int n11 = ((n8 & 0x7) << 1 | (n9 & 0x100) >> 8 & 0x1) << 4 | ((n2 & 0x3 | (n & 0x1) << 2) << 16 | (n7 >> 1 & 0xF) << 12 | ((n7 & 0x1) << 3 | (n5 & 0x1) << 2 | n8 >> 3 & 0x3) << 8) | (n9 & 0xF0) >> 4;
      // mask of the n10 low bits, used to rotate the 20 bit value right by n10
      int n12 = 0;
      // For n10 = 3 the mask is 7. The three low bits of n11 move up to bits 16–18 (shift 19 - 3),
      // while the rest shift down by three: a rotation within 19 bits. n10 = 0 leaves n11
      // unchanged.
      for (int i = 0; i < n10; ++i) {
         n12 += 1 << i;
      }
      final int n13 = (n11 & n12) << 19 - n10 | n11 >> n10;
      String s4;
      // The nibble shifts amount to n13 << 4 | n10: each nibble of n13 moves up one place, and n10
      // takes the lowest nibble.
      for (s4 = String.valueOf(n10 | ((n13 & 0xF) << 4 | ((0xF0000 & n13) >> 16 << 20 | (0xF000 & n13) >> 12 << 16 | (n13 & 0xF00) >> 8 << 12 | (n13 & 0xF0) >> 4 << 8))); s4.length() < 7; s4 = "" + s4) {}
      if (s4.length() > 7) {
         return "";
      }
      return s4;
   }

   /**
    * The list must hold Integers, or the cast throws ClassCastException. A count byte precedes one
    * byte per value, and values above 0xFF keep only their low byte.
    */
   public static String buildPacketWithCodes(final String s, final String s2, final List list) {
      final String deviceIdOrEmpty = deviceIdOrEmpty(s, s2);
      final String hexPadded = toHexPadded(list.size(), 2);
      String s3 = "";
      for (int i = 0; i < list.size(); ++i) {
         s3 += toHexPadded(((Integer)list.get(i)).intValue(), 2);
      }
      final String s4 = "" + deviceIdOrEmpty + s2 + hexPadded + s3;
      final String hexPadded2 = toHexPadded(s4.length() / 2 + 1, 2);
      return "" + hexPadded2 + s4 + xorChecksum(hexPadded2 + s4);
   }

   /**
    * n3 is cut to ten bits and spread over three nibbles next to the two nibbles of the first
    * cipher byte.
    */
   public static String encodeDateCode(final Date date, final int n, final int n2, final int n3, final int n4) {
      final Calendar instance = Calendar.getInstance();
      instance.setTime(date);
      final int n5 = instance.get(1) - 2000;
      final int n6 = instance.get(2) + 1;
      final int n7 = instance.get(5);
      final String s = XteaUtil.encrypt(XteaUtil.padToBlock("" + toHexPadded(n, 4) + toHexPadded(n2, 2) + toHexPadded(n5, 2) + toHexPadded(n6, 2) + toHexPadded(n7, 2)));
      final byte b = (byte)(hexToBytes((s.length() == 32) ? s.substring(0, 16) : s)[0] & 0xFF);
      final int n8 = n3 & 0x3FF;
      String s2;
      // From the top: n3 bits 7–9, the cipher byte's high nibble, n3 bits 3–6, n3 bits 0–2 above
      // n4's bit 0, and the cipher byte's low nibble. The value stays below 0x80000.
      for (s2 = String.valueOf(((1 & n4 | (n8 & 0x7) << 1) & 0xF) << 4 | (((n8 & 0x380) >> 7 & 0xF) << 16 | (b & 0xF0) >> 4 << 12 | ((n8 & 0x78) >> 3 & 0xF) << 8) | b & 0xF); s2.length() < 6; s2 = "" + s2) {}
      if (s2.length() > 6) {
         return "";
      }
      return s2;
   }

   /**
    * s3 goes in unchanged, so it must already be hex text. hexToBytes inside xorChecksum does not
    * reject other characters.
    */
   public static String buildTextPacket(final String s, final String s2, final String s3) {
      final String s4 = "" + deviceIdOrEmpty(s, s2) + s2 + s3;
      final String hexPadded = toHexPadded(s4.length() / 2 + 1, 2);
      return "" + hexPadded + s4 + xorChecksum(hexPadded + s4);
   }

   /**
    * The body order is: device id, s2, n as two bytes, s3, a one-byte count of text bytes, then
    * the text as hex. The text bytes come from the platform default charset.
    */
   public static String buildPacketWithHexPayload(final String s, final String s2, final String s3, final int n, final String s4) {
      final String deviceIdOrEmpty = deviceIdOrEmpty(s, s2);
      final String hex = toHexString(s4.getBytes());
      final String s5 = "" + deviceIdOrEmpty + s2 + toHexPadded(n, 4) + s3 + "" + toHexPadded(hex.length() / 2, 2) + hex;
      final String hexPadded = toHexPadded(s5.length() / 2 + 1, 2);
      return "" + hexPadded + s5 + xorChecksum(hexPadded + s5);
   }

   /**
    * list gives one prefix string per entry, and list3 must hold a Date for every index of list,
    * or get throws IndexOutOfBoundsException.
    */
   public static String buildPacketWithTimeLists(final String s, final String s2, final int n, final List list, final List list2, final List list3) {
      final int size = list.size();
      String string = "";
      String string3 = "";
      for (int i = 0; i < size; ++i) {
         final Date date = (Date)list3.get(i);
         final Calendar instance = Calendar.getInstance();
         instance.setTime(date);
         // Each entry is its list string followed by the eight-char packed time of the matching
         // list3 date.
         final String hexPadded = encodeDateTimeBits(instance.get(1), instance.get(2) + 1, instance.get(5), instance.get(11), instance.get(12), instance.get(13));
         string3 = string3 + (String)list.get(i) + hexPadded;
      }
      // A null or empty list2 adds nothing. Otherwise it needs at least as many dates as list, and
      // all its packed times come after every entry.
      if (list2 != null && !list2.isEmpty()) {
         for (int i = 0; i < size; ++i) {
            final Date date2 = (Date)list2.get(i);
            final Calendar instance2 = Calendar.getInstance();
            instance2.setTime(date2);
            final String hexPadded2 = encodeDateTimeBits(instance2.get(1), instance2.get(2) + 1, instance2.get(5), instance2.get(11), instance2.get(12), instance2.get(13));
            string = string + hexPadded2;
         }
      }
      // s is always included here. n and the entry count take one byte each, so more than 255
      // entries wrap.
      final String string4 = "" + s + s2 + toHexPadded(n, 2) + toHexPadded(size, 2) + string3 + string;
      final String hexPadded3 = toHexPadded(string4.length() / 2 + 1, 2);
      return "" + hexPadded3 + string4 + xorChecksum(hexPadded3 + string4);
   }

   /**
    * s3 is appended unchanged after n as one byte.
    */
   public static String buildPacketWithPayload(final String s, final String s2, final int n, final String s3) {
      final String s4 = "" + deviceIdOrEmpty(s, s2) + s2 + toHexPadded(n, 2) + s3;
      final String hexPadded = toHexPadded(s4.length() / 2 + 1, 2);
      return "" + hexPadded + s4 + xorChecksum(hexPadded + s4);
   }

   public static String buildPacketWithDateRange(final String s, final String s2, final int n, final String s3, final String s4, final Date date, final Date time) {
      String hexPadded = "";
      String string;
      // Each date is packed by encodeDateTimeBits, and a null one contributes nothing.
      if (time != null) {
         final Calendar instance = Calendar.getInstance();
         instance.setTime(time);
         string = encodeDateTimeBits(instance.get(1), instance.get(2) + 1, instance.get(5), instance.get(11), instance.get(12), instance.get(13));
      }
      else {
         string = "";
      }
      if (date != null) {
         final Calendar instance2 = Calendar.getInstance();
         instance2.setTime(date);
         hexPadded = encodeDateTimeBits(instance2.get(1), instance2.get(2) + 1, instance2.get(5), instance2.get(11), instance2.get(12), instance2.get(13));
      }
      // The packed time argument comes before the packed date argument, even though the parameter
      // order is the other way round.
      final String s5 = "" + deviceIdOrEmpty(s, s2) + s2 + toHexPadded(n, 2) + s3 + s4 + string + hexPadded;
      final String hexPadded2 = toHexPadded(s5.length() / 2 + 1, 2);
      return "" + hexPadded2 + s5 + xorChecksum(hexPadded2 + s5);
   }

   public static String buildPacketWithEndOfDay(final String s, final String s2, final int n, final String s3, final String s4, int n2, final int n3, final int n4) {
      // This reduction is repeated inside encodeDateTimeBits, which has no effect on values
      // already below 2000.
      if (n2 > 2000) {
         n2 -= 2000;
      }
      // The packed time is fixed at 23:59:59 of the given day.
      final String s5 = "" + deviceIdOrEmpty(s, s2) + s2 + toHexPadded(n, 2) + s3 + s4 + encodeDateTimeBits(n2, n3, n4, 23, 59, 59);
      final String hexPadded = toHexPadded(s5.length() / 2 + 1, 2);
      return "" + hexPadded + s5 + xorChecksum(hexPadded + s5);
   }

   public static String buildPacketWithText(final String s, final String s2, final int n, final int n2, final String s3) {
      // s3 comes before n (two bytes) and n2 (one byte), unlike buildPacketWithPayload, where the
      // number leads.
      final String s4 = "" + deviceIdOrEmpty(s, s2) + s2 + s3 + toHexPadded(n, 4) + toHexPadded(n2, 2);
      final String hexPadded = toHexPadded(s4.length() / 2 + 1, 2);
      return "" + hexPadded + s4 + xorChecksum(hexPadded + s4);
   }

   public static String buildPacketWithOptionalTimes(final String s, final String s2, final int n, final int n2, final String s3, final int n3, final int n4) {
      final String deviceIdOrEmpty = deviceIdOrEmpty(s, s2);
      String s4;
      // -1 in n3 or n4 leaves that byte out, so the body can end with zero, one or two optional
      // bytes.
      if (-1 != n3) {
         s4 = toHexPadded(n3, 2);
      }
      else {
         s4 = "";
      }
      final String s6 = (-1 != n4) ? (s4 + toHexPadded(n4, 2)) : s4;
      final String s5 = "" + deviceIdOrEmpty + s2 + s3 + toHexPadded(n, 4) + toHexPadded(n2, 2) + s6;
      final String hexPadded = toHexPadded(s5.length() / 2 + 1, 2);
      return "" + hexPadded + s5 + xorChecksum(hexPadded + s5);
   }

   public static String buildPacketWithFourValues(final String s, final String s2, final int n, final int n2, final int n3, final int n4) {
      // The widths are two, two, one and two bytes for n to n4.
      final String s3 = "" + deviceIdOrEmpty(s, s2) + s2 + toHexPadded(n, 4) + toHexPadded(n2, 4) + toHexPadded(n3, 2) + toHexPadded(n4, 4);
      final String hexPadded = toHexPadded(s3.length() / 2 + 1, 2);
      return "" + hexPadded + s3 + xorChecksum(hexPadded + s3);
   }

   public static String buildPacketWithFiveValues(final String s, final String s2, final int n, final int n2, final int n3, final int n4, final int n5) {
      // The same layout as buildPacketWithFourValues, plus n5 as a trailing byte.
      final String s3 = "" + deviceIdOrEmpty(s, s2) + s2 + toHexPadded(n, 4) + toHexPadded(n2, 4) + toHexPadded(n3, 2) + toHexPadded(n4, 4) + toHexPadded(n5, 2);
      final String hexPadded = toHexPadded(s3.length() / 2 + 1, 2);
      return "" + hexPadded + s3 + xorChecksum(hexPadded + s3);
   }

   public static String buildDateTimePacket(final String s, final String s2, int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
      if (n > 2000) {
         n -= 2000;
      }
      // Seconds wrap into 0–59: 75 becomes 15.
      final int n7 = n6 % 60;
      final String s3 = "" + deviceIdOrEmpty(s, s2) + s2 + toHexPadded(n, 2) + toHexPadded(n2, 2) + toHexPadded(n3, 2) + toHexPadded(n4, 2) + toHexPadded(n5, 2) + toHexPadded(n7, 2);
      final String hexPadded = toHexPadded(s3.length() / 2 + 1, 2);
      return "" + hexPadded + s3 + xorChecksum(hexPadded + s3);
   }

   public static String buildHashedPacket(final String s, final int n) {
      final String s1 = (2 == n) ? "" : "";
      final String encrypt = XteaUtil.encrypt(XteaUtil.padToBlock(s));
      // Unlike the encode* methods, a 32-char cipher result keeps its second half here.
      final String s3 = (encrypt.length() == 32) ? encrypt.substring(16, 32) : encrypt;
      // The current packed time follows the cipher text, and no device id is added.
      final String s2 = s1 + "" + s3 + encodeCurrentTimestamp();
      final String hexPadded = toHexPadded(s2.length() / 2 + 1, 2);
      return "" + hexPadded + s2 + xorChecksum(hexPadded + s2);
   }

   public static String toHexString(final byte[] array) {
      String s = "";
      for (int i = 0; i < array.length; ++i) {
         // Masking with 0xFF turns negative bytes into their unsigned value, so -1 prints as "FF".
         String s2 = Integer.toHexString(array[i] & 0xFF);
         if (s2.length() == 1) {
            s2 = "" + s2;
         }
         s += s2.toUpperCase();
      }
      return s;
   }

   /**
    * Adds the two usual fields and the byte at 22–24; the reply needs 24 chars.
    */
   public static List parseTripleRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      String substring = removeSpaces.substring(12, 20);
      String add = removeSpaces.substring(20, 22);
      String hex = removeSpaces.substring(22, 24);
      list.add(substring);
      list.add(add);
      list.add(hex);
      return list;
   }

   /**
    * An odd trailing char is ignored. A char that is not a hex digit makes Character.digit return
    * -1, and that -1 is mixed into the byte rather than rejected.
    */
   public static byte[] hexToBytes(final String s) {
      final byte[] array = new byte[s.length() / 2];
      final byte[] bytes = s.getBytes();
      for (int i = 0; i < bytes.length / 2; ++i) {
         array[i] = (byte)(Character.digit(bytes[i * 2], 16) << 4 ^ Character.digit(bytes[i * 2 + 1], 16));
      }
      return array;
   }

   public static String buildFixedPacket() {
      // The lowercase f chars are sent as they are, and hexToBytes reads them as four 0xFF bytes
      // for the checksum.
      final String s = "" + "ffffffff";
      final String hexPadded = toHexPadded(s.length() / 2 + 1, 2);
      return "" + hexPadded + s + xorChecksum(hexPadded + s);
   }

   public static String encodeTimeWindowCode2(final int n, final int n2, final Date date, final Date time, final Date time2) {
      final Calendar instance = Calendar.getInstance();
      instance.setTime(date);
      final int n3 = instance.get(1) - 2000;
      final int n4 = instance.get(2) + 1;
      final int n5 = instance.get(5);
      final String string = "" + toHexPadded(n, 4) + toHexPadded(n2, 2) + toHexPadded(n3, 2) + toHexPadded(n4, 2) + toHexPadded(n5, 2);
      final String encrypt = XteaUtil.encrypt(XteaUtil.padToBlock(string));
      final byte b = (byte)(hexToBytes((encrypt.length() == 32) ? encrypt.substring(0, 16) : encrypt)[0] & 0xFF);
      instance.setTime(time);
      final int n6 = (instance.get(11) * 60 + instance.get(12)) / 30 & 0x3F;
      instance.setTime(time2);
      final int n7 = (instance.get(11) * 60 + instance.get(12)) / 30 & 0x3F;
      final int n8 = b & 0xF;
      // n9 fills bits 0–14: cipher bits 4–6, then end-slot bits 0–5 across bits 3–8, then
      // start-slot bits 0–5 across bits 9–14.
      final int n9 = (n7 & 0x1) << 3 | b >> 4 & 0x7 | (((n6 & 0x7) << 1 | n7 >> 5 & 0x1) << 8 | (n6 >> 3 & 0x7) << 12 | (n7 >> 1 & 0xF) << 4);
      // mask of the n8 low bits, used to rotate the 16 bit value right by n8
      int n10 = 0;
      // For n8 = 4 the mask is 15. The four low bits of n9 move to bits 11–14 (shift 15 - 4), and
      // the rest shift down by four: a rotation within 15 bits.
      for (int i = 0; i < n8; ++i) {
         n10 += 1 << i;
      }
      final int n11 = (n9 & n10) << 15 - n8 | n9 >> n8;
      String string2;
      // The nibble shifts amount to n11 << 4 | n8, so the rotation count ends up in the lowest
      // nibble.
      for (string2 = String.valueOf(n8 & 0xF | ((n11 & 0xF) << 4 | ((0xF000 & n11) >> 12 << 16 | (n11 & 0xF00) >> 8 << 12 | (n11 & 0xF0) >> 4 << 8))); string2.length() < 6; string2 = "" + string2) {}
      if (string2.length() > 6) {
         return "";
      }
      return string2;
   }

   public static String extractCodeSegment(final String s) {
      final String replace = s.replace(" ", "");
      // Needs at least eight chars after removing spaces, and the first four must equal the
      // constant before chars 6–8 are returned.
      if (8 > replace.length()) {
         return "";
      }
      if (!"".equals(replace.substring(0, 4))) {
         return "";
      }
      return replace.substring(6, 8);
   }

   /**
    * Same two leading fields as parseHeaderRecord.
    */
   public static List parseLongRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      list.add(removeSpaces.substring(12, 20));
      list.add(removeSpaces.substring(20, 22));
      return list;
   }

   /**
    * Same frame as buildKeyedPacket for the same arguments.
    */
   public static String buildKeyedPacketB(final String s, final String s2) {
      final String s3 = "" + deviceIdOrEmpty(s, s2) + s2;
      final String hexPadded = toHexPadded(s3.length() / 2 + 1, 2);
      return "" + hexPadded + s3 + xorChecksum(hexPadded + s3);
   }

   public static String buildPacketWithCodeList(final String s, final String s2, final int n) {
      // The current packed time comes before n, which takes two bytes.
      final String s3 = "" + deviceIdOrEmpty(s, s2) + s2 + encodeCurrentTimestamp() + toHexPadded(n, 4);
      final String hexPadded = toHexPadded(s3.length() / 2 + 1, 2);
      return "" + hexPadded + s3 + xorChecksum(hexPadded + s3);
   }

   public static String buildPacketWithTwoCodes(final String s, final String s2, final int n, final int n2) {
      // n and n2 take one byte each, so values above 0xFF keep only their low byte.
      final String s3 = "" + deviceIdOrEmpty(s, s2) + s2 + toHexPadded(n, 2) + toHexPadded(n2, 2);
      final String hexPadded = toHexPadded(s3.length() / 2 + 1, 2);
      return "" + hexPadded + s3 + xorChecksum(hexPadded + s3);
   }

   public static String buildPacketWithFourValuesB(final String s, final String s2, final int n, final int n2, final int n3, final int n4) {
      // s is always included. The widths are two, one, two and two bytes.
      final String s3 = "" + s + s2 + toHexPadded(n, 4) + toHexPadded(n2, 2) + toHexPadded(n3, 4) + toHexPadded(n4, 4);
      final String hexPadded = toHexPadded(s3.length() / 2 + 1, 2);
      return "" + hexPadded + s3 + xorChecksum(hexPadded + s3);
   }

   public static String buildPacketWithTextB(final String s, final String s2, final int n, final String s3) {
      // s is always included. n is one byte and precedes s3 unchanged.
      final String s4 = "" + s + s2 + toHexPadded(n, 2) + s3;
      final String hexPadded = toHexPadded(s4.length() / 2 + 1, 2);
      return "" + hexPadded + s4 + xorChecksum(hexPadded + s4);
   }

   /**
    * Same frame as buildTextPacket for the same arguments.
    */
   public static String buildTextPacketB(final String s, final String s2, final String s3) {
      final String s4 = "" + deviceIdOrEmpty(s, s2) + s2 + s3;
      final String hexPadded = toHexPadded(s4.length() / 2 + 1, 2);
      return "" + hexPadded + s4 + xorChecksum(hexPadded + s4);
   }

   public static String encodeTimeCodeH(final String s, final String s2, final Date time, final int n, final int n2, final int n3) {
      final Calendar instance = Calendar.getInstance();
      final Calendar instance2 = Calendar.getInstance();
      instance2.setTime(time);
      instance.setTime(time);
      // n3 == 0 adds n days (field 5), and any other value adds n months (field 2). Calendar rolls
      // the year as needed.
      if (n3 == 0) {
         instance2.add(5, n);
      }
      else {
         instance2.add(2, n);
      }
      int n4;
      if (instance2.get(1) - instance.get(1) > 0) {
         n4 = 1;
      }
      else {
         n4 = 0;
      }
      // These are differences of field values, not spans. Jan 30 plus 3 days gives a month
      // difference of 1 and a day difference of 2 - 30 = -28. Dec 20 plus one month gives a month
      // difference of -11.
      final int n5 = instance2.get(2) - instance.get(2);
      final int n6 = instance2.get(5) - instance.get(5);
      // s2 needs six chars here, not four as in the other time codes. The date fields are from the
      // unshifted date.
      final String string = XteaUtil.padToBlock(s.substring(4, s.length()) + s2.substring(0, 6) + toHexPadded(instance.get(1) - 2000, 2) + toHexPadded(instance.get(2) + 1, 2) + toHexPadded(instance.get(5), 2));
      String s3 = XteaUtil.encrypt(string);
      if (s3.length() == 32) {
         s3 = s3.substring(0, 16);
      }
      final byte n7 = hexToBytes(s3)[0];
      final byte n8 = hexToBytes(s3)[1];
      int n9;
      // n9 and n10 keep the signs of the month and day differences, and their absolute values are
      // packed below.
      if (n5 > 0) {
         n9 = 1;
      }
      else {
         n9 = 0;
      }
      int n10;
      if (n6 > 0) {
         n10 = 1;
      }
      else {
         n10 = 0;
      }
      final int abs = Math.abs(n5);
      final int abs2 = Math.abs(n6);
      String s4;
      // From the top: n2, the year flag and n9; the first cipher byte's low nibble; n10 above
      // day-difference bits 2–4; day-difference bits 0–1 above bits 0–1 of the second cipher byte;
      // the first cipher byte's high nibble; and the month difference's low nibble.
      for (s4 = String.valueOf((n8 & 0x3 | (abs2 & 0x3) << 2) << 8 | ((n7 & 0xF) << 16 | (n9 & 0x1 | (n2 << 2 | (n4 & 0x1) << 1)) << 20 | ((0x1 & n10) << 3 | (abs2 & 0x1F) >> 2) << 12) | (n7 & 0xF0) >> 4 << 4 | abs & 0xF); s4.length() < 7; s4 = "" + s4) {}
      if (s4.length() > 7) {
         return "";
      }
      return s4;
   }

   public static String buildPacketWithStringList(final String s, final String s2, final List list) {
      final String deviceIdOrEmpty = deviceIdOrEmpty(s, s2);
      final int size = list.size();
      String s3 = "";
      for (int i = 0; i < list.size(); ++i) {
         s3 += (String)list.get(i);
      }
      // The count byte is the number of strings, not their byte length, and each string is
      // appended unchanged.
      final String s4 = "" + deviceIdOrEmpty + s2 + toHexPadded(size, 2) + s3;
      final String hexPadded = toHexPadded(s4.length() / 2 + 1, 2);
      return "" + hexPadded + s4 + xorChecksum(hexPadded + s4);
   }

   public static String encodeDateCode2(final Date date, final int n, final int n2, final int n3, final int n4) {
      final Calendar instance = Calendar.getInstance();
      instance.setTime(date);
      final int n5 = instance.get(1) - 2000;
      final int n6 = instance.get(2) + 1;
      final int n7 = instance.get(5);
      // The low byte of n3 leads the cipher input, and the day, month and year then come in
      // reverse of encodeDateCode.
      final String hexPadded = toHexPadded(n3 & 0xFF, 2);
      final String s = XteaUtil.encrypt(XteaUtil.padToBlock(hexPadded + "" + toHexPadded(n, 4) + toHexPadded(n2, 2) + toHexPadded(n7, 2) + toHexPadded(n6, 2) + toHexPadded(n5, 2)));
      final byte b = (byte)(hexToBytes((s.length() == 32) ? s.substring(0, 16) : s)[0] & 0xFF);
      final int n8 = n3 & 0x3FF;
      final int n9 = b & 0xF;
      // n10 fills bits 0–14 with the cipher byte's high nibble, n3 bits 0–2 with n4's bit 0, n3
      // bits 3–6 and n3 bits 7–9.
      final int n10 = (((n8 & 0x7) << 1 | n4 & 0x1) & 0xF) << 4 | (((n8 & 0x380) >> 7 & 0xF) << 12 | ((n8 & 0x78) >> 3 & 0xF & 0xF) << 8) | (b & 0xF0) >> 4 & 0xF;
      // mask of the n9 low bits, used to rotate the 16 bit value right by n9
      int n11 = 0;
      // The low nibble of the first cipher byte, 0–15, sets the shift. For n9 = 2 the two low bits
      // of n10 move to bits 13–14, a rotation within 15 bits.
      for (int i = 0; i < n9; ++i) {
         n11 += 1 << i;
      }
      final int n12 = n10 >> n9 | (n10 & n11) << 15 - n9;
      String s2;
      // The nibble shifts amount to n12 << 4 | n9.
      for (s2 = String.valueOf((n12 & 0xF) << 4 | ((0xF000 & n12) >> 12 << 16 | (n12 & 0xF00) >> 8 << 12 | (n12 & 0xF0) >> 4 << 8) | n9 & 0xF); s2.length() < 6; s2 = "" + s2) {}
      if (s2.length() > 6) {
         return "";
      }
      return s2;
   }

   public static String toHexStringFirstThree(final byte[] array) {
      String s = "";
      // The array must hold at least three bytes, or indexing throws
      // ArrayIndexOutOfBoundsException.
      for (int i = 0; i < 3; ++i) {
         String s2 = Integer.toHexString(array[i] & 0xFF);
         if (s2.length() == 1) {
            s2 = "" + s2;
         }
         s += s2.toUpperCase();
      }
      return s;
   }

   public static int extractLengthByte(final String s) {
      final String replace = s.replace(" ", "");
      // With eight or more chars, chars 4–6 are parsed as hex; for example "A1B20C33" gives 0x0C =
      // 12.
      return Integer.parseInt((8 <= replace.length()) ? replace.substring(4, 6) : "", 16);
   }

   public static String cipherAlgorithmName() {
      return "AES";
   }

   // packs the current date and time the same way as encodeDateTimeBits
   private static String encodeCurrentTimestamp() {
      // Unlike encodeDateTimeBits, the year is always reduced by 2000 here, and the current time
      // comes from a fresh Calendar on each call.
      final Calendar instance = Calendar.getInstance();
      return toHexPadded(((instance.get(1) - 2000 << 26 & 0xFC000000) + (instance.get(2) + 1 << 22 & 0x3C00000) + (instance.get(5) << 17 & 0x3E0000) + (instance.get(11) << 12 & 0x1F000) + (instance.get(12) << 6 & 0xFC0) + (instance.get(13) & 0x3F)), 8);
   }

   /**
    * Appends the current packed time after s2, so two calls in different seconds give different
    * frames.
    */
   public static String buildKeyedPacketC(final String s, final String s2) {
      final String s3 = "" + deviceIdOrEmpty(s, s2) + s2 + encodeCurrentTimestamp();
      final String hexPadded = toHexPadded(s3.length() / 2 + 1, 2);
      return "" + hexPadded + s3 + xorChecksum(hexPadded + s3);
   }

   /**
    * Same frame as buildPacketWithCodeA for the same arguments.
    */
   public static String buildPacketWithCodeC(final String s, final String s2, final int n) {
      final String s3 = "" + deviceIdOrEmpty(s, s2) + s2 + toHexPadded(n, 2);
      final String hexPadded = toHexPadded(s3.length() / 2 + 1, 2);
      return "" + hexPadded + s3 + xorChecksum(hexPadded + s3);
   }

   // the first four chars of s3 are kept in front; no length byte is added
   public static String buildPacketWithHeader(final String s, final String s2, final String s3) {
      // s3 needs at least four chars. Its first four lead the frame and are included in the
      // checksum.
      final String deviceIdOrEmpty = deviceIdOrEmpty(s, s2);
      final String s4 = "" + s3.substring(0, 4) + deviceIdOrEmpty + s2 + s3.substring(4, s3.length());
      return "" + s4 + xorChecksum("" + s4);
   }

   public static String encodeTimeCodeI(final String s, final String s2, final Date date, final int n, final int n2, final int n3) {
      final Calendar instance = Calendar.getInstance();
      final Calendar instance2 = Calendar.getInstance();
      instance2.setTime(date);
      instance.setTime(date);
      if (n3 == 0) {
         instance2.add(5, n);
      }
      else {
         instance2.add(2, n);
      }
      // n4 flags only a later year. Month and day follow as raw differences, as in
      // encodeTimeCodeH.
      final int n4 = (instance2.get(1) - instance.get(1) > 0) ? 1 : 0;
      final int n5 = instance2.get(2) - instance.get(2);
      final int n6 = instance2.get(5) - instance.get(5);
      String s3 = XteaUtil.encrypt(XteaUtil.padToBlock(s.substring(4, s.length()) + s2.substring(0, 6) + toHexPadded(instance.get(1) - 2000, 2) + toHexPadded(instance.get(2) + 1, 2) + toHexPadded(instance.get(5), 2)));
      if (s3.length() == 32) {
         s3 = s3.substring(0, 16);
      }
      final byte b = hexToBytes(s3)[0];
      final byte b2 = hexToBytes(s3)[1];
      final int n7 = (n5 > 0) ? 1 : 0;
      final int n8 = (n6 > 0) ? 1 : 0;
      final int abs = Math.abs(n5);
      final int abs2 = Math.abs(n6);
      final int n9 = b & 0xF;
      // n10, the rotation count, takes bits 0–1 of the day and month differences, so it ranges
      // over 0–15.
      final int n10 = (abs2 & 0x2) >> 1 << 3 | (abs2 & 0x1) << 2 | (abs & 0x2) >> 1 << 1 | abs & 0x1;
      final int n11 = abs2 >> 2 << 2 | (n9 & 0x8) >> 3 << 1 | (n9 & 0x4) >> 2;
      // From the top: n2, n4 and n7 at bit 16; month-difference bits above bits 1 and 0 of the
      // cipher nibble; n8 above n11's upper bits; the second cipher byte's bits 0–1 above n11's
      // bits 0–1; and the first cipher byte's high nibble. With n2 at 0 or 1 it fits in 19 bits.
      final int n12 = (b2 & 0x3 | (n11 & 0x3) << 2) << 4 | (((n4 & 0x1) << 1 | n2 << 2 | n7 & 0x1) << 16 | ((abs >> 2 << 2 | (n9 & 0x2) >> 1 << 1 | n9 & 0x1) & 0xF) << 12 | ((n8 & 0x1) << 3 | (n11 & 0x1F) >> 2) << 8) | (b & 0xF0) >> 4;
      // mask of the n10 low bits, used to rotate the 20 bit value right by n10
      int n13 = 0;
      // For n10 = 5 the five low bits move up to bits 14–18 (shift 19 - 5), and the rest shift
      // down by five.
      for (int i = 0; i < n10; ++i) {
         n13 += 1 << i;
      }
      final int n14 = (n12 & n13) << 19 - n10 | n12 >> n10;
      String s4;
      // The nibble shifts amount to n14 << 4 | n10.
      for (s4 = String.valueOf((n14 & 0xF) << 4 | ((0xF0000 & n14) >> 16 << 20 | (0xF000 & n14) >> 12 << 16 | (n14 & 0xF00) >> 8 << 12 | (n14 & 0xF0) >> 4 << 8) | n10); s4.length() < 7; s4 = "" + s4) {}
      if (s4.length() > 7) {
         return "";
      }
      return s4;
   }

   /**
    * Unlike buildPacketWithCodes, no count byte is written, only one byte per Integer.
    */
   public static String buildPacketWithHexCodes(final String s, final String s2, final List list) {
      final String deviceIdOrEmpty = deviceIdOrEmpty(s, s2);
      String s3 = "";
      for (int i = 0; i < list.size(); ++i) {
         s3 += toHexPadded(((Integer)list.get(i)).intValue(), 2);
      }
      final String s4 = "" + deviceIdOrEmpty + s2 + s3;
      final String hexPadded = toHexPadded(s4.length() / 2 + 1, 2);
      return "" + hexPadded + s4 + xorChecksum(hexPadded + s4);
   }

   public static List parseTimedListRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String substring = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      list.add(substring);
      list.add(add);
      list.add(removeSpaces.substring(22, 26));
      list.add(removeSpaces.substring(26, 30));
      list.add(removeSpaces.substring(30, 32));
      list.add(removeSpaces.substring(32, 36));
      // The optional byte at 36–38 is read only when at least 40 chars are present, that is, when
      // four more chars follow it.
      if (36 <= removeSpaces.length() - 4) {
         list.add(removeSpaces.substring(36, 38));
      }
      return list;
   }

   public static String cipherModeName() {
      return "ECB";
   }

   public static String extractPrefix(final String s) {
      final String replace = s.replace(" ", "");
      // Shorter input than eight chars gives the early return, even if four chars are present.
      if (8 > replace.length()) {
         return "";
      }
      return replace.substring(0, 4);
   }

   /**
    * Same frame as buildKeyedPacketC for the same arguments.
    */
   public static String buildKeyedPacketD(final String s, final String s2) {
      final String s3 = "" + deviceIdOrEmpty(s, s2) + s2 + encodeCurrentTimestamp();
      final String hexPadded = toHexPadded(s3.length() / 2 + 1, 2);
      return "" + hexPadded + s3 + xorChecksum(hexPadded + s3);
   }

   public static String generateTimedCode(final String s, final String s2, final int n) {
      s2.length();
      final String deviceIdOrEmpty = deviceIdOrEmpty(s, s2);
      final Calendar instance = Calendar.getInstance();
      final int n3 = instance.get(1) - 2000;
      final int n4 = instance.get(2) + 1;
      final int n5 = instance.get(5);
      // The -15 and +15 cancel, so this is the minute of day plus n, capped at 1440 just below.
      int min = instance.get(11) * 60 + (instance.get(12) - 15) + (n + 15);
      if (min > 1440) {
         min = 1440;
      }
      // Rounds to the nearest quarter hour: 10:20 with n = 30 gives 650, and (650 + 7.5) / 15
      // gives slot 43.
      final int n6 = (int)((min + 7.5d) / 15.0d);
      final String string = "" + deviceIdOrEmpty + s2 + toHexPadded(n3, 2) + toHexPadded(n4, 2) + toHexPadded(n5, 2) + toHexPadded(n6, 2);
      // The checksum hex must fit in an int, or parseInt throws. % 10000 keeps its last four
      // decimal digits.
      final int n7 = Integer.parseInt(ChecksumUtil.checksumHex(string), 16) % 10000;
      String string2;
      for (string2 = n7 + ""; string2.length() < 4; string2 = "" + string2) {}
      String s3;
      if (1 == (s3 = String.valueOf(n6)).length()) {
         s3 = "" + n6;
      }
      final char[] charArray = (string2 + s3).toCharArray();
      // A new char array is zero-filled, so if the joined digits are fewer than six, the result is
      // that many NUL chars.
      final char[] array = new char[charArray.length];
      // shuffles the digits of the checksum and the time slot
      if (charArray.length >= 6) {
         // Worked example: checksum "1234" and slot "43" give the chars 1,2,3,4,4,3, which are
         // reordered to "143432".
         array[0] = charArray[0];
         array[1] = charArray[4];
         array[2] = charArray[2];
         array[3] = charArray[3];
         array[4] = charArray[5];
         array[5] = charArray[1];
      }
      return String.valueOf(array);
   }

   public static String buildPacketWithBytesText(final String s, final String s2, final String s3) {
      final String deviceIdOrEmpty = deviceIdOrEmpty(s, s2);
      final byte[] bytes = s3.getBytes();
      // The count byte is the number of text bytes in the platform default charset, not the number
      // of chars.
      final String s4 = "" + deviceIdOrEmpty + s2 + toHexPadded(bytes.length, 2) + toHexString(bytes);
      final String hexPadded = toHexPadded(s4.length() / 2 + 1, 2);
      return "" + hexPadded + s4 + xorChecksum(hexPadded + s4);
   }

   public static String buildPacketWithTextList(final String s, final String s2, final List list) {
      final String deviceIdOrEmpty = deviceIdOrEmpty(s, s2);
      String s3 = "";
      for (int i = 0; i < list.size(); ++i) {
         s3 += (String)list.get(i);
      }
      // The strings are concatenated with no count byte, unlike buildPacketWithStringList.
      final String s4 = "" + deviceIdOrEmpty + s2 + s3;
      final String hexPadded = toHexPadded(s4.length() / 2 + 1, 2);
      return "" + hexPadded + s4 + xorChecksum(hexPadded + s4);
   }

   /**
    * Same two leading fields as parseHeaderRecord.
    */
   public static List parseDeviceRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String intToHex2 = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      list.add(intToHex2);
      list.add(add);
      return list;
   }

   public static int parseHexInt(final String s) {
      // Values above 7FFFFFFF, such as "80000000", exceed int range and throw
      // NumberFormatException, as does any non-hex input.
      return Integer.parseInt(s, 16);
   }

   public static String emptyString() {
      return "";
   }

   /**
    * Same frame as buildKeyedPacket for the same arguments.
    */
   public static String buildKeyedPacketE(final String s, final String s2) {
      final String s3 = "" + deviceIdOrEmpty(s, s2) + s2;
      final String hexPadded = toHexPadded(s3.length() / 2 + 1, 2);
      return "" + hexPadded + s3 + xorChecksum(hexPadded + s3);
   }

   /**
    * Same frame as buildPacketWithCodeA for the same arguments.
    */
   public static String buildPacketWithCodeE(final String s, final String s2, final int n) {
      final String s3 = "" + deviceIdOrEmpty(s, s2) + s2 + toHexPadded(n, 2);
      final String hexPadded = toHexPadded(s3.length() / 2 + 1, 2);
      return "" + hexPadded + s3 + xorChecksum(hexPadded + s3);
   }

   public static String buildPacketWithOptionalText(final String s, final String s2, String s3) {
      if (s3 == null) {
         s3 = "";
      }
      // s2 comes before s here, the current packed time sits between them and s3, and no device id
      // check applies. A null s3 is replaced before concatenation.
      final String s4 = "" + s2 + s + encodeCurrentTimestamp() + s3;
      final String hexPadded = toHexPadded(s4.length() / 2 + 1, 2);
      return "" + hexPadded + s4 + xorChecksum(hexPadded + s4);
   }

   /**
    * Same two leading fields as parseHeaderRecord.
    */
   public static List parseEntryRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String substring = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      list.add(substring);
      list.add(add);
      return list;
   }

   /**
    * Same frame as buildKeyedPacket for the same arguments.
    */
   public static String buildKeyedPacketF(final String s, final String s2) {
      final String s3 = "" + deviceIdOrEmpty(s, s2) + s2;
      final String hexPadded = toHexPadded(s3.length() / 2 + 1, 2);
      return "" + hexPadded + s3 + xorChecksum(hexPadded + s3);
   }

   public static String buildPacketWithCodeF(final String s, final String s2, final int n) {
      // s is always included, and n takes two bytes.
      final String s3 = "" + s + s2 + toHexPadded(n, 4);
      final String hexPadded = toHexPadded(s3.length() / 2 + 1, 2);
      return "" + hexPadded + s3 + xorChecksum(hexPadded + s3);
   }

   public static String buildTimestampedPacket(final String s, final String s2, final String s3) {
      // The order is s, s3, s2 and then the current packed time.
      final String s4 = "" + s + s3 + s2 + encodeCurrentTimestamp();
      final String hexPadded = toHexPadded(s4.length() / 2 + 1, 2);
      return "" + hexPadded + s4 + xorChecksum(hexPadded + s4);
   }

   public static List parseReplyRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      list.add(removeSpaces.substring(12, 20));
      list.add(removeSpaces.substring(20, 22));
      return list;
   }

   public static String buildPlainPacket(final String s, final String s2) {
      // s is always included, with no length check on s2.
      final String s3 = "" + s + s2;
      final String hexPadded = toHexPadded(s3.length() / 2 + 1, 2);
      return "" + hexPadded + s3 + xorChecksum(hexPadded + s3);
   }

   public static String buildPacketWithCodeG(final String s, final String s2, final int n) {
      // s is always included, and n takes one byte.
      final String s3 = "" + s + s2 + toHexPadded(n, 2);
      final String hexPadded = toHexPadded(s3.length() / 2 + 1, 2);
      return "" + hexPadded + s3 + xorChecksum(hexPadded + s3);
   }

   /**
    * Same frame as buildTextPacket for the same arguments.
    */
   public static String buildTextPacketG(final String s, final String s2, final String s3) {
      final String s4 = "" + deviceIdOrEmpty(s, s2) + s2 + s3;
      final String hexPadded = toHexPadded(s4.length() / 2 + 1, 2);
      return "" + hexPadded + s4 + xorChecksum(hexPadded + s4);
   }

   public static List parseAckRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      list.add(removeSpaces.substring(12, 20));
      list.add(removeSpaces.substring(20, 22));
      return list;
   }

   public static String buildRawPacket(final String s) {
      final String s2 = "" + s;
      // s becomes the whole body, and the checksum covers the length byte and s.
      final String hexPadded = toHexPadded(s2.length() / 2 + 1, 2);
      return "" + hexPadded + s2 + xorChecksum(hexPadded + s2);
   }

   /**
    * Same frame as buildPlainPacket for the same arguments.
    */
   public static String buildPlainPacketH(final String s, final String s2) {
      final String s3 = "" + s + s2;
      final String hexPadded = toHexPadded(s3.length() / 2 + 1, 2);
      return "" + hexPadded + s3 + xorChecksum(hexPadded + s3);
   }

   public static String buildPacketWithPaddedText(final String s, final String s2, final String s3) {
      final String deviceIdOrEmpty = deviceIdOrEmpty(s, s2);
      final String hex = toHexString(s3.getBytes());
      // Two fixed zero bytes come between s2 and the text count byte.
      final String s4 = "" + deviceIdOrEmpty + s2 + "0000" + toHexPadded(hex.length() / 2, 2) + hex;
      final String hexPadded = toHexPadded(s4.length() / 2 + 1, 2);
      return "" + hexPadded + s4 + xorChecksum(hexPadded + s4);
   }

   /**
    * Same two leading fields as parseHeaderRecord.
    */
   public static List parseResponseRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      list.add(removeSpaces.substring(12, 20));
      list.add(removeSpaces.substring(20, 22));
      return list;
   }

   // unpacks a timestamp made by encodeDateTimeBits and formats it
   private static String decodeTimestamp(final String s) {
      int n;
      int n2;
      int n3;
      int n4;
      int n5;
      int n6;
      try {
         // Worked example: "5D62A7AD" unpacks to year 23 + 2000, month 5, day 17, 10:30:45.
         // Non-hex input is caught below, and the empty-result path is taken.
         final long long1 = Long.parseLong(s, 16);
         // Masking with ~0x3FFFFFF keeps bits 26 and up. Eight hex chars fit in 32 bits, so the
         // year offset is 0–63.
         n = (int)((~0x3FFFFFFL & long1) >> 26) + 2000;
         n2 = (int)((0x3C00000L & long1) >> 22);
         n3 = (int)((0x3E0000L & long1) >> 17);
         n4 = (int)((0x1F000L & long1) >> 12);
         n5 = (int)((0xFC0L & long1) >> 6);
         n6 = (int)(long1 & 0x3FL);
      }
      catch (Exception ex) {
         ex.printStackTrace();
         return "";
      }
      try {
         final Calendar instance = Calendar.getInstance();
         // Calendar months are zero-based, hence n2 - 1. Calendar is lenient by default, so a day
         // of 0 or a second of 63 rolls into the neighbouring field instead of failing.
         instance.set(n, n2 - 1, n3, n4, n5, n6);
         final Date time = instance.getTime();
         return PacketUtil.timeFormat.format(time);
      }
      catch (Exception ignored) {
      }
      return "";
   }

   /**
    * Same frame as buildKeyedPacket for the same arguments.
    */
   public static String buildKeyedPacketI(final String s, final String s2) {
      final String s3 = "" + deviceIdOrEmpty(s, s2) + s2;
      final String hexPadded = toHexPadded(s3.length() / 2 + 1, 2);
      return "" + hexPadded + s3 + xorChecksum(hexPadded + s3);
   }

   public static String buildPacketWithEncodedText(final String s, final String s2, final String s3) {
      final String deviceIdOrEmpty = deviceIdOrEmpty(s, s2);
      final String hex = toHexString(s3.getBytes());
      // Like buildPacketWithPaddedText without the two zero bytes: the count of text bytes is
      // followed by the text as hex.
      final String s4 = "" + deviceIdOrEmpty + s2 + "" + toHexPadded(hex.length() / 2, 2) + hex;
      final String hexPadded = toHexPadded(s4.length() / 2 + 1, 2);
      return "" + hexPadded + s4 + xorChecksum(hexPadded + s4);
   }

   public static List parseFieldSetRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String substring = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      list.add(substring);
      list.add(add);
      // When the reply has 24 chars or fewer, an empty placeholder stands in for the third field,
      // so the list still grows by three.
      list.add((24 >= removeSpaces.length()) ? "" : removeSpaces.substring(22, 24));
      return list;
   }

   /**
    * Same frame as buildKeyedPacket for the same arguments.
    */
   public static String buildKeyedPacketJ(final String s, final String s2) {
      final String s3 = "" + deviceIdOrEmpty(s, s2) + s2;
      final String hexPadded = toHexPadded(s3.length() / 2 + 1, 2);
      return "" + hexPadded + s3 + xorChecksum(hexPadded + s3);
   }

   public static String buildPlainTextPacket(final String s, final String s2, final String s3) {
      // s is always included, and s3 is appended unchanged.
      final String s4 = "" + s + s2 + s3;
      final String hexPadded = toHexPadded(s4.length() / 2 + 1, 2);
      return "" + hexPadded + s4 + xorChecksum(hexPadded + s4);
   }

   /**
    * Adds the two usual fields and the byte at 22–24; the reply needs 24 chars.
    */
   public static List parseKeyedRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String substring = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      final String add2 = removeSpaces.substring(22, 24);
      list.add(substring);
      list.add(add);
      list.add(add2);
      return list;
   }

   /**
    * Same frame as buildKeyedPacket for the same arguments.
    */
   public static String buildKeyedPacketK(final String s, final String s2) {
      final String s3 = "" + deviceIdOrEmpty(s, s2) + s2;
      final String hexPadded = toHexPadded(s3.length() / 2 + 1, 2);
      return "" + hexPadded + s3 + xorChecksum(hexPadded + s3);
   }

   public static String buildPacketWithLengthText(final String s, final String s2, final String s3) {
      final String deviceIdOrEmpty = deviceIdOrEmpty(s, s2);
      final byte[] bytes = s3.getBytes();
      final int length = bytes.length;
      // Same body as buildPacketWithBytesText: a one-byte count of default-charset bytes, then
      // their hex.
      final String s4 = "" + deviceIdOrEmpty + s2 + toHexPadded(length, 2) + toHexString(bytes);
      final String hexPadded = toHexPadded(s4.length() / 2 + 1, 2);
      return "" + hexPadded + s4 + xorChecksum(hexPadded + s4);
   }

   /**
    * Same three fields as parseKeyedRecord.
    */
   public static List parseMarkedRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String substring = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      final String add2 = removeSpaces.substring(22, 24);
      list.add(substring);
      list.add(add);
      list.add(add2);
      return list;
   }

   // the device id is only sent along with eight character commands
   private static String deviceIdOrEmpty(final String s, final String s2) {
      // With s2 "0102" the id is dropped, and with "01020304" it is kept. Only the length of s2 is
      // checked, not its content.
      return s2.length() == 8 ? s : "";
   }

   /**
    * Same three fields as parseKeyedRecord.
    */
   public static List parseSlotRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String intToHex2 = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      list.add(intToHex2);
      list.add(add);
      list.add(removeSpaces.substring(22, 24));
      return list;
   }

   /**
    * Same two leading fields as parseHeaderRecord.
    */
   public static List parseNodeRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String intToHex2 = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      list.add(intToHex2);
      list.add(add);
      return list;
   }

   /**
    * Same two leading fields as parseHeaderRecord.
    */
   public static List parseNoticeRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      list.add(removeSpaces.substring(12, 20));
      list.add(removeSpaces.substring(20, 22));
      return list;
   }

   public static List parseCodedRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String substring = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      final String substring2 = removeSpaces.substring(22, 24);
      final String substring3 = removeSpaces.substring(24, 26);
      final String substring4 = removeSpaces.substring(26, 28);
      final String substring5 = removeSpaces.substring(28, 30);
      final String substring6 = removeSpaces.substring(30, 32);
      final String substring7 = removeSpaces.substring(32, 34);
      list.add(substring);
      list.add(add);
      // The first two bytes stay as hex text, and the next four become unpadded decimals.
      // "17","05","0A","1E","2D","01" give "1705" + "10" + "30" + "45" + "1". Values below 10 add
      // one digit, so the width varies.
      list.add("" + substring2 + substring3 + Integer.parseInt(substring4, 16) + Integer.parseInt(substring5, 16) + Integer.parseInt(substring6, 16) + Integer.parseInt(substring7, 16));
      list.add(removeSpaces.substring(34, 36));
      return list;
   }

   public static List parseProfileRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String intToHex2 = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      final String substring = removeSpaces.substring(22, 24);
      final String substring2 = removeSpaces.substring(24, 26);
      // This four-byte field at 26–34 is followed by a final byte at 34–36, so the reply needs 36
      // chars.
      final String substring3 = removeSpaces.substring(26, 34);
      final String substring4 = removeSpaces.substring(34, 36);
      list.add(intToHex2);
      list.add(add);
      list.add(substring);
      list.add(substring2);
      list.add(substring3);
      list.add(substring4);
      return list;
   }

   /**
    * Two one-byte fields at 22–26 follow the usual two.
    */
   public static List parseFourFieldRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String intToHex2 = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      final String substring = removeSpaces.substring(22, 24);
      final String substring2 = removeSpaces.substring(24, 26);
      list.add(intToHex2);
      list.add(add);
      list.add(substring);
      list.add(substring2);
      return list;
   }

   /**
    * Same two leading fields as parseHeaderRecord.
    */
   public static List parseBriefRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String intToHex2 = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      list.add(intToHex2);
      list.add(add);
      return list;
   }

   /**
    * Six one-byte fields at 22–34 follow the usual two; the reply needs 34 chars.
    */
   public static List parseOctoRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String substring = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      final String substring2 = removeSpaces.substring(22, 24);
      final String substring3 = removeSpaces.substring(24, 26);
      final String substring4 = removeSpaces.substring(26, 28);
      final String substring5 = removeSpaces.substring(28, 30);
      final String substring6 = removeSpaces.substring(30, 32);
      final String substring7 = removeSpaces.substring(32, 34);
      list.add(substring);
      list.add(add);
      list.add(substring2);
      list.add(substring3);
      list.add(substring4);
      list.add(substring5);
      list.add(substring6);
      list.add(substring7);
      return list;
   }

   /**
    * Same two leading fields as parseHeaderRecord.
    */
   public static List parseStatusRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String intToHex2 = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      list.add(intToHex2);
      list.add(add);
      return list;
   }

   public static List parseUnitRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String intToHex2 = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      list.add(intToHex2);
      list.add(add);
      return list;
   }

   /**
    * Same two leading fields as parseHeaderRecord.
    */
   public static List parseVersionRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String intToHex2 = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      list.add(intToHex2);
      list.add(add);
      return list;
   }

   public static List parseWrapperRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String intToHex2 = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      list.add(intToHex2);
      list.add(add);
      return list;
   }

   public static List parseBoundedRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String intToHex2 = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      list.add(intToHex2);
      list.add(add);
      return list;
   }

   /**
    * Two two-byte fields at 22–30 are followed by five four-byte fields up to char 70. Any shorter
    * reply throws before the list changes.
    */
   public static List parseLongDataRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String substring = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      final String substring2 = removeSpaces.substring(22, 26);
      final String substring3 = removeSpaces.substring(26, 30);
      final String substring4 = removeSpaces.substring(30, 38);
      final String substring5 = removeSpaces.substring(38, 46);
      final String substring6 = removeSpaces.substring(46, 54);
      final String substring7 = removeSpaces.substring(54, 62);
      final String substring8 = removeSpaces.substring(62, 70);
      list.add(substring);
      list.add(add);
      list.add(substring2);
      list.add(substring3);
      list.add(substring4);
      list.add(substring5);
      list.add(substring6);
      list.add(substring7);
      list.add(substring8);
      return list;
   }

   /**
    * Same two leading fields as parseHeaderRecord.
    */
   public static List parseZoneRecord(final List list, String removeSpaces) {
      removeSpaces = removeSpaces(removeSpaces);
      final String intToHex2 = removeSpaces.substring(12, 20);
      final String add = removeSpaces.substring(20, 22);
      list.add(intToHex2);
      list.add(add);
      return list;
   }

   public static void debugLog(final String s) {
      // Nothing is logged unless Constants.DEBUGGABLE is set, and then the message goes out at
      // error level through Log.e.
      if (!Constants.DEBUGGABLE) {
         return;
      }
      Log.e("", s);
   }
}
