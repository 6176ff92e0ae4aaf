/*
 * Implements the U8 user plugin by forwarding each call to the shared DiyiboSDK with the activity
 * given at construction. Creating it runs DiyiboSDK.initSDK, which later calls rely on for context
 * and state.
 */
package com.u8.sdk;

import android.app.Activity;

import com.u8.sdk.utils.Arrays;

import org.json.JSONObject;

public class DiyiboUser extends U8UserAdapter 
{
	
	private Activity context;
	/**
	 * Names reported as supported, besides the live "service" and "svip" checks.
	 */
	private String[] supportedMethods = {"login", "pay","logout","switchLogin","exit"};
	
	public DiyiboUser(Activity context) {
		this.context = context;
		DiyiboSDK.getInstance().initSDK(this.context);
	}

	@Override
	public void exit() {
		DiyiboSDK.getInstance().exit(context);
	}
	
	/**
	 * methodName must not be null because equals is called on it; "service" and "svip" are decided
	 * by the customer-service component, and other names are looked up in supportedMethods.
	 */
	@Override
	public boolean isSupportMethod(String methodName) {
		if(methodName.equals("service")) {
			return DiyiboSDK.getInstance().isSupportService();
		}else if(methodName.equals("svip")){
			return DiyiboSDK.getInstance().isSupportSVip();
		}
		return Arrays.contain(supportedMethods, methodName);
	}

	@Override
	public void login() {
		DiyiboSDK.getInstance().login(context);
	}
	
	@Override
	public void openServicePage(JSONObject jsonParams) {
		DiyiboSDK.getInstance().openServicePage(jsonParams);
	}

	@Override
	public void logout() {
		DiyiboSDK.getInstance().logout(context);
	}

	@Override
	public void onBackPressed() {
		DiyiboSDK.getInstance().onBackPressed(context);
	}

	@Override
	public void submitExtraData(JSONObject extraDataJson) {
		DiyiboSDK.getInstance().submitExtraData(extraDataJson);
	}

	@Override
	public void switchLogin() {
		DiyiboSDK.getInstance().switchLogin(context);
	}

}
