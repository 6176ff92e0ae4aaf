/*
 * Hex-encodes text one byte at a time.
 */
package com.evvavio.sdk.plugin.tools;

import java.nio.charset.StandardCharsets;

public class EvvaVioDuTools {

    /**
     * Lower-case hex of the UTF-8 bytes; null or empty gives "".
     */
    public static String encodeHex(String data) {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            for (byte b : data.getBytes(StandardCharsets.UTF_8)) {
                // Masking with 0xff turns negative bytes into 0..255, so a UTF-8 byte of -61
                // becomes "c3" instead of a sign-extended value; each byte gives exactly two
                // digits.
                sb.append(String.format("%02x", b & 0xff));
            }
        }
        return sb.toString();
    }
}
