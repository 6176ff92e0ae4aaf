/*
 * Single-method callback signalling ad initialisation success; it has no failure method.
 */
package com.dorrivan.integrate.callback;

public interface DybAdInitCallback {
	void onSuccess();
}
