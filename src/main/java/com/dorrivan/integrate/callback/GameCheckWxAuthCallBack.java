/*
 * Game callback that SDKHelper.checkWxAuthFailed invokes on the main thread.
 */
package com.dorrivan.integrate.callback;

public interface GameCheckWxAuthCallBack {
	void checkWxAuthFailed();
}
