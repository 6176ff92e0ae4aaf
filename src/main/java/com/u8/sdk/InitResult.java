package com.u8.sdk;

/**
 * Init result type of IU8SDKListener.onInitResult.
 */
public class InitResult {
}
