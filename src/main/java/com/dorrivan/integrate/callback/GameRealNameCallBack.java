/*
 * Game callback getting the real-name type string once registration succeeds.
 */
package com.dorrivan.integrate.callback;

public interface GameRealNameCallBack {
	void registerRealNameSuccess(String realNameType);
}
