/*
 * Plug-in that receives each purchase request as PayParams.
 */
package com.u8.sdk;

/**
 * Pay plug-in of the U8 hub.
 */
public interface IPay extends IPlugin {
	public abstract void pay(PayParams params);
}
