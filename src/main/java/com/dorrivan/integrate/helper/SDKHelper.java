/*
 * Hands SDK outcomes to the game: each public method reads the matching callback from SDKDYB at
 * the moment of the call and passes it with a lambda to post, which queues the lambda on the main
 * looper. A missing callback is logged and the event dropped, not kept for later, so the game must
 * register a callback before its event occurs. initSuccess is the only method that changes SDK
 * state.
 */
package com.dorrivan.integrate.helper;

import android.os.Handler;
import android.os.Looper;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.callback.GameCheckWxAuthCallBack;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameLogoutCallback;
import com.dorrivan.integrate.callback.GamePayCallBack;
import com.dorrivan.integrate.callback.GameRealNameCallBack;
import com.dorrivan.integrate.callback.GameRealNameInfoCallBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;
import com.dorrivan.integrate.util.LogUtil;

/**
 * 把结果交给游戏设置在SDKDYB中的回调，在主线程执行
 */
public class SDKHelper {

    /**
     * name is used only in the null log; the lambda captures the callback already read, so one set
     * in SDKDYB after this call does not receive this event.
     */
    private static void post(Object callBack, String name, Runnable runnable) {
        if (callBack == null) {
            LogUtil.e(name + ": callback is null");
            return;
        }
        // Always queues, even when called on the main thread, so the game's callback runs on a
        // later loop turn and never inside the caller's stack.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void initSuccess() {
        // Runs before the null check, so SDKDYB is marked inited even when the game registered no
        // init callback.
        SDKDYB.getInstance().setInited(true);
        GameInitCallBack callBack = SDKDYB.getInstance().getInitCallBack();
        post(callBack, "initSuccess", () -> callBack.initSuccess());
    }

    /**
     * Leaves the inited flag untouched, so an earlier success keeps SDKDYB marked inited.
     */
    public static void initFail() {
        GameInitCallBack callBack = SDKDYB.getInstance().getInitCallBack();
        post(callBack, "initFail", () -> callBack.initFail());
    }

    public static void loginSuccess(LoginResult result) {
        GameLoginCallBack callBack = SDKDYB.getInstance().getLoginCallBack();
        post(callBack, "loginSuccess", () -> callBack.loginSuccess(result));
    }

    public static void loginFail() {
        GameLoginCallBack callBack = SDKDYB.getInstance().getLoginCallBack();
        post(callBack, "loginFail", () -> callBack.loginFail());
    }

    public static void doSwitch() {
        SDKSwitchCallBack callBack = SDKDYB.getInstance().getSDKSwitchCallBack();
        post(callBack, "doSwitch", () -> callBack.doSwitch());
    }

    public static void onLogout() {
        GameLogoutCallback callBack = SDKDYB.getInstance().getLogoutCallBack();
        post(callBack, "onLogout", () -> callBack.onLogout());
    }

    /**
     * payInfo is dropped because paySuccess takes no arguments; a GameNewPayCallBack gets no
     * transaction id from here either.
     */
    public static void paySuccess(String payInfo) {
        GamePayCallBack callBack = SDKDYB.getInstance().getPayCallBack();
        post(callBack, "paySuccess", () -> callBack.paySuccess());
    }

    public static void payFail() {
        GamePayCallBack callBack = SDKDYB.getInstance().getPayCallBack();
        post(callBack, "payFail", () -> callBack.payFail());
    }

    public static void payCancel() {
        GamePayCallBack callBack = SDKDYB.getInstance().getPayCallBack();
        post(callBack, "payCancel", () -> callBack.payCancel());
    }

    public static void didExit() {
        GameExitCallBack callBack = SDKDYB.getInstance().getExitCallBack();
        post(callBack, "didExit", () -> callBack.didExit());
    }

    public static void cancelExit() {
        GameExitCallBack callBack = SDKDYB.getInstance().getExitCallBack();
        post(callBack, "cancelExit", () -> callBack.cancelExit());
    }

    /**
     * Both real-name info outcomes go to the callback from getRealNameInfoCallback, while
     * registration success uses the separate one from getRealNameCallback.
     */
    public static void getRealNameInfoSuccess(String realNameType) {
        GameRealNameInfoCallBack callBack = SDKDYB.getInstance().getRealNameInfoCallback();
        post(callBack, "getRealNameInfoSuccess", () -> callBack.getRealNameInfoSuccess(realNameType));
    }

    public static void getRealNameInfoFail() {
        GameRealNameInfoCallBack callBack = SDKDYB.getInstance().getRealNameInfoCallback();
        post(callBack, "getRealNameInfoFail", () -> callBack.getRealNameInfoFail());
    }

    public static void registerRealNameSuccess(String realNameType) {
        GameRealNameCallBack callBack = SDKDYB.getInstance().getRealNameCallback();
        post(callBack, "registerRealNameSuccess", () -> callBack.registerRealNameSuccess(realNameType));
    }

    public static void checkWxAuthFailed() {
        GameCheckWxAuthCallBack callBack = SDKDYB.getInstance().getCheckWxAuthCallBack();
        post(callBack, "checkWxAuthFailed", () -> callBack.checkWxAuthFailed());
    }
}
