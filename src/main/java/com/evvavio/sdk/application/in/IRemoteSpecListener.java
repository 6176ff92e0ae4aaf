/*
 * Hooks a remote module implements to follow the Application through attach, create and
 * configuration change; each call receives the application itself.
 */
package com.evvavio.sdk.application.in;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 远程模块的Application监听，YHSDK在Application各阶段回调
 */
public interface IRemoteSpecListener {

    void onProxyAttachBaseContext(Context context, Application application);

    void onProxyCreate(Application application);

    void onProxyConfigurationChanged(Configuration newConfig, Application application);
}
