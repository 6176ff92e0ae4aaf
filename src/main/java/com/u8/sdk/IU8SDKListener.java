package com.u8.sdk;

import com.u8.sdk.verify.UToken;

import org.json.JSONObject;

/**
 * Game-side callbacks. DefaultU8SDKListener gives each an empty body, so subclasses override only
 * what they use.
 */
public interface IU8SDKListener
{
	/**
	 * 初始化回调
	 * 
	 * @param result
	 */
	public abstract void onInitResult(InitResult result);

	/**
	 * 登录回调
	 * 
	 * @param token
	 */
	public abstract void onLoginResult(String token);

	/**
	 * 登录认证回调
	 * 
	 * @param token
	 *            数据
	 */
	public abstract void onAuthResult(UToken token);

	/**
	 * 切换帐号回调
	 * 
	 * @param token
	 */
	public abstract void onSwitchAccount(String token);
	
	/**
	 * 切换帐号回调
	 */
	public abstract void onSwitchAccount();

	/**
	 * 登出回调
	 */
	public abstract void onLogout();

	/**
	 * 充值回调
	 * 
	 * @param result
	 */
	public abstract void onPayResult(PayResult result);

	/**
	 * 通用回调
	 * 
	 * @param code
	 *            结果码
	 * @param msg
	 *            消息
	 */
	public abstract void onResult(int code, String msg);

	/**
	 * 服务器日志
	 * 
	 * @param msg
	 */
	public abstract void onServerLog(String msg);
	
	/**
	 * Social results: success carries a JSON payload, failure an error message.
	 */
	public abstract void onSocialSucc(JSONObject dataJson);
	public abstract void onSocialFail(String error);
}
