/*
 * Numeric ids for the plugin kinds, 1 through 7, one per kind; ISocial exposes 7 as its
 * PLUGIN_TYPE, so values must stay distinct.
 */
package com.u8.sdk;

public class Constants {
	
	public final static int PLUGIN_TYPE_USER = 1;			//用户系统
	public final static int PLUGIN_TYPE_PAY = 2;			//支付系统
	public final static int PLUGIN_TYPE_PUSH = 3;			//推送
	public final static int PLUGIN_TYPE_SHARE = 4;			//分享
	public final static int PLUGIN_TYPE_ANALYTICS = 5;		//统计
	public final static int PLUGIN_TYPE_DOWNLOAD = 6;			//下载
	public final static int PLUGIN_TYPE_SOCIAL = 7;			//社交
	
}
