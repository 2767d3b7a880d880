/*
 * Computes the MD5 digest of a file's bytes and returns it as a lowercase hexadecimal string, or
 * null if any step fails.
 */
package com.bytedance.im.imcloud.multimedia;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Util {

    private static String convertHashToString(byte[] md5Bytes) {
        String returnVal = "";
        for (int i = 0; i < md5Bytes.length; i++) {
            // Adding 0x100 forces three hex digits so substring(1) keeps two with a leading zero:
            // byte 0x0A becomes 0x10A, printed "10a", trimmed to "0a"; a 16-byte digest gives 32
            // characters.
            returnVal +=
                    Integer.toString((md5Bytes[i] & 0xff) + 0x100, 16).substring(1);
        }
        return returnVal.toLowerCase();
    }

    public static String fileToMD5(String filePath) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            byte[] buffer = new byte[1024];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            int numRead = 0;
            // Reads 1024-byte chunks until read returns -1 at end of file, hashing only the bytes
            // actually read in each chunk.
            while (numRead != -1) {
                numRead = inputStream.read(buffer);
                if (numRead > 0) {
                    digest.update(buffer, 0, numRead);
                }
            }
            byte[] md5Bytes = digest.digest();
            return convertHashToString(md5Bytes);
        } catch (Exception e) {
            // Any failure, including a missing file or an unavailable algorithm, is swallowed, so
            // callers must handle null.
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {

                }
            }
        }
    }
}
