/*
 * Application base class whose onCreate, after the platform's own setup, records the APPLICATION
 * entry with InterfaceRecordManager and registers itself with the SDKDYB singleton.
 */
package com.dorrivan.integrate.util;

import android.app.Application;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.manager.InterfaceRecordManager;

/**
 * 接入方的Application（或其代理）需继承此类
 */
public class DYBApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        InterfaceRecordManager.addRecord(InterfaceRecordManager.APPLICATION);
        SDKDYB.getInstance().setApplication(this);
    }
}
