/*
 * Linear search for an exact string match; a null element in the array throws.
 */
package com.u8.sdk.utils;

public class Arrays {

	public static boolean contain(String[] arr, String value) {
		for(String s : arr) {
			if(s.equals(value)) {
				return true;
			}
		}
		return false;
	}
}
