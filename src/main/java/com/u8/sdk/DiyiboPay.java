/*
 * Pay plugin that claims support for every method name and hands each pay request, with the
 * activity given at construction, to the shared DiyiboSDK.
 */
package com.u8.sdk;

import android.app.Activity;

public class DiyiboPay implements IPay {
	
	private Activity context;
	
	public DiyiboPay(Activity context) {
		this.context = context;
	}
	
    @Override
    public boolean isSupportMethod(String methodName) {
    	return true;
    }

    @Override
    public void pay(PayParams params) {
    	DiyiboSDK.getInstance().pay(context, params);
    }

}
