/*
 * Base class for a customer-service channel. isSupport and isSvip answer false and the other calls
 * do nothing, so callers see no support until a subclass overrides them.
 */
package com.dorrivan.integrate.adapter;

import android.app.Activity;

import com.dorrivan.integrate.bean.CustomerServiceParams;

/**
 * Channel customer-service component (plugin type 3), built by ComponentFactory with the SDK's
 * activity.
 */
public abstract class DYBCsAdapter {
	public DYBCsAdapter(Activity activity) {
	}

	public boolean isSupport() {
		return false;
	}

	public boolean isSvip() {
		return false;
	}

	public void openServicePage(Activity activity, CustomerServiceParams params) {
	}

	public void setHistoricalTotalRecharg(String totalRecharg) {
	}
}
