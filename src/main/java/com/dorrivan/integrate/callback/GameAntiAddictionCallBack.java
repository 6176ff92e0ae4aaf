package com.dorrivan.integrate.callback;

/**
 * Kept by SDKListenerManager; no result reaches it here.
 */
public interface GameAntiAddictionCallBack {
}
