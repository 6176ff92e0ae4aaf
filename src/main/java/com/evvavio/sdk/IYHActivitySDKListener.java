/*
 * Callbacks for init, login, account switch, logout, auth, payment, quit choice, real-name status
 * and key events. onSwitchAccount is overloaded with and without a result string.
 */
package com.evvavio.sdk;

import android.view.KeyEvent;

import com.evvavio.sdk.verify.UToken;

/**
 * CP设置给YHSDK的回调，接收SDK的各种结果
 */
public interface IYHActivitySDKListener {

    void onResult(int code, String msg);

    void onInitResult(InitResult result);

    void onLoginResult(String result);

    void onSwitchAccount();

    void onSwitchAccount(String result);

    void onLogout();

    void onAuthResult(UToken authResult);

    void onPayResult(YHPayResult result);

    void onSureQuitResult();

    void onCancelQuitResult();

    void onGetRealNameResult(int status, String msg);

    void onKeyDowns(int keyCode, KeyEvent event);
}
