/*
 * Helpers that let a Robolectric test drive the device side. until and settle pump the main looper
 * with 20 ms sleeps, so work posted from background threads gets run. answer completes the latest
 * screen started for a result with RESULT_OK. dialog, text and tap find the showing dialog, read
 * its text depth-first and press a button by its label.
 */
package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Plays the phone's part under Robolectric: runs its main loop, answers screens, reads and taps dialogs. */
public class Phone {

	/** Runs the main looper while the SDK's worker threads answer. */
	public static void settle(long millis) throws InterruptedException {
		// A condition that never holds makes until run for the whole span; for example,
		// settle(500) makes about 25 passes of idle plus a 20 ms sleep.
		until(() -> false, millis);
	}

	/** Runs the main looper until done answers true or the time is up; answers done's last word. */
	public static boolean until(BooleanSupplier done, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		// The condition is checked before each pass, so one that is already true skips the loop
		// entirely.
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// One more idle after the loop runs whatever arrived during the final sleep, and the
		// condition is asked again so the answer reflects that work.
		shadowOf(Looper.getMainLooper()).idle();
		return done.getAsBoolean();
	}

	/** Returns the result of the screen the SDK started for a result (sign-in, checkout); null when none was. */
	public static Intent answer(Activity game, Intent data) {
		// Takes the next queued start-for-result, so each call consumes one; a second call with
		// nothing new queued answers null.
		ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		if (started == null) {
			System.out.println("[phone] no screen was started for a result");
			return null;
		}
		System.out.println("[phone] " + started.intent.getAction() + " (request " + started.requestCode + ") answered");
		// Delivers RESULT_OK with data to the game's onActivityResult, which GameActivity forwards
		// to U8SDK.
		shadowOf(game).receiveResult(started.intent, Activity.RESULT_OK, data);
		return started.intent;
	}

	/** The dialog on the screen, or null. */
	public static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog may already be dismissed, so only a showing one is returned.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Every text of a dialog's views, each in brackets. */
	public static String text(Dialog dialog) {
		StringBuilder out = new StringBuilder();
		collectText(dialog.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collectText(View view, StringBuilder out) {
		// Empty texts are skipped, so an empty field adds nothing; the order is depth-first, with
		// parents before children.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectText(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** Taps the dialog's button that reads text; false when it has none. */
	public static boolean tap(Dialog dialog, String text) {
		return click(dialog.getWindow().getDecorView(), text);
	}

	private static boolean click(View view, String text) {
		// The first shown Button whose label equals text exactly decides the result, because its
		// performClick answer is returned as is. A matching button with no click listener
		// therefore answers false and ends the search.
		if (view instanceof Button && view.isShown() && text.contentEquals(((Button) view).getText())) {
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
