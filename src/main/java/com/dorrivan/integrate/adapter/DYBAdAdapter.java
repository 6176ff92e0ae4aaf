/*
 * Base class for an ad channel. The constructor and every method do nothing, so an ad request on a
 * subclass that overrides none of them never reaches its callback. showVideoAd has a second form
 * that takes an int type, and each form must be overridden separately.
 */
package com.dorrivan.integrate.adapter;

import android.app.Activity;

import com.dorrivan.integrate.callback.DybAdInitCallback;
import com.dorrivan.integrate.callback.DybBannerAdCallback;
import com.dorrivan.integrate.callback.DybInsertAdCallback;
import com.dorrivan.integrate.callback.DybVideoAdCallback;

/**
 * Channel ad component (plugin type 2), built by ComponentFactory with the SDK's activity.
 */
public abstract class DYBAdAdapter {
	public DYBAdAdapter(Activity activity) {
	}

	public void init(Activity activity, DybAdInitCallback callback) {
	}

	public void showBannerAd(Activity activity, DybBannerAdCallback callback) {
	}

	public void showInsertAd(Activity activity, DybInsertAdCallback callback) {
	}

	public void showVideoAd(Activity activity, DybVideoAdCallback callback) {
	}

	public void showVideoAd(Activity activity, int type, DybVideoAdCallback callback) {
	}
}
