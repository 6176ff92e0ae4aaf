/*
 * Game callback for a payment's outcome, posted by SDKHelper on main thread.
 */
package com.dorrivan.integrate.callback;

public interface GamePayCallBack {
	void paySuccess();

	void payFail();

	void payCancel();
}
