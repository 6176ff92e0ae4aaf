/*
 * Routes share, invite, market-launch and parise calls to a DYBShareAdapter from ComponentFactory.
 * init() must run first. When no adapter is held, every call returns silently, with no dialog,
 * toast or log.
 */
package com.dorrivan.integrate.manager;

import android.app.Activity;

import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.adapter.DYBShareAdapter;
import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.ShareParams;

public class DYBShareComponent
{
	private static DYBShareComponent instance;

	/**
	 * Null until init(); each public method drops its call while it is null.
	 */
	private DYBShareAdapter shareComponent;

	private DYBShareComponent()
	{

	}

	public static DYBShareComponent getInstance()
	{
		if(instance == null)
			synchronized(DYBShareComponent.class)
			{
				if(instance == null)
					instance = new DYBShareComponent();
			}
		return instance;
	}

	public void init()
	{
		// The cast expects a DYBShareAdapter or null for id 4.
		shareComponent = (DYBShareAdapter)ComponentFactory.getInstance().initComponent(4);
	}

	/**
	 * 邀请
	 * @param context 上下文
	 * @param params 邀请所需参数
	 */
	public void invite(Activity context, InviteParams params)
	{
		if(shareComponent != null)
			shareComponent.invite(context, params);
	}

	/**
	 * 跳转到应用市场
	 * @param activity 上下文
	 */
	public void launchMarket(Activity activity)
	{
		if(shareComponent != null)
			shareComponent.launchMarket(activity);
	}

	public void parise(Activity activity, PariseParams params)
	{
		if(shareComponent != null)
			shareComponent.parise(activity, params);
	}

	/**
	 * 分享
	 * @param context 上下文
	 * @param params 分享所需参数
	 */
	public void share(final Activity context, final ShareParams params)
	{
		if(shareComponent != null)
			shareComponent.share(context, params);
	}
}
