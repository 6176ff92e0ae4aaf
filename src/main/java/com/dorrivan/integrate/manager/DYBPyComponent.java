/*
 * Routes payment calls to a DYBPayAdapter from ComponentFactory. expandablePay and qzonePay first
 * require the main thread and then validate their arguments, reporting failures as toasts. With no
 * adapter held, they show what would have been sent, while py does nothing at all. isSimulate
 * reports whether an adapter is absent.
 */
package com.dorrivan.integrate.manager;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorrivan.achive.SimulateDialog;
import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.adapter.DYBPayAdapter;
import com.dorrivan.integrate.bean.PayParams;

import java.util.HashMap;

public class DYBPyComponent
{
	private static DYBPyComponent instance;

	private DYBPayAdapter pyComponent;

	private DYBPyComponent()
	{

	}

	public static DYBPyComponent getInstance()
	{
		// Created on first call, without the lock the other components use.
		if(instance == null)
			instance = new DYBPyComponent();
		return instance;
	}

	//Toast
	private void showToast(final Activity context, final String msg)
	{
		// A null activity means the message is dropped, since there is no context to post the
		// toast on.
		if(context != null)
		{
			context.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	public void expandablePay(Activity activity, HashMap<String, String> params)
	{
		// The thread check comes first, so a call from a background thread only posts a toast
		// through runOnUiThread and returns.
		if(Looper.myLooper() != Looper.getMainLooper())
		{
			showToast(activity, "请在主线程调用！");
			return ;
		}

		if(params == null)
		{
			showToast(activity, "参数不能为空！");
			return ;
		}

		// Without an adapter, a SimulateDialog echoes the map's toString().
		if(pyComponent == null)
			new SimulateDialog(activity, 6, "拓展支付", "以下是传入的参数：\n\n" + params.toString(), "知道了", "").show();
		else
			pyComponent.expandablePay(activity, params);
	}

	/**
	 * 初始化
	 */
	public void init()
	{
		pyComponent = (DYBPayAdapter)ComponentFactory.getInstance().initComponent(1);
	}

	/**
	 * 是否为模拟调拔版本
	 * @return 是否
	 */
	public boolean isSimulate()
	{
		// True exactly when init() left pyComponent null.
		if(pyComponent == null)
			return true;

		return false;
	}

	/**
	 * 支付
	 * @param activity 上下文
	 * @param params 支付透传参数
	 */
	public void py(final Activity activity, PayParams params)
	{
		// Unlike expandablePay, this path shows nothing without an adapter and does no thread or
		// argument check.
		if(pyComponent == null)
			return ;

		pyComponent.pay(activity, params);
	}

	/**
	 * 黄钻礼包支付
	 * @param activity 上下文
	 * @param serviceId 大区ID
	 * @param roleId 角色ID
	 */
	public void qzonePay(final Activity activity, final String serviceId, final String roleId)
	{
		if(Looper.myLooper() != Looper.getMainLooper())
		{
			showToast(activity, "请在主线程调用！");
			return ;
		}

		// TextUtils.isEmpty rejects both null and "". The checks run in order (thread, serviceId,
		// roleId), so only the first failure is reported.
		if(TextUtils.isEmpty(serviceId))
		{
			showToast(activity, "请传入大区ID！");
			return;
		}

		if(TextUtils.isEmpty(roleId))
		{
			showToast(activity, "请传入角色ID！");
			return;
		}

		// Without an adapter, a toast echoes both IDs.
		if(pyComponent == null)
			showToast(activity, "购买黄钻礼包调用成功: [serviceId=" + serviceId + ", roleId=" + roleId + "]");
		else
			pyComponent.qzonePay(activity, serviceId, roleId);
	}
}
