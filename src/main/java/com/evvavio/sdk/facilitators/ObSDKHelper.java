/*
 * Logs at info level, which shows only in debug mode, and then asks YHSDK to register the SDK.
 */
package com.evvavio.sdk.facilitators;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;

/**
 * Reports the SDK's registration once YHSDK.init has loaded the plugins.
 */
public class ObSDKHelper {

    public void init() {
        YHLogger.getInstance().i("ObSDKHelper init");
        YHSDK.getInstance().onRegisterSDK();
    }
}
