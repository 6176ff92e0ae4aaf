/*
 * Game callback that SDKHelper.doSwitch invokes on the main thread when a switch is signalled.
 */
package com.dorrivan.integrate.callback;

public interface SDKSwitchCallBack {
	void doSwitch();
}
