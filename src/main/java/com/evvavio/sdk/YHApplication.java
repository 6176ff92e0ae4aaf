/*
 * Forwards the three Application lifecycle hooks to the YHSDK singleton, each after the
 * framework's own super call, so the SDK sees the base context before onCreate and sees
 * configuration changes after them.
 */
package com.evvavio.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The application class the manifest names: hands the application hooks to YHSDK, which loads
 * the plugin config and params and drives the meta-data's proxies.
 */
public class YHApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The super call must come first, because until it returns the base context is not
        // attached and getBaseContext() on this application is still null.
        YHSDK.getInstance().SDKAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        YHSDK.getInstance().SDKAppCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        YHSDK.getInstance().SDKAppConfigurationChangedSDK(this, newConfig);
    }
}
