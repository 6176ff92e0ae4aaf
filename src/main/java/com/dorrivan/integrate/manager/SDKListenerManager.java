/*
 * Keeps at most one game callback of each kind in plain fields with accessors. A set replaces the
 * previous reference and a null argument clears the slot; nothing is validated or invoked here, so
 * every reader must handle null until the game has set that slot. A caller that already read a
 * reference keeps using it after a later set.
 */
package com.dorrivan.integrate.manager;

import com.dorrivan.integrate.callback.GameAntiAddictionCallBack;
import com.dorrivan.integrate.callback.GameCheckWxAuthCallBack;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameInviteCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameLogoutCallback;
import com.dorrivan.integrate.callback.GamePariseCallBack;
import com.dorrivan.integrate.callback.GamePayCallBack;
import com.dorrivan.integrate.callback.GameRealNameCallBack;
import com.dorrivan.integrate.callback.GameRealNameInfoCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.GameShareCallBack;
import com.dorrivan.integrate.callback.GameSubmitDataCallBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;

/**
 * The game's callbacks, one each, as SDKDYB last set them.
 */
public class SDKListenerManager {
	private GameInitCallBack initCallBack;
	private GameLoginCallBack loginCallBack;
	private GameLogoutCallback logoutCallback;
	private SDKSwitchCallBack switchCallBack;
	private GameExitCallBack exitCallBack;
	/**
	 * Also accepts a GameNewPayCallBack, since it extends GamePayCallBack; the getter returns it
	 * typed as the base interface, so reaching payTransactionId needs a cast.
	 */
	private GamePayCallBack payCallBack;
	private GameSetDataBack setDataBack;
	private GameSubmitDataCallBack submitDataCallBack;
	private GameRealNameCallBack realNameCallback;
	private GameRealNameInfoCallBack realNameInfoCallback;
	/**
	 * Typed as GameCheckWxAuthCallBack but named as a listener; its accessors are
	 * getCheckWxAuthListener and setCheckWxAuthListener.
	 */
	private GameCheckWxAuthCallBack checkWxAuthListener;
	/**
	 * These four interfaces declare no methods, so the stored references can be set and returned
	 * but not invoked through their types.
	 */
	private GameAntiAddictionCallBack antiAddictionCallBack;
	private GameShareCallBack shareCallBack;
	private GameInviteCallBack inviteCallBack;
	private GamePariseCallBack pariseCallBack;

	public GameInitCallBack getInitCallBack() {
		return initCallBack;
	}

	public void setInitCallBack(GameInitCallBack initCallBack) {
		this.initCallBack = initCallBack;
	}

	public GameLoginCallBack getLoginCallBack() {
		return loginCallBack;
	}

	public void setLoginCallBack(GameLoginCallBack loginCallBack) {
		this.loginCallBack = loginCallBack;
	}

	/**
	 * The getter spells Callback with a lower-case b while the setter is setLogoutCallBack; both
	 * names must be used as written.
	 */
	public GameLogoutCallback getLogoutCallback() {
		return logoutCallback;
	}

	public void setLogoutCallBack(GameLogoutCallback logoutCallback) {
		this.logoutCallback = logoutCallback;
	}

	public SDKSwitchCallBack getSwitchCallBack() {
		return switchCallBack;
	}

	public void setSwitchCallBack(SDKSwitchCallBack switchCallBack) {
		this.switchCallBack = switchCallBack;
	}

	public GameExitCallBack getExitCallBack() {
		return exitCallBack;
	}

	public void setExitCallBack(GameExitCallBack exitCallBack) {
		this.exitCallBack = exitCallBack;
	}

	public GamePayCallBack getPayCallBack() {
		return payCallBack;
	}

	public void setPayCallBack(GamePayCallBack payCallBack) {
		this.payCallBack = payCallBack;
	}

	public GameSetDataBack getSetDataBack() {
		return setDataBack;
	}

	/**
	 * Named after the GameSetDataBack type, hence setSetDataBack rather than a CallBack suffix.
	 */
	public void setSetDataBack(GameSetDataBack setDataBack) {
		this.setDataBack = setDataBack;
	}

	public GameSubmitDataCallBack getSubmitDataCallBack() {
		return submitDataCallBack;
	}

	public GameRealNameCallBack getRealNameCallback() {
		return realNameCallback;
	}

	public void setRealNameCallback(GameRealNameCallBack realNameCallback) {
		this.realNameCallback = realNameCallback;
	}

	public GameRealNameInfoCallBack getRealNameInfoCallback() {
		return realNameInfoCallback;
	}

	public void setRealNameInfoCallback(GameRealNameInfoCallBack realNameInfoCallback) {
		this.realNameInfoCallback = realNameInfoCallback;
	}

	public GameCheckWxAuthCallBack getCheckWxAuthListener() {
		return checkWxAuthListener;
	}

	public void setCheckWxAuthListener(GameCheckWxAuthCallBack checkWxAuthListener) {
		this.checkWxAuthListener = checkWxAuthListener;
	}

	public GameAntiAddictionCallBack getAntiAddictionCallBack() {
		return antiAddictionCallBack;
	}

	public void setAntiAddictionCallBack(GameAntiAddictionCallBack antiAddictionCallBack) {
		this.antiAddictionCallBack = antiAddictionCallBack;
	}

	public GameShareCallBack getShareCallBack() {
		return shareCallBack;
	}

	public void setShareCallBack(GameShareCallBack shareCallBack) {
		this.shareCallBack = shareCallBack;
	}

	public GameInviteCallBack getInviteCallBack() {
		return inviteCallBack;
	}

	public void setInviteCallBack(GameInviteCallBack inviteCallBack) {
		this.inviteCallBack = inviteCallBack;
	}

	public GamePariseCallBack getPariseCallBack() {
		return pariseCallBack;
	}

	public void setPariseCallBack(GamePariseCallBack pariseCallBack) {
		this.pariseCallBack = pariseCallBack;
	}
}
