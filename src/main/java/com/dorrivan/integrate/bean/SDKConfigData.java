/*
 * Wraps a Properties table of SDK settings and returns values re-decoded as UTF-8. Callers look up
 * keys through the constants in Params. They fill the table by copying a Properties object or by
 * calling put, and read it with getValue or contains.
 */
package com.dorrivan.integrate.bean;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Properties;

/**
 * sdk配置文件数据
 */
public class SDKConfigData {
	/**
	 * Holds key names only; this nested class has no state.
	 */
	public class Params {
		public static final String SDK_APP_ID = "appId";
		public static final String ADV_CHANNEL = "advChannel";
		public static final String SDK_VERSION = "sdkVersion";
		public static final String SDK_WX_APP_ID = "wxAppId";
		public static final String SDK_CURRENCY = "currency";
		public static final String SDK_APP_SECRET = "logSecret";
		public static final String SDK_APP_KEY = "logKey";
		public static final String SDK_CHANNEL = "SDK_Channel";
		public static final String SDK_URL = "logUrl";
		public static final String SDK_REPORT_LOG = "reportLog";
		public static final String SDK_PERMISSIONS = "sdkPermissions";
		public static final String SDK_SUBCHANNEL = "subChannel";
		public static final String SDK_AUTH_CLOSE = "authClose";
		public static final String SDK_AUTH_TEST = "authTest";
		public static final String SDK_LIMIT_SUBMIT_ROLE = "limitSubmitRole";
	}
	private Properties configs;

	public SDKConfigData() {
		this.configs = new Properties();
	}

	/**
	 * Copies through put only the keys stored directly in props; keys that props reaches only
	 * through its defaults are not copied.
	 */
	public SDKConfigData(Properties props) {
		this();
		if (props != null) {
			Iterator<Object> iter = props.keySet().iterator();
			while (iter.hasNext()) {
				String key = iter.next().toString();
				put(key, props.getProperty(key));
			}
		}
	}
	
	public boolean contains(String key){
		return configs.containsKey(key);
	}

	public String getValue(String key) {
		// Returns null both for a missing key and when the charset lookup fails, so callers cannot
		// tell the two cases apart.
		if (configs.containsKey(key)) {
			// 配置文件按ISO-8859-1读入，转回utf-8
			try {
				return new String(configs.getProperty(key).getBytes("ISO-8859-1"),"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public void put(String key, String value) {
		configs.put(key, value);
	}

	/**
	 * Prints the raw stored values without the UTF-8 re-decoding that getValue applies. Keys come
	 * out in the Hashtable's unspecified order, between two lines of equals signs.
	 */
	public String toString() {
		StringBuilder text = new StringBuilder(
				"==================================\n");
		if (configs != null) {
			Iterator<Object> iter = configs.keySet().iterator();
			while (iter.hasNext()) {
				String key = iter.next().toString();
				text.append(key + ":" + configs.getProperty(key) + "\n");
			}
		}
		text.append("==================================");
		return text.toString();
	}
}
