/*
 * Base class for a channel's user functions. The login, account switch, logout, exit, role data,
 * float visibility, anti-addiction, forum and real-name calls take the activity and do nothing
 * here. Callers that wait for an answer therefore hear nothing unless a subclass overrides the
 * call; checkWxAuth is the exception and reports failure straight away.
 */
package com.dorrivan.integrate.adapter;

import android.app.Activity;

import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.helper.SDKHelper;

/**
 * Channel user component (plugin type 0), built by ComponentFactory with the SDK's activity. Every
 * call is empty (the WeChat check answers failed) and every question answers false until a channel
 * overrides it.
 */
public abstract class DYBUserAdapter {
	public DYBUserAdapter(Activity activity) {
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

	/**
	 * A channel without the check answers it as failed, as the component does without an adapter.
	 */
	public void checkWxAuth() {
		SDKHelper.checkWxAuthFailed();
	}

	public void openForum(Activity activity) {
	}

	public void getRealNameInfo(Activity activity) {
	}

	public void registerRealName(Activity activity) {
	}

	/**
	 * The three capability questions answer false, so a caller relying on them treats the channel
	 * as lacking QQ login, forum and real-name support.
	 */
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
