package com.u8.sdk;

/**
 * Pay result type of IU8SDKListener.onPayResult.
 */
public class PayResult {
}
