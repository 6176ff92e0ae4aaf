/*
 * Gives every IActivityCallback event an empty body, so a subclass passed to
 * U8SDK.setActivityCallback overrides only the events it needs and the rest are dropped.
 */
package com.u8.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

/**
 * Empty IActivityCallback, so a subclass overrides only the events it handles.
 */
public class ActivityCallbackAdapter implements IActivityCallback {

	@Override
	public void onCreate() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * A subclass that requests permissions must override this, or the answer is never seen.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false reports the key as not handled, as Activity.onKeyDown does.
		return false;
	}
}
