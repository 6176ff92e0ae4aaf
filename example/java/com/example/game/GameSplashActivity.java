/*
 * Extends the shared splash screen; when jumpMainActivity is called, it opens GameActivity and
 * finishes itself so that back does not return to the splash.
 */
package com.example.game;

import android.content.Intent;

import com.dorrivan.integrate.SplashScreenActivity;

/** The game's splash: plays assets/splash, then opens the game activity. */
public class GameSplashActivity extends SplashScreenActivity {

	@Override
	protected void jumpMainActivity() {
		startActivity(new Intent(this, GameActivity.class));
		finish();
	}
}
