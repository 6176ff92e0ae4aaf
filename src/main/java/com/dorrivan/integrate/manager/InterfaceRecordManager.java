/*
 * Keeps a static flag for each required SDK call or lifecycle callback, plus a message for each
 * flag. addRecord marks a call as seen. check() builds a timestamped report that either lists the
 * messages of unseen calls or states that integration is correct, and exit shows this report when
 * no user adapter is held. All state is static and shared across the process.
 */
package com.dorrivan.integrate.manager;

import com.dorrivan.integrate.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 此类用于记录是否调用必要接口。
 */
public class InterfaceRecordManager
{
	/**
	 * mRecord holds one false flag per constant listed in the static block; mMessage holds the
	 * text check() prints for each missing one.
	 */
	private static HashMap<Integer, Boolean> mRecord = new HashMap<Integer, Boolean>();
	private static HashMap<Integer, String> mMessage = new HashMap<Integer, String>();

	public final static int APPLICATION = -1;
	public final static int LOGIN = 0;
	public final static int SET_DATA_BY_ENTER = 1;
	public final static int SET_DATA_BY_CREATE = 2;
	public final static int SET_DATA_BY_LEVELUP = 3;
	public final static int PAY = 5;
	public final static int INIT_SDK = 6;
	public final static int EXIT = 7;
	public final static int SWITCH = 8;
	public final static int ON_CREATE = 11;
	public final static int ON_START = 12;
	public final static int ON_RUSUME = 13;
	public final static int ON_PAUSE = 14;
	public final static int ON_STOP = 15;
	public final static int ON_RESTART = 16;

	static
	{
		mRecord.put(APPLICATION, false);
		mRecord.put(LOGIN, false);
		mRecord.put(PAY, false);
		mRecord.put(SET_DATA_BY_ENTER, false);
		mRecord.put(SET_DATA_BY_CREATE, false);
		mRecord.put(SET_DATA_BY_LEVELUP, false);
		mRecord.put(EXIT, false);
		mRecord.put(SWITCH, false);
		mRecord.put(INIT_SDK, false);
		mRecord.put(ON_CREATE, false);
		mRecord.put(ON_START, false);
		mRecord.put(ON_RUSUME, false);
		mRecord.put(ON_PAUSE, false);
		mRecord.put(ON_STOP, false);
		mRecord.put(ON_RESTART, false);

		//缺失异常信息提示
		mMessage.put(APPLICATION, "未按要求配置Application");
		mMessage.put(LOGIN, "未调用登录接口: DYBSDK.login");
		mMessage.put(PAY, "未调用支付接口:DYBSDK.startPay");
		mMessage.put(SET_DATA_BY_ENTER, "未调用提交角色信息接口（进入游戏时）");
		mMessage.put(SET_DATA_BY_CREATE, "未调用提交角色信息接口（创建角色时）");
		mMessage.put(SET_DATA_BY_LEVELUP, "未调用提交角色信息接口（角色升级时）");
		mMessage.put(INIT_SDK, "未调用初始化接口：DYBSDK.initSDK");
		mMessage.put(SWITCH, "未设置切换账号监听：DYBSDK.switchListener");
		mMessage.put(EXIT, "未调用退出游戏：DYBSDK.exit");
		mMessage.put(ON_CREATE, "未回调生命周期：onCreate");
		mMessage.put(ON_START, "未回调生命周期：onStart");
		mMessage.put(ON_RUSUME, "未回调生命周期：onResume");
		mMessage.put(ON_PAUSE, "未回调生命周期：onPause");
		mMessage.put(ON_STOP, "未回调生命周期：onStop");
		mMessage.put(ON_RESTART, "未回调生命周期：onRestart");
	}

	public static void addRecord(Integer id)
	{
		// Any id sets its flag to true; an id not listed in the static block becomes a new true
		// entry and so never shows in the report.
		mRecord.put(id, true);
	}

	public static String check()
	{
		String message = "";
		List<Integer> list = new ArrayList<>();
		// An empty map leaves message as the empty string.
		if(mRecord != null && mRecord.size() > 0)
		{
			// Keys are visited in HashMap iteration order, so the report lists problems in that
			// order, not in the order the constants are declared.
			for(Integer key : mRecord.keySet())
				if(mRecord.get(key) == false)
					list.add(key);

			// Example: if only LOGIN and EXIT are still false, getMessage gets two ids and numbers
			// the lines "1、…" and "2、…".
			if(list.size() > 0)
				message = getMessage(list);
			else
			{
				message = "\n\n\nSDK接入检测：" + "\n时间：" +  DateUtil.getDefaultTimeStringFormat("yyyy-MM-dd HH:mm:ss") + "\n结果：接入正确，请将此框截图发给我方对接运营人员！";

			}
		}
		return message;
	}

	private static String getMessage(List<Integer> ids)
	{
		StringBuilder builder = new StringBuilder();
		builder.append("\n\n\n" + "SDK接入检测：" + "\n" + "时间：" + DateUtil.getDefaultTimeStringFormat("yyyy-MM-dd HH:mm:ss"));
		builder.append("\n结果：检测到以下接入问题,请检查代码：\n");
		for(int i = 0; i < ids.size(); i++)
		{
			// Numbering starts at 1; each line is the mMessage text for that id.
			builder.append((i + 1) + "、" + mMessage.get(ids.get(i)));
			builder.append("\n");
		}
		return builder.toString();
	}

	public static boolean hasRecord(Integer id)
	{
		// Returns the stored flag for id.
		if(mRecord.size() > 0)
			return mRecord.get(id);
		return false;
	}
}
