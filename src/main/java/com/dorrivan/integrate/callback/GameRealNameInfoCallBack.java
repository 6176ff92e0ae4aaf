/*
 * Game callback for a real-name lookup: type string on success, nothing on failure.
 */
package com.dorrivan.integrate.callback;

public interface GameRealNameInfoCallBack {
	void getRealNameInfoSuccess(String realNameType);

	void getRealNameInfoFail();
}
