package com.dorrivan.integrate.adapter;

import android.app.Activity;

import com.dorrivan.integrate.bean.SubmitExtraDataParams;

/**
 * Channel user component (plugin type 0), built by ComponentFactory with the SDK's activity. Every
 * call is empty and every question answers false until a channel overrides it.
 */
public abstract class DYBUserAdapter {
	protected Activity activity;

	public DYBUserAdapter(Activity activity) {
		this.activity = activity;
	}

	public void init(Activity activity) {
	}

	public void login(Activity activity, String extraData) {
	}

	public void switchAccount(Activity activity) {
	}

	public void logout(Activity activity) {
	}

	public void exit(Activity activity) {
	}

	public void setData(Activity activity, SubmitExtraDataParams params) {
	}

	public void submitExtraData(Activity activity, SubmitExtraDataParams params) {
	}

	public void setFloatVisible(boolean visible) {
	}

	public void antiAddiction(Activity activity) {
	}

	public void checkWxAuth() {
	}

	public void openForum(Activity activity) {
	}

	public void getRealNameInfo(Activity activity) {
	}

	public void registerRealName(Activity activity) {
	}

	public boolean isLoginByQQ() {
		return false;
	}

	public boolean isSupportForum() {
		return false;
	}

	public boolean isSupportRealName() {
		return false;
	}
}
