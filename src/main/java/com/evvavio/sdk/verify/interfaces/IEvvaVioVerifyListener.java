/*
 * Receives three outcomes: SDK init, the UToken from login verification, and the pay result.
 */
package com.evvavio.sdk.verify.interfaces;

import com.evvavio.sdk.InitResult;
import com.evvavio.sdk.YHPayResult;
import com.evvavio.sdk.verify.UToken;

/**
 * 在CP回调之后接收初始化、登录验证和支付结果
 */
public interface IEvvaVioVerifyListener {

    void onInitResultResult(InitResult result);

    void onVerifyAthResult(UToken token);

    void onPayResult(YHPayResult result);
}
