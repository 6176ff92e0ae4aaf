/*
 * Three hooks matching attachBaseContext, onCreate and onConfigurationChanged, each with an
 * onProxy prefix.
 */
package com.evvavio.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application代理：meta-data里配置的类实现它，YHSDK把Application的生命周期交给它
 */
public interface IApplicationListener {

    void onProxyAttachBaseContext(Context context);

    void onProxyCreate();

    void onProxyConfigurationChanged(Configuration newConfig);
}
