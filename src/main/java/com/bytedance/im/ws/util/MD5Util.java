/*
 * Produces the lowercase hex MD5 digest of a string's UTF-8 bytes. It uses a byte-to-hex routine
 * that can also encode a slice of an array, writing two table characters per byte, high nibble
 * first.
 */
package com.bytedance.im.ws.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class MD5Util {

    private static final char[] HEX_CHARS = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        }
        return toHexString(bytes, 0, bytes.length);
    }

    public static String toHexString(byte[] bytes, int offset, int len) {
        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        }
        // A negative len passes this check but then fails at the array allocation with
        // NegativeArraySizeException.
        if (offset < 0 || offset + len > bytes.length) {
            throw new IndexOutOfBoundsException();
        }
        char[] hexChars = new char[len * 2];
        int index = 0;
        for (int i = 0; i < len; i++) {
            byte b = bytes[offset + i];
            // The mask stops sign extension. For the byte -1, 0xFF & b is 255, and 255 >> 4 is 15,
            // giving 'f'. Without the mask, -1 >> 4 stays -1 and would be a negative index.
            hexChars[index++] = HEX_CHARS[(0xFF & b) >> 4];   // high 4 bit
            hexChars[index++] = HEX_CHARS[0x0F & b]; // low 4 bit
        }
        return new String(hexChars, 0, hexChars.length);
    }

    public static String md5Hex(String text) {
        try {
            // Null or empty input returns null instead of the digest of the empty string.
            if (text == null || text.length() == 0) {
                return null;
            }
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(text.getBytes(Charset.forName("UTF-8")));
            return toHexString(md.digest());
        } catch (Exception ignored) {
        }
        // Any failure, for example MD5 being unavailable, also yields null.
        return null;
    }
}
