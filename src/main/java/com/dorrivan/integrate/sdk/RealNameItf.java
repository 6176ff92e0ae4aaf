/*
 * Declares the real-name operations a channel bridge exposes: a support check, two requests driven
 * by an Activity, and two listener hooks that receive the user id, token and flags.
 */
package com.dorrivan.integrate.sdk;

import android.app.Activity;

/**
 * Real-name steps of the channel bridge.
 */
public interface RealNameItf {
	boolean isSupportRealName();

	void getRealNameInfo(Activity activity);

	void registerRealName(Activity activity);

	void realNameInfoListener(Activity activity, String userId, String token, boolean needRealName);

	void registerRealNameListener(Activity activity, String userId, String token, String real_name_type, boolean islogin);
}
