/*
 * Routes account calls (login, logout, switch, exit, data submission, real-name, forum, float) to
 * a DYBUserAdapter from ComponentFactory. When no adapter is held, most calls show local
 * SimulateDialog or SimulateLgDialog windows. exit adds the InterfaceRecordManager report. Some
 * calls return silently, and the boolean queries fall back to fixed values. init() must run before
 * the other calls to pick up the adapter.
 */
package com.dorrivan.integrate.manager;

import android.app.Activity;
import android.widget.Toast;

import com.dorrivan.achive.RegisterRealNameDialog;
import com.dorrivan.achive.SimulateDialog;
import com.dorrivan.achive.SimulateLgDialog;
import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.adapter.DYBUserAdapter;
import com.dorrivan.integrate.api.UserManager;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.helper.SDKHelper;

public class DYBUserComponent
{
	private static DYBUserComponent instance;

	private DYBUserAdapter userComponent;

	private DYBUserComponent()
	{
	}

	public static DYBUserComponent getInstance()
	{
		// Created on first call, without a lock.
		if(instance == null)
			instance = new DYBUserComponent();
		return instance;
	}

	//setData相关Dialog
	private void showSetDataDialog(Activity activity, SubmitExtraDataParams params)
	{
		// submitType 1, 2 and 4 each pick a title and dialog type. Type 3 shows a toast instead of
		// a dialog. Any other value leaves dialogType -1 and title empty, and the dialog is still
		// shown.
		String title = "";
		int dialogType = -1;
		switch(params.getSubmitType())
		{
			case 1:
				title = "提交信息接口测试(进入游戏)";
				dialogType = 1;
				break;
			case 2:
				title = "提交信息接口测试(创建角色)";
				dialogType = 2;
				break;
			case 3:
				dialogType = 3;
				Toast.makeText(activity, "角色升级提交数据：\n" + params.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 4:
				title = "提交信息接口测试(退出游戏)";
				dialogType = 4;
				break;
		}

		if(dialogType != 3)
			new SimulateDialog(activity, dialogType, title, "以下是提交的信息：\n\n" + params.toString(), "知道了", "").show();
	}

	public void checkWxAuth()
	{
		if(userComponent != null)
			userComponent.checkWxAuth();
		else
			SDKHelper.checkWxAuthFailed();
	}

	/**
	 * 防沉迷
	 * @param activity 接入防沉迷的Activity，不一定是当前Activity
	 */
	public void doAntiAddiction(Activity activity)
	{
		if(userComponent == null)
			return ;

		userComponent.antiAddiction(activity);
	}

	/**
	 * 退出
	 */
	public void exit(Activity activity)
	{
		if(userComponent == null)
		{
			// check() appends the access report (missing calls, or a success note) to the exit
			// prompt.
			String message = InterfaceRecordManager.check();
			new SimulateDialog(activity, 8, "提示", "是否退出游戏？" + message, "是的", "再玩玩").show();
		}
		else
			userComponent.exit(activity);
	}

	/**
	 * 获取实名信息
	 * @param activity 上下文
	 */
	public void getRealNameInfo(Activity activity)
	{
		// Falls back to UserManager when there is no adapter or when the adapter reports no
		// real-name support. Without an adapter, isSupportRealName is false anyway.
		if(userComponent == null || !isSupportRealName())
			UserManager.getInstance().getRealNameInfo(activity);
		else
			userComponent.getRealNameInfo(activity);
	}

	/**
	 * 初始化
	 */
	public void init()
	{
		userComponent = (DYBUserAdapter)ComponentFactory.getInstance().initComponent(0);
	}

	/**
	 * 初始化
	 * @param activity 上下文
	 */
	public void init(Activity activity)
	{
		if(userComponent == null)
			return ;

		userComponent.init(activity);
	}

	/**
	 * 是否QQ登陆
	 * @return true->是
	 */
	public boolean isLoginByQQ()
	{
		// Without an adapter this reports true, and so does isSupportForum below.
		if(userComponent != null)
			return userComponent.isLoginByQQ();
		else
			return true;
	}

	public boolean isSupportForum()
	{
		if(userComponent != null)
			return userComponent.isSupportForum();
		else
			return true;
	}

	/**
	 * 渠道是否有实名认证功能
	 * @return 是否有实名认证功能
	 */
	public boolean isSupportRealName()
	{
		if(userComponent != null)
			return userComponent.isSupportRealName();
		// False without an adapter, which sends real-name calls to the local fallbacks.
		return false;
	}

	/**
	 * 登陆
	 * @param activity 上下文
	 * @param params 登陆透传参数
	 */
	public void login(Activity activity, String params)
	{
		if(userComponent == null)
			new SimulateLgDialog(activity, 0, "登录接口测试", "登录", "取消").show();
		else
			userComponent.login(activity, params);
	}

	/**
	 * 退出登陆
	 * @param activity 上下文
	 */
	public void logout(Activity activity)
	{
		if(userComponent == null)
			new SimulateDialog(activity, 12, "提示", "是否退出账号？", "确定", "取消").show();
		else
			userComponent.logout(activity);
	}

	/**
	 * 打开渠道游戏讨论区
	 * @param activity 上下文
	 */
	public void openForum(Activity activity)
	{
		if(userComponent != null)
			userComponent.openForum(activity);
		else
			new SimulateDialog(activity, 13, "提示", "待打包渠道SDK后，跳转至渠道游戏社区", "知道了", "").show();
	}

	/**
	 * 拉起渠道实名认证界面
	 * @param activity 上下文
	 */
	public void registerRealName(Activity activity)
	{
		// Uses the same two conditions as getRealNameInfo; when either holds, the local
		// RegisterRealNameDialog is shown.
		if(userComponent == null || !isSupportRealName())
			new RegisterRealNameDialog(activity).show();
		else
			userComponent.registerRealName(activity);
	}

	/**
	 * 提交数据
	 * @param activity 上下文
	 * @param params 提交数据透传参数
	 */
	public void setData(Activity activity, SubmitExtraDataParams params)
	{
		// setData shows the simulated dialogs when no adapter is held, while submitExtraData below
		// drops the call silently.
		if(userComponent == null)
			showSetDataDialog(activity, params);
		else
			userComponent.setData(activity, params);
	}

	/**
	 * 浮点
	 * @param show 是否显示
	 */
	public void setFloatVisible(boolean show)
	{
		if(userComponent == null)
			return ;

		userComponent.setFloatVisible(show);
	}

	/**
	 * 提交额外数据
	 * @param activity 上下文
	 * @param params 提交数据参数
	 */
	public void submitExtraData(Activity activity, SubmitExtraDataParams params)
	{
		if(userComponent == null)
			return ;

		userComponent.submitExtraData(activity, params);
	}

	/**
	 * 切换账号
	 * @param activity 上下文
	 */
	public void switchAccount(Activity activity)
	{
		if(userComponent == null)
			new SimulateLgDialog(activity, 0, "切换账号接口测试", "登录", "取消").show();
		else
			userComponent.switchAccount(activity);
	}

}
