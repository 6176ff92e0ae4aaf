/*
 * Adds payTransactionId to GamePayCallBack's three outcomes; SDKHelper posts only those three.
 */
package com.dorrivan.integrate.callback;

/**
 * A pay callback that also hears the server's transaction id of the order.
 */
public interface GameNewPayCallBack extends GamePayCallBack {
	void payTransactionId(String transactionId);
}
