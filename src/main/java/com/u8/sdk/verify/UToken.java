package com.u8.sdk.verify;

/**
 * Auth token type of IU8SDKListener.onAuthResult.
 */
public class UToken {
}
