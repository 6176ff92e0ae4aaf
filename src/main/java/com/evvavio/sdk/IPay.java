/*
 * HMSPay implements this and lists only pay as supported.
 */
package com.evvavio.sdk;

/**
 * 支付插件接口，EvvaVioPay拿到订单号后把支付交给它
 */
public interface IPay {

    boolean isSupportMethod(String methodName);

    void pay(YHPayParams data);
}
