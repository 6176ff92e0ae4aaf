/*
 * Runs the whole example in one JUnit test under Robolectric. It starts the local server on port
 * 18765, opens the splash and follows its intent into GameActivity. It then calls each user and
 * pay method in turn, pumping the looper after each call and completing any screen started for a
 * result. step prints and clears the SDK's log tags before each heading, so each block of log
 * lines belongs to the step above it. The server is stopped in finally, whatever fails.
 */
package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.u8.sdk.PayParams;

import standin.StandInServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the example under Robolectric with the stand-in server and plays the phone's part: the
 * splash, then each job of the game once. Run: mvn -q test -Dtest=RunExample
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

	@Test
	public void run() throws Exception {
		StandInServer.start(18765);
		try {
			Application app = RuntimeEnvironment.getApplication();
			shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

			step("splash");
			Activity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
			Intent next = null;
			// Polls up to 20 times, idling 500 ms of looper time each round, so the splash gets up
			// to 10 s to start the next activity; the next line needs next to be non-null.
			for (int i = 0; i < 20 && next == null; i++) {
				ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
				next = shadowOf(splash).getNextStartedActivity();
			}
			System.out.println("[phone] splash opened " + next.getComponent().getClassName());

			step("init");
			// Built from the splash's intent so that GameActivity receives the same intent.
			// setup() runs create, start and resume, and GameActivity forwards each of them to
			// U8SDK.
			ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, next).setup();
			GameActivity game = controller.get();
			Phone.settle(3000);

			step("login");
			game.user.login();
			Phone.settle(500);
			// Completes whatever screen the login started for a result, returning an empty Intent
			// with RESULT_OK.
			Phone.answer(game, new Intent());
			Phone.settle(3000);

			step("submit role data (enter game)");
			game.user.submitExtraData(role("type", "enterServer"));
			Phone.settle(2000);

			step("pay");
			game.pay.pay(gems());
			Phone.settle(3000);
			// The checkout screen is answered the same way as sign-in: RESULT_OK with an empty
			// Intent.
			Phone.answer(game, new Intent());
			Phone.settle(1000);

			step("customer service");
			game.user.openServicePage(role("entryType", "svip"));
			Phone.settle(1000);
			printDialog();

			step("switch account");
			game.user.switchLogin();
			Phone.settle(2000);
			System.out.println("[game] logs in again");
			game.user.login();
			Phone.settle(500);
			Phone.answer(game, new Intent());
			Phone.settle(3000);

			step("logout");
			game.user.logout();
			Phone.settle(2000);

			step("exit");
			game.user.exit();
			Phone.settle(1000);
			Dialog exit = printDialog();
			System.out.println("[phone] the player answers cancel");
			// Presses the exit dialog's button by its label; the print below then shows whether
			// the activity is still alive.
			Phone.tap(exit, "取消");
			Phone.settle(500);
			System.out.println("[game] still running: " + !game.isFinishing());
			printSdkOutput();
		} finally {
			StandInServer.stop();
		}
	}

	/** The game's role payload (role r1, level 12, on server 1 "S1") with key set to value; null drops the key. */
	public static JSONObject role(String key, String value) throws Exception {
		JSONObject role = new JSONObject("{\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"vipLevel\":\"1\","
				+ "\"moneyNum\":\"50\",\"zoneId\":\"1\",\"zoneName\":\"S1\",\"corpsName\":\"Guild\","
				+ "\"roleCreateTime\":\"1700000000\",\"chargeNum\":\"6\",\"type\":\"enterServer\",\"entryType\":\"service\"}");
		// The key is removed first and put back only when value is non-null. role("type",
		// "enterServer") replaces type, and role("entryType", null) drops entryType; put returns
		// the same object.
		role.remove(key);
		return value == null ? role : role.put(key, value);
	}

	/** The game's pay for 60 gems (6 yuan) by role r1 on server 1. */
	public static PayParams gems() {
		PayParams pay = new PayParams();
		pay.setOrderID("game-order-1");
		// Price 6 at ratio 10 gives the 60 gems named in the product name.
		pay.setPrice(6);
		pay.setRatio(10);
		pay.setServerId("1");
		pay.setRoleId("r1");
		pay.setRoleName("Hero");
		pay.setRoleLevel(12);
		pay.setVip("1");
		pay.setCorpsName("Guild");
		pay.setExtension("gem_60");
		pay.setProductName("60 gems");
		return pay;
	}

	private static void step(String name) {
		// Flushes the previous step's SDK logs before printing the new heading, so the logs line
		// up with their step.
		printSdkOutput();
		System.out.println("\n==== " + name);
	}

	/** What the SDK logged under its own tags since the last step (myApp: DiyiboSDK's toasts). */
	private static void printSdkOutput() {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals("YHSDK") || item.tag.equals("DYBSDK") || item.tag.equals("myApp")) {
				System.out.println("[log " + item.tag + "] " + item.msg);
			}
		}
		// Cleared so that the next call prints only newer entries.
		ShadowLog.clear();
	}

	private static Dialog printDialog() {
		Dialog dialog = Phone.dialog();
		if (dialog != null) {
			System.out.println("[screen] dialog:" + Phone.text(dialog));
		}
		return dialog;
	}
}
