/*
 * Routes customer-service calls to a DYBCsAdapter from ComponentFactory. With no adapter held,
 * values and dialogs come from UploadServer's static fields and local dialog classes. init() must
 * run before the other methods for them to reach the adapter.
 */
package com.dorrivan.integrate.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.dorrivan.achive.CsVipDialog;
import com.dorrivan.achive.SimulateDialog;
import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.adapter.DYBCsAdapter;
import com.dorrivan.integrate.bean.CustomerServiceParams;
import com.dorrivan.integrate.helper.UploadServer;

public class DYBCsComponent
{
	private static DYBCsComponent instance;

	private DYBCsAdapter csComponent;

	private DYBCsComponent()
	{

	}

	public static DYBCsComponent getInstance()
	{
		if(instance == null)
			synchronized(DYBCsComponent.class)
			{
				if(instance == null)
					instance = new DYBCsComponent();
			}
		return instance;
	}

	public void init()
	{
		csComponent = (DYBCsAdapter)ComponentFactory.getInstance().initComponent(3);
	}

	public boolean isSupport()
	{
		// Without an adapter, support is reported as false.
		if(csComponent == null)
			return false;
		return csComponent.isSupport();
	}

	public boolean isSvip()
	{
		// Without an adapter, VIP status is read from the static UploadServer.isVip.
		if(csComponent == null)
			return UploadServer.isVip;
		return csComponent.isSvip();
	}

	public void openServicePage(Activity activity, CustomerServiceParams params)
	{
		if(csComponent == null)
		{
			// The fallback shows CsVipDialog only for position 3 when vipUrl is non-empty; any
			// other case shows a SimulateDialog that echoes params.toString(), so params must be
			// non-null.
			if(params.getPosition() == 3 && !TextUtils.isEmpty(UploadServer.vipUrl))
				new CsVipDialog(activity, UploadServer.vipUrl).show();
			else
				new SimulateDialog(activity, 10, "调用客服接口", "以下是提交的信息：\n\n" + params.toString(), "知道了", "").show();
		}
		else
			csComponent.openServicePage(activity, params);
	}

	/**
	 * 设置用户历史充值总额
	 * @param totalRecharg 总额
	 */
	public void setHistoricalTotalRecharg(String totalRecharg)
	{
		// Without an adapter the value is dropped and nothing is stored.
		if(csComponent != null)
			csComponent.setHistoricalTotalRecharg(totalRecharg);
	}
}
