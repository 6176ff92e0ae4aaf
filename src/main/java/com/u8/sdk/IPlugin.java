/*
 * Root of the hub's plug-ins; U8UserAdapter answers false for every name.
 */
package com.u8.sdk;

/**
 * A plug-in of the U8 hub; the host asks it which methods it supports.
 */
public interface IPlugin {
	public abstract boolean isSupportMethod(String methodName);
}
