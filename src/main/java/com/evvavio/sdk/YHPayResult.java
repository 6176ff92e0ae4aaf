package com.evvavio.sdk;

/**
 * 支付结果，YHSDK.onPayResult交给监听者
 */
public class YHPayResult {
}
