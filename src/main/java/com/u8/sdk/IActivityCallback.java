/*
 * Contract for host-activity lifecycle and event hooks that an activity forwards to an SDK;
 * DiyiboSDK registers an ActivityCallbackAdapter with U8SDK and overrides the hooks it needs.
 * Unlike the others, onKeyDown returns a boolean.
 */
package com.u8.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

public interface IActivityCallback {
	public abstract void onCreate();
	public abstract void onPause();
	public abstract void onStop();
	public abstract void onStart();
	public abstract void onDestroy();
	public abstract void onResume();
	public abstract void onRestart();
	public abstract void onBackPressed();
	public abstract void onNewIntent(Intent intent);
	public abstract void onConfigurationChanged(Configuration newConfig);
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
	public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	public abstract boolean onKeyDown(int keyCode, KeyEvent event);
}
