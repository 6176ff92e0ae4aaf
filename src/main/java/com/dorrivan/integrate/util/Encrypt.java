/*
 * decrypt is an identity function, so a null argument returns null.
 */
package com.dorrivan.integrate.util;

/**
 * 配置文件以明文逐行提供，此处不做解密，原样返回
 */
public class Encrypt {

    public static String decrypt(String line) {
        return line;
    }
}
