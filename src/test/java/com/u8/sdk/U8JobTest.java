/*
 * Base for the jobs' tests, adding helpers to GameTest. They count and await log lines under a
 * tag, count the lines the game heard by prefix, answer the sign-in screen, and rewind DYBSDK's
 * static throttle clocks. logged polls logs for up to 5 s, so tests use it to wait and then check
 * exact counts with logs after settling.
 */
package com.u8.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorrivan.integrate.DYBSDK;
import com.example.game.Phone;
import com.template.evvavio.GameTest;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/** What the jobs' tests share: the SDK's log lines, the sign-in screen, DYBSDK's clock. */
abstract class U8JobTest extends GameTest {

	/** How many lines logged under tag contain part. */
	static long logs(String tag, String part) {
		return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(part)).count();
	}

	/** Waits until count lines logged under tag contain part. */
	static boolean logged(String tag, String part, int count) throws InterruptedException {
		return Phone.until(() -> logs(tag, part) >= count, 5000);
	}

	/** How many lines the game heard start with prefix. */
	long heard(String prefix) {
		return heard.stream().filter(line -> line.startsWith(prefix)).count();
	}

	/** Answers the sign-in screen once it is started; false when none is. */
	boolean signIn() throws InterruptedException {
		Phone.until(() -> shadowOf(game).peekNextStartedActivityForResult() != null, 2000);
		// The result of until is ignored: if the wait timed out, answer finds no screen and
		// returns null, which becomes false.
		return Phone.answer(game, new Intent()) != null;
	}

	/** Moves DYBSDK's last login or pay time (field) 3 s back, as if its throttle's window had passed. */
	static void windowPassed(String field) throws Exception {
		Field time = DYBSDK.class.getDeclaredField(field);
		time.setAccessible(true);
		// The fields are static, hence the null target; moving the stored time back 3000 ms makes
		// the next call look 3 s later to DYBSDK's check.
		time.setLong(null, time.getLong(null) - 3000);
	}
}
