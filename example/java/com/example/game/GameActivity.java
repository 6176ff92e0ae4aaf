/*
 * Hosts the game screen as a client of the U8SDK singleton. onCreate initialises the singleton
 * with this activity, installs a listener that only prints each callback, builds the DiyiboUser
 * and DiyiboPay objects, and then forwards onCreate. Every later lifecycle, result, permission and
 * configuration event reaches the singleton after the framework has handled it, so the SDK sees
 * the same event stream as the activity. The public user and pay fields are what the example
 * runner drives directly.
 */
package com.example.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.u8.sdk.DefaultU8SDKListener;
import com.u8.sdk.DiyiboPay;
import com.u8.sdk.DiyiboUser;
import com.u8.sdk.U8SDK;

/**
 * The game's part, as a U8 host plays it: init the hub, listen, create the user and pay plug-ins,
 * relay every activity event.
 */
public class GameActivity extends Activity {

	/**
	 * Assigned in onCreate after init and the listener, so it is null until onCreate has run;
	 * RunExample reads it only after setup().
	 */
	public DiyiboUser user;
	public DiyiboPay pay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The singleton is initialised with this activity before the listener is set or either
		// plug-in is built.
		U8SDK.getInstance().init(this);
		U8SDK.getInstance().setSDKListener(new DefaultU8SDKListener() {
			@Override
			public void onResult(int code, String msg) {
				System.out.println("[game] onResult(" + code + ", " + msg + ")");
			}

			@Override
			public void onLoginResult(String token) {
				System.out.println("[game] onLoginResult(" + token + ")");
			}

			@Override
			public void onSwitchAccount(String token) {
				System.out.println("[game] onSwitchAccount(" + token + ")");
			}

			@Override
			public void onLogout() {
				System.out.println("[game] onLogout()");
			}

			@Override
			public void onServerLog(String msg) {
				System.out.println("[game] onServerLog(" + msg + ")");
			}
		});
		user = new DiyiboUser(this);
		pay = new DiyiboPay(this);
		// Forwarded last, so both plug-ins already exist when the SDK handles onCreate.
		U8SDK.getInstance().onCreate();
	}

	@Override
	protected void onStart() {
		super.onStart();
		U8SDK.getInstance().onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		U8SDK.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		U8SDK.getInstance().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		U8SDK.getInstance().onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		U8SDK.getInstance().onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		U8SDK.getInstance().onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		U8SDK.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		U8SDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		U8SDK.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		// There is no super call, so the framework's default back handling, which would finish the
		// activity, never runs. Back goes to the singleton and then to the user plug-in, and the
		// game stays open unless one of them closes it.
		U8SDK.getInstance().onBackPressed();
		user.onBackPressed();
	}
}
