/*
 * Builds a login result that combines per-user login values with app settings read from the SDK's
 * shared config, then serialises it as JSON. Each constructor first fills advChannel, channelName,
 * subChannel, appId and sdkVersion from the current config of SDKDYB, so that config must be
 * loaded before any instance is created. User values come from a JSON reply or are set afterwards
 * through setters, and toJsonString sends only a subset of the fields.
 */
package com.dorrivan.integrate.bean;

import android.content.Context;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.helper.DeviceInfo;
import com.dorrivan.integrate.util.JsonUtil;

import org.json.JSONObject;

public class LoginResult {

	/**
	 * This stays null unless the JSON constructor or a setter fills it, unlike several fields
	 * below that start as empty strings.
	 */
	private String thirdAccoutId;
	private String thirdAppId = "";
	private String userId = "";
	private String accountToken;
	private String exInfo = "";
	private String token = "";
	private DeviceInfo deviceInfo;
	private int advChannel;
	private String channelName;
	private String subChannel;
	private String appId;
	private String sdkVersion;

	public LoginResult() {
		parseCommenInfo();
	}

	/**
	 * Does the same config reads as parseCommenInfo, but builds the DeviceInfo from the given
	 * Context instead of using the no-argument form.
	 */
	public LoginResult(Context context) {
		deviceInfo = new DeviceInfo(context);
		SDKConfigData config = SDKDYB.getInstance().getSDKParams();
		// Integer.parseInt throws NumberFormatException when advChannel is missing or is not a
		// whole number, so construction fails for such a config.
		advChannel = Integer.parseInt(config.getValue(SDKConfigData.Params.ADV_CHANNEL));
		channelName = config.getValue("channelName");
		subChannel = config.getValue(SDKConfigData.Params.SDK_SUBCHANNEL);
		appId = config.getValue(SDKConfigData.Params.SDK_APP_ID);
		sdkVersion = config.getValue(SDKConfigData.Params.SDK_VERSION);
	}

	public LoginResult(JSONObject jsonObject) {
		parseCommenInfo();
		// optString yields an empty string for a missing key, so absent fields become empty
		// strings rather than null.
		userId = jsonObject.optString("userId");
		token = jsonObject.optString("token");
		thirdAccoutId = jsonObject.optString("thirdId");
		accountToken = jsonObject.optString("accountToken");
	}

	private void parseCommenInfo() {
		deviceInfo = new DeviceInfo();
		SDKConfigData config = SDKDYB.getInstance().getSDKParams();
		advChannel = Integer.parseInt(config.getValue(SDKConfigData.Params.ADV_CHANNEL));
		channelName = config.getValue("channelName");
		subChannel = config.getValue(SDKConfigData.Params.SDK_SUBCHANNEL);
		appId = config.getValue(SDKConfigData.Params.SDK_APP_ID);
		sdkVersion = config.getValue(SDKConfigData.Params.SDK_VERSION);
	}

	public String getAccountToken() {
		return accountToken;
	}

	public int getAdvChannel() {
		return advChannel;
	}

	public String getAppId() {
		return appId;
	}

	public String getChannelName() {
		return channelName;
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public String getExInfo() {
		return exInfo;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public String getSubChannel() {
		return subChannel;
	}

	public String getThirdAccoutId() {
		return thirdAccoutId;
	}

	public String getThirdAppId() {
		return thirdAppId;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}

	public void setAccountToken(String accountToken) {
		this.accountToken = accountToken;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setExInfo(String exInfo) {
		this.exInfo = exInfo;
	}

	public void setSubChannel(String subChannel) {
		this.subChannel = subChannel;
	}

	public void setThirdAccoutId(String thirdAccoutId) {
		this.thirdAccoutId = thirdAccoutId;
	}

	public void setThirdAppId(String thirdAppId) {
		this.thirdAppId = thirdAppId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	/**
	 * Takes device data from JsonUtil.getDeviceSimpleJson rather than from the deviceInfo field,
	 * and leaves out subChannel, accountToken and thirdAccoutId.
	 */
	public String toJsonString() {
		return JsonUtil.getLoginJson()
				.setValue("appId", appId)
				.setValue("advChannel", advChannel)
				.setValue("channelName", channelName)
				.setValue("userId", userId)
				.setValue("token", token)
				.setValue("sdkVersion", sdkVersion)
				.setValue("exInfo", exInfo)
				.setValue("deviceInfo", JsonUtil.getDeviceSimpleJson())
				.setValue("thirdAppId", thirdAppId)
				.toString();
	}
	
}
