/*
 * Base class for a pay channel whose constructor and pay methods all do nothing, so a payment
 * through a subclass that overrides none of them gets no result at all.
 */
package com.dorrivan.integrate.adapter;

import android.app.Activity;

import com.dorrivan.integrate.bean.PayParams;

import java.util.HashMap;

/**
 * Channel pay component (plugin type 1), built by ComponentFactory with the SDK's activity.
 */
public abstract class DYBPayAdapter {
	public DYBPayAdapter(Activity activity) {
	}

	public void pay(Activity activity, PayParams params) {
	}

	public void expandablePay(Activity activity, HashMap<String, String> params) {
	}

	public void qzonePay(Activity activity, String serviceId, String roleId) {
	}
}
