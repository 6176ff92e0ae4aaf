/*
 * Checks two paths that activity events take into SDKDYB, using a Recorder set with
 * setActivityCallback that writes each event as a string for an in-order comparison. The first
 * test drives the real GameActivity through its controller. It reads InterfaceRecordManager.check
 * before and after, showing that the report follows which callbacks and interface ids have been
 * recorded. The second test calls SDKDYB's methods directly before any callback is set, then
 * checks which queued events are replayed to the callback set later, and in what order.
 */
package com.dorrivan.integrate.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.manager.InterfaceRecordManager;
import com.template.evvavio.GameTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The game's activity events reach SDKDYB's activity callback, the queue before it is set, the integration report. */
public class LifecycleTest extends GameTest {

	/** A channel's activity callback that writes down each event. */
	static class Recorder extends ActivityListenerAdapter {
		final List<String> events = new ArrayList<String>();

		/**
		 * A null bundle is written as "create null", so the replay check can tell whether the
		 * saved state reached the callback.
		 */
		@Override public void onCreate(Bundle state) { events.add("create " + (state == null ? null : state.getString("k"))); }
		@Override public void onStart() { events.add("start"); }
		@Override public void onResume() { events.add("resume"); }
		@Override public void onPause() { events.add("pause"); }
		@Override public void onStop() { events.add("stop"); }
		@Override public void onRestart() { events.add("restart"); }
		@Override public void onDestroy() { events.add("destroy"); }
		@Override public void onNewIntent(Intent intent) { events.add("newIntent " + intent.getAction()); }
		@Override public void onActivityResult(int request, int result, Intent data) { events.add("result " + request); }
		@Override public void onRequestPermissionsResult(int request, String[] permissions, int[] grants) { events.add("permissions " + request); }
		@Override public void onSaveInstanceState(Bundle state) { events.add("save"); }
		@Override public void onConfigurationChanged(Configuration config) { events.add("config"); }
		@Override public void onBackPressed() { events.add("back"); }
	}

	@Test
	public void gameEventsReachTheChannelAndTheReportFollowsThem() throws Exception {
		startGame();
		// Right after start, with no login and no pause yet, the report names the login call and
		// the pause and restart callbacks as missing, and does not name init, resume or the switch
		// listener.
		String report = InterfaceRecordManager.check();
		assertTrue(report, report.contains("1、") && report.contains("未调用登录接口: DYBSDK.login")
				&& report.contains("未回调生命周期：onPause") && report.contains("未回调生命周期：onRestart"));
		assertFalse(report, report.contains("DYBSDK.initSDK") || report.contains("onResume") || report.contains("switchListener"));

		Recorder channel = new Recorder();
		SDKDYB.getInstance().setActivityCallback(channel);
		// The controller's restart also runs start before resume, which is why the expected list
		// has start between restart and resume.
		controller.pause().stop().restart().resume().newIntent(new Intent("again"));
		game.startActivityForResult(new Intent("pick"), 7);
		// receiveResult answers the pending request started just above, so the callback gets
		// request code 7.
		shadowOf(game).receiveResult(new Intent("pick"), Activity.RESULT_OK, null);
		game.onRequestPermissionsResult(5, new String[] {"p"}, new int[] {0});
		game.onBackPressed();
		controller.pause().stop().destroy();
		assertEquals(Arrays.asList("pause", "stop", "restart", "start", "resume", "newIntent again", "result 7",
				"permissions 5", "back", "pause", "stop", "destroy"), channel.events);

		report = InterfaceRecordManager.check();
		assertFalse(report, report.contains("onPause") || report.contains("onStop") || report.contains("onRestart"));
		// Records APPLICATION and ids 0, 1, 2, 3, 5 and 7 by hand; together with the events driven
		// above, the report then gives its success line.
		for (int id : new int[] {InterfaceRecordManager.APPLICATION, 0, 1, 2, 3, 5, 7}) {
			InterfaceRecordManager.addRecord(id);
		}
		assertTrue(InterfaceRecordManager.check(), InterfaceRecordManager.check().contains("结果：接入正确"));
	}

	@Test
	public void eventsBeforeTheChannelCallbackAreReplayedInOrder() {
		SDKDYB sdk = SDKDYB.getInstance();
		sdk.setActivityCallback(new ActivityListenerAdapter());
		// Setting a callback and then null leaves SDKDYB with no callback, so the events sent
		// below are held for a later one.
		sdk.setActivityCallback(null);
		Bundle state = new Bundle();
		state.putString("k", "v");
		sdk.onCreate(state);
		sdk.onStart();
		sdk.onRequestPermissionsResult(5, new String[] {"p"}, new int[] {0});
		sdk.onResume();
		sdk.onPause();
		sdk.onStop();
		sdk.onRestart();

		Recorder channel = new Recorder();
		sdk.setActivityCallback(channel);
		// The replay puts the permissions result first, keeps the saved state "v" for create, and
		// leaves out restart.
		assertEquals(Arrays.asList("permissions 5", "create v", "start", "resume", "pause", "stop"), channel.events);
		Recorder next = new Recorder();
		sdk.setActivityCallback(next);
		// Once a callback has taken the held events, a callback set after it gets only the events
		// sent after it was set.
		sdk.onStart();
		assertEquals(Arrays.asList("start"), next.events);
	}
}
