/*
 * Game callback told on the main thread whether initialisation succeeded.
 */
package com.dorrivan.integrate.callback;

public interface GameInitCallBack {
	void initSuccess();

	void initFail();
}
