/*
 * type is ignored, and null comes back as null.
 */
package com.evvavio.sdk.utils.encrypt;

/**
 * 不做解密，原样返回文本
 */
public class JavaEncryptAppUtils {

    public static String decryption(int type, String text) {
        return text;
    }
}
