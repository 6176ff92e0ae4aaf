/*
 * Lazily created singleton that the game initializes with its activity; init reads the
 * u8_developer_config.properties asset into an SDKParams. Every other method fans a call out, in
 * registration order, to the objects added through setSDKListener or setActivityCallback, so an
 * object added late misses earlier calls. Nothing is raised here on its own: an event arrives only
 * if the host calls the matching method.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The hub the game talks to: keeps the activity and the params of u8_developer_config.properties,
 * passes every result to each listener the game set and relays the activity events the game hands
 * it to each registered activity callback.
 */
public class U8SDK {

	private static final String DEVELOPER_CONFIG = "u8_developer_config.properties";

	private static U8SDK instance;

	/**
	 * Public and starts empty; nothing in this class fills it.
	 */
	public JSONObject channelInfo = new JSONObject();

	private Activity context;
	private SDKParams developInfo;
	private int packageId;
	private int appID;
	private List<IU8SDKListener> listeners = new ArrayList<IU8SDKListener>();
	private List<IActivityCallback> activityCallbacks = new ArrayList<IActivityCallback>(1);

	private U8SDK() {
	}

	public static U8SDK getInstance() {
		if(instance == null) {
			instance = new U8SDK();
		}
		return instance;
	}

	/**
	 * Must run before getSDKParams is used, because developInfo is null until then.
	 */
	public void init(Activity context) {
		this.context = context;
		Properties p = new Properties();
		try {
			InputStream in = context.getAssets().open(DEVELOPER_CONFIG);
			p.load(in);
			in.close();
		} catch (Exception e) {
			// A missing or unreadable file is only logged. p stays empty, or partly filled if
			// loading stopped midway.
			Log.e("U8SDK", "load " + DEVELOPER_CONFIG + " failed: " + e.getMessage());
		}
		// Built even after a failure, so after init getSDKParams never returns null, only possibly
		// an empty set.
		developInfo = new SDKParams(p);
	}

	public SDKParams getSDKParams() {
		return developInfo;
	}

	public String getSDKVersionCode() {
		// Returns "" when init has not run or the key is absent, never null.
		if(developInfo != null && developInfo.getString("U8_SDK_VERSION_CODE") != null) {
			return developInfo.getString("U8_SDK_VERSION_CODE");
		}
		return "";
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	public void setAppID(int appID) {
		this.appID = appID;
	}

	public void setSDKListener(IU8SDKListener listener) {
		// Null and equal duplicates are skipped. This class offers no removal, so a listener gets
		// every later result for as long as the singleton lives.
		if(listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setActivityCallback(IActivityCallback callback) {
		if(callback != null && !activityCallbacks.contains(callback)) {
			activityCallbacks.add(callback);
		}
	}

	public void onResult(int code, String msg) {
		// Listeners run on the caller's thread in the order they were added; one that throws stops
		// the rest.
		for(IU8SDKListener listener : listeners) {
			listener.onResult(code, msg);
		}
	}

	public void onLoginResult(String result) {
		for(IU8SDKListener listener : listeners) {
			listener.onLoginResult(result);
		}
	}

	public void onSwitchAccount(String result) {
		for(IU8SDKListener listener : listeners) {
			listener.onSwitchAccount(result);
		}
	}

	public void onLogout() {
		for(IU8SDKListener listener : listeners) {
			listener.onLogout();
		}
	}

	public void serverLogThrowable(Throwable e) {
		StringWriter sw = new StringWriter();
		// printStackTrace into a StringWriter captures the full trace, causes included, as one
		// string. That string is logged and then sent to every listener's onServerLog.
		e.printStackTrace(new PrintWriter(sw));
		String trace = sw.toString();
		Log.e("U8SDK", trace);
		for(IU8SDKListener listener : listeners) {
			listener.onServerLog(trace);
		}
	}

	public void onCreate() {
		// Like every relay below, this calls the callbacks in registration order; an event the
		// activity does not forward here never reaches them.
		for(IActivityCallback callback : activityCallbacks) {
			callback.onCreate();
		}
	}

	public void onStart() {
		for(IActivityCallback callback : activityCallbacks) {
			callback.onStart();
		}
	}

	public void onResume() {
		for(IActivityCallback callback : activityCallbacks) {
			callback.onResume();
		}
	}

	public void onPause() {
		for(IActivityCallback callback : activityCallbacks) {
			callback.onPause();
		}
	}

	public void onStop() {
		for(IActivityCallback callback : activityCallbacks) {
			callback.onStop();
		}
	}

	public void onRestart() {
		for(IActivityCallback callback : activityCallbacks) {
			callback.onRestart();
		}
	}

	public void onDestroy() {
		for(IActivityCallback callback : activityCallbacks) {
			callback.onDestroy();
		}
	}

	public void onNewIntent(Intent intent) {
		for(IActivityCallback callback : activityCallbacks) {
			callback.onNewIntent(intent);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for(IActivityCallback callback : activityCallbacks) {
			callback.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for(IActivityCallback callback : activityCallbacks) {
			callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	public void onBackPressed() {
		for(IActivityCallback callback : activityCallbacks) {
			callback.onBackPressed();
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		for(IActivityCallback callback : activityCallbacks) {
			callback.onConfigurationChanged(newConfig);
		}
	}
}
