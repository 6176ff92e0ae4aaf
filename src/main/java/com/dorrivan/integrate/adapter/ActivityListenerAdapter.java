/*
 * Implements every IActivityListener callback as a no-op, so a subclass overrides only what it
 * needs. Lifecycle, result, permission, saved-state, configuration and back events all arrive here
 * and are dropped unless overridden. onSaveInstanceState is part of the interface even though
 * GameActivity does not forward it.
 */
package com.dorrivan.integrate.adapter;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dorrivan.integrate.callback.IActivityListener;

/**
 * Empty IActivityListener, so a subclass overrides only the events it handles.
 */
public class ActivityListenerAdapter implements IActivityListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onBackPressed() {
	}
}
