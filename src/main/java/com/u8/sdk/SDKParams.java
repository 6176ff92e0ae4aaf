/*
 * Read-only lookup over a Properties object; getString returns the stored text for a key.
 */
package com.u8.sdk;

import java.util.Properties;

/**
 * The hub's params, read from u8_developer_config.properties.
 */
public class SDKParams {
	/**
	 * Kept by reference, so changes made to the Properties after construction show through.
	 */
	private Properties configs;

	public SDKParams(Properties configs) {
		this.configs = configs;
	}

	/**
	 * null when the key is absent.
	 */
	public String getString(String key) {
		return configs.getProperty(key);
	}
}
