/*
 * Routes the IApplicationListener proxy hooks to the matching DYBApplication methods, so an
 * application that forwards its attach, configuration-change and create calls here runs the DYB
 * application logic for each of them.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.dorrivan.integrate.util.DYBApplication;
import com.evvavio.sdk.IApplicationListener;

public class DiyiboApplicationProxy extends DYBApplication implements IApplicationListener{

    @Override
    public void onProxyAttachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onProxyCreate() {
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }
}
