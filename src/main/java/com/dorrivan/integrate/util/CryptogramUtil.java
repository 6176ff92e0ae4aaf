/*
 * Hashes the string's UTF-8 bytes with MD5 and writes the 16-byte digest as 32 lowercase hex
 * characters. A null argument or any failure returns an empty string.
 */
package com.dorrivan.integrate.util;

import java.security.MessageDigest;

public class CryptogramUtil {

    /**
     * MD5摘要，小写十六进制
     */
    public static String encryptMD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("utf-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes byte -1 print as ff, and %02x pads 10 to 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtil.e("encryptMD5:" + e.getMessage());
            return "";
        }
    }
}
