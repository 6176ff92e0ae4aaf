/*
 * Routes ad calls (init, banner, insert, video) to the DYBAdAdapter that ComponentFactory returns.
 * When no adapter is held, each call only logs, and init with a callback reports success at once.
 * One lazily created instance is shared. init() has to run first, or every later call takes the
 * fallback path.
 */
package com.dorrivan.integrate.manager;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.adapter.DYBAdAdapter;
import com.dorrivan.integrate.callback.DybAdInitCallback;
import com.dorrivan.integrate.callback.DybBannerAdCallback;
import com.dorrivan.integrate.callback.DybInsertAdCallback;
import com.dorrivan.integrate.callback.DybVideoAdCallback;

public class DYBAdComponent
{
	/**
	 * Created on first use by getInstance, which locks only when the field is still null and
	 * checks again inside the lock.
	 */
	private static DYBAdComponent instance;

	/**
	 * Stays null until init() runs, and also stays null if the factory returns null; each public
	 * method branches on it.
	 */
	private DYBAdAdapter adComponent;


	private DYBAdComponent()
	{
	}

	public static DYBAdComponent getInstance()
	{
		if(instance == null)
			synchronized(DYBAdComponent.class)
			{
				if(instance == null)
					instance = new DYBAdComponent();
			}
		return instance;
	}

	//Toast
	private void showToast(final Activity activity, final String msg)
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void init()
	{
		// The cast expects the factory to return a DYBAdAdapter or null for id 2; any other type
		// throws ClassCastException here.
		adComponent = (DYBAdAdapter)ComponentFactory.getInstance().initComponent(2);
	}

	public void init(Activity activity, DybAdInitCallback callback)
	{
		if(adComponent != null)
			adComponent.init(activity, callback);
		else
		{
			Log.i("DYB_SDK", "广告插件初始化调用成功，待打渠道包~");
			// With no adapter, success is reported straight away so the caller's startup flow goes
			// on; callback must be non-null on this path.
			callback.onSuccess();
		}
	}

	public void showBannerAd(final Activity activity, DybBannerAdCallback callback)
	{
		if(adComponent != null)
			adComponent.showBannerAd(activity, callback);
		else
			Log.i("DYB_SDK", "请求banner广告成功，待打渠道包~");
	}

	public void showInsertAd(Activity activity, DybInsertAdCallback callback)
	{
		if(adComponent != null)
			adComponent.showInsertAd(activity, callback);
		else
			Log.i("DYB_SDK", "请求插屏广告成功，待打渠道包~");
	}

	public void showVideoAd(Activity activity, int type, DybVideoAdCallback callback)
	{
		if(adComponent != null)
			adComponent.showVideoAd(activity, type, callback);
		else
			Log.i("DYB_SDK", "请求视频广告成功，待打渠道包~");
	}

	public void showVideoAd(Activity activity, DybVideoAdCallback callback)
	{
		if(adComponent != null)
			adComponent.showVideoAd(activity, callback);
		else
			Log.i("DYB_SDK", "请求视频广告成功，待打渠道包~");
	}
}
