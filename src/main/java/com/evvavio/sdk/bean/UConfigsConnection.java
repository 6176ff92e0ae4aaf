/*
 * Declares an empty class with no fields or methods.
 */
package com.evvavio.sdk.bean;

public class UConfigsConnection {
}
