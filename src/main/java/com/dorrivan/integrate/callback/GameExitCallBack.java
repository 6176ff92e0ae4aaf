/*
 * Game callback for the exit prompt; SDKHelper posts didExit or cancelExit.
 */
package com.dorrivan.integrate.callback;

public interface GameExitCallBack {
	void didExit();

	void cancelExit();
}
