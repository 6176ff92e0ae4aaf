/*
 * Game callback told by UploadServer, on the UI thread, whether a role upload succeeded.
 */
package com.dorrivan.integrate.callback;

public interface GameSetDataBack {
	void setDataSuccess();

	void setDataFail();
}
