/*
 * Plugin contract for social features; PLUGIN_TYPE is Constants.PLUGIN_TYPE_SOCIAL (7), and each
 * request except getProfile takes its data as a JSONObject.
 */
package com.u8.sdk;

import org.json.JSONObject;

public abstract interface ISocial extends IPlugin
{
	public static final int PLUGIN_TYPE = Constants.PLUGIN_TYPE_SOCIAL;

	public abstract void inviteFriend(JSONObject dataJson);	//邀请好友下载游戏
	public abstract void getFriends(JSONObject dataJson);	//获取好友
	public abstract void sendMeesage(JSONObject dataJson);	//发送消息
	public abstract void shareLink(JSONObject dataJson);//分享链接
	public abstract void sharePhoto(JSONObject dataJson);//分享图片
	
	public abstract void getProfile();
}
