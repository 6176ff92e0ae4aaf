package com.evvavio.sdk;

/**
 * 初始化结果，YHSDK.onInitResults交给监听者
 */
public class InitResult {
}
