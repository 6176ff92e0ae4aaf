/*
 * Adapts the user-account hooks of DYBUserAdapter onto the SDKImpl singleton: each override
 * forwards its Activity to the matching SDKImpl method. init also passes in the parameters
 * returned by SDKDYB's getSDKParams.
 */
package com.dorrivan.integrate;

import android.app.Activity;

import com.dorrivan.integrate.adapter.DYBUserAdapter;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.sdk.SDKImpl;

public class AUserComponentImpl extends DYBUserAdapter {
	
	public AUserComponentImpl(Activity activity) {
		super(activity);
	}

	@Override
	public void login(Activity activity, String extraData) {
		// extraData is not forwarded; SDKImpl's login receives only the activity.
		SDKImpl.getInstance().login(activity);
	}

	@Override
	public void switchAccount(Activity activity) {
		SDKImpl.getInstance().switchAccount(activity);
	}
	
	@Override
	public void logout(Activity activity) {
		SDKImpl.getInstance().logout(activity);
	}

	@Override
	public void exit(Activity activity) {
		SDKImpl.getInstance().exit(activity);
	}

	@Override
	public void init(Activity activity) {
		SDKImpl.getInstance().initSDK(activity,SDKDYB.getInstance().getSDKParams());
	}
	
	@Override
	public boolean isSupportRealName() {
		// Fixed to true whatever SDKImpl's state is.
		return true;
	}
	
	@Override
	public void getRealNameInfo(Activity activity) {
		SDKImpl.getInstance().getRealNameInfo(activity);
	}
	
	@Override
	public void registerRealName(Activity activity) {
		SDKImpl.getInstance().registerRealName(activity);
	}

	@Override
	public void setData(Activity activity, SubmitExtraDataParams params) {
		SDKImpl.getInstance().setData(activity, params);
	}
}
