package com.dorrivan.integrate;

import android.app.Activity;

import com.dorrivan.integrate.adapter.DYBPayAdapter;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.sdk.SDKImpl;

/**
 * Pay component that passes the activity and pay params straight to the SDKImpl singleton.
 */
public class BPayComponentImpl extends DYBPayAdapter {

    public BPayComponentImpl(Activity activity) {
        super(activity);
    }

    @Override
    public void pay(Activity mActivity, PayParams deliver) {
        SDKImpl.getInstance().pay(mActivity, deliver);
	}
}
