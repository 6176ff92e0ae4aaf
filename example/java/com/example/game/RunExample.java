package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.u8.sdk.PayParams;

import standin.StandInServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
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
			for (int i = 0; i < 20 && next == null; i++) {
				ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
				next = shadowOf(splash).getNextStartedActivity();
			}
			System.out.println("[phone] splash opened " + next.getComponent().getClassName());

			step("init");
			ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, next).setup();
			GameActivity game = controller.get();
			settle(3000);

			step("login");
			game.user.login();
			settle(500);
			answer(game, new Intent());
			settle(3000);

			step("submit role data (enter game)");
			game.user.submitExtraData(new JSONObject("{\"type\":\"enterServer\",\"roleId\":\"r1\",\"roleName\":\"Hero\","
					+ "\"roleLevel\":\"12\",\"vipLevel\":\"1\",\"moneyNum\":\"50\",\"zoneId\":\"1\",\"zoneName\":\"S1\","
					+ "\"corpsName\":\"Guild\",\"roleCreateTime\":\"1700000000\",\"chargeNum\":\"0\"}"));
			settle(2000);

			step("pay");
			PayParams pay = new PayParams();
			pay.setOrderID("game-order-1");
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
			game.pay.pay(pay);
			settle(3000);
			answer(game, new Intent());
			settle(1000);

			step("customer service");
			game.user.openServicePage(new JSONObject("{\"roleLevel\":\"12\",\"roleId\":\"r1\",\"roleName\":\"Hero\","
					+ "\"vipLevel\":\"1\",\"zoneName\":\"S1\",\"zoneId\":\"1\",\"chargeNum\":\"6\",\"entryType\":\"svip\"}"));
			settle(1000);
			printDialog();

			step("switch account");
			game.user.switchLogin();
			settle(2000);
			System.out.println("[game] logs in again");
			game.user.login();
			settle(500);
			answer(game, new Intent());
			settle(3000);

			step("logout");
			game.user.logout();
			settle(2000);

			step("exit");
			game.user.exit();
			settle(1000);
			Dialog exit = printDialog();
			System.out.println("[phone] the player answers cancel");
			click(exit.getWindow().getDecorView(), "取消");
			settle(500);
			System.out.println("[game] still running: " + !game.isFinishing());
			printSdkOutput();
		} finally {
			StandInServer.stop();
		}
	}

	private static void step(String name) {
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
		ShadowLog.clear();
	}

	/** Runs the main looper while the SDK's worker threads answer. */
	private static void settle(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The phone's part: returns the result of the screen the SDK started for a result. */
	private static void answer(Activity game, Intent data) {
		ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		if (started == null) {
			System.out.println("[phone] no screen was started for a result");
			return;
		}
		System.out.println("[phone] " + started.intent.getAction() + " (request " + started.requestCode + ") answered");
		shadowOf(game).receiveResult(started.intent, Activity.RESULT_OK, data);
	}

	private static Dialog printDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			StringBuilder text = new StringBuilder();
			collectText(dialog.getWindow().getDecorView(), text);
			System.out.println("[screen] dialog:" + text);
		}
		return dialog;
	}

	private static void collectText(View view, StringBuilder out) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectText(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	private static boolean click(View view, String text) {
		if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
			return view.performClick();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (click(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
