/*
 * Carries four separately settable strings used to set up a channel SDK, and formats them for
 * logs. Nothing here checks or derives any value.
 */
package com.dorrivan.integrate.bean;

/**
 * 渠道SDK初始化参数 
 */
public class ChannelSDKParams {
	private String appId;
	private String appKey;
	private String channelServerAddr;
	private String facebookAppId;

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getChannelServerAddr() {
		return channelServerAddr;
	}

	public String getFacebookAppId() {
		return facebookAppId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setChannelServerAddr(String channelServerAddr) {
		this.channelServerAddr = channelServerAddr;
	}

	public void setFacebookAppId(String facebookAppId) {
		this.facebookAppId = facebookAppId;
	}

	/**
	 * Prints facebookAppId first, then the server address, appId and appKey, separated by
	 * semicolons. The appKey is printed in full, and unset fields print as null.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("facebookAppId:" + facebookAppId);
		sb.append(";channelServerAddr:" + channelServerAddr);
		sb.append(";appId:" + appId);
		sb.append(";appKey:" + appKey);
		return sb.toString();
	}
}
