/*
 * Abstract base whose operations all do nothing and whose isSupportMethod says false for every
 * name. A subclass must override both an operation and that check to offer it.
 */
package com.u8.sdk;

import org.json.JSONObject;

/**
 * User plug-in of the U8 hub with empty defaults, so a subclass overrides only what it supports.
 */
public abstract class U8UserAdapter implements IPlugin {

	@Override
	public boolean isSupportMethod(String methodName) {
		return false;
	}

	public void login() {
	}

	public void switchLogin() {
	}

	public void logout() {
	}

	public void exit() {
	}

	public void submitExtraData(JSONObject extraDataJson) {
	}

	public void openServicePage(JSONObject jsonParams) {
	}

	public void onBackPressed() {
	}
}
