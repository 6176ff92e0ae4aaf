/*
 * Game callback getting the LoginResult or a failure, posted by SDKHelper.
 */
package com.dorrivan.integrate.callback;

import com.dorrivan.integrate.bean.LoginResult;

public interface GameLoginCallBack {
	void loginSuccess(LoginResult loginResult);

	void loginFail();
}
