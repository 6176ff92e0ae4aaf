/*
 * Game callback that SDKHelper.onLogout invokes on the main thread.
 */
package com.dorrivan.integrate.callback;

public interface GameLogoutCallback {
	void onLogout();
}
