/*
 * The constructor must take a single Activity because PluginFactory.initPlugin creates plugins
 * reflectively through that signature. The method list checked with Arrays.contain holds only pay.
 */
package com.evvavio.sdk;

import android.app.Activity;

import com.evvavio.sdk.utils.Arrays;

/**
 * Pay plugin that hands each payment to the HMSSDK singleton; HMSUser has already started its init.
 */
public class HMSPay implements IPay {

    private String[] supportedMethods = {"pay"};

    public HMSPay(Activity context) {

    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(this.supportedMethods, methodName);
    }

    @Override
    public void pay(YHPayParams data) {
        HMSSDK.getInstance().pay(data);
    }
}
