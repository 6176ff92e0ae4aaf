/*
 * Linear search of a string array using equals.
 */
package com.evvavio.sdk.utils;

public class Arrays {

    /**
     * 数组中是否有与str相等的元素
     */
    public static boolean contain(String[] array, String str) {
        if (array != null) {
            for (String s : array) {
                // A null element throws NullPointerException here; a null str simply never
                // matches.
                if (s.equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }
}
