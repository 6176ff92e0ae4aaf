/*
 * Declares one method per Activity lifecycle, result, permission, saved-state, configuration and
 * back-press event, each taking the same arguments as the Activity method it mirrors.
 */
package com.dorrivan.integrate.callback;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Activity events SDKDYB relays to the channel.
 */
public interface IActivityListener {
	void onCreate(Bundle savedInstanceState);

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onRestart();

	void onDestroy();

	void onNewIntent(Intent intent);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	/**
	 * Matches PermissionBean's three fields, so a stored result can be replayed here unchanged.
	 */
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	void onSaveInstanceState(Bundle outState);

	void onConfigurationChanged(Configuration newConfig);

	void onBackPressed();
}
