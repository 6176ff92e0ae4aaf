/*
 * Calls YHSDK's AuthTask.onPostExecute directly with UTokens built by token, after EvvaVioUser's
 * userPlugin field is set to null, so the task reads each token's real-name status and switch
 * itself. The game's registered callback adds to heard. The test checks the page that starts, the
 * single type sent and the error toast.
 */
package com.evvavio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorrivan.integrate.DYBSDK;
import com.evvavio.sdk.plugin.EvvaVioUser;
import com.evvavio.sdk.ui.RealNameActivity;
import com.evvavio.sdk.verify.UToken;
import com.example.game.Phone;
import com.template.evvavio.GameTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** YHSDK's AuthTask: the verified token's real-name status and the server's switch. */
public class YHSDKTest extends GameTest {

	@Test
	public void authTaskRealNameBranches() throws Exception {
		startGame();
		// a user plug-in without "getRealName" (none at all here): AuthTask reads the status itself
		Field plugin = EvvaVioUser.class.getDeclaredField("userPlugin");
		plugin.setAccessible(true);
		plugin.set(EvvaVioUser.getInstance(), null);
		DYBSDK.registerRealName(game, type -> heard.add("registered " + type));
		// AuthTask is an inner class, so it is created from the YHSDK instance.
		YHSDK.AuthTask task = YHSDK.getInstance().new AuthTask();

		task.onPostExecute(token(0, 1)); // not verified and forced: the real-name page
		Intent page = shadowOf(game).getNextStartedActivity();
		assertEquals(RealNameActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("uid=u0"));

		task.onPostExecute(token(2, 1)); // verified: the status goes on, the switch aside
		task.onPostExecute(token(7, 0)); // unknown: an error
		Phone.settle(200);
		// Status 2 with the switch on gives type 4, and status 7 gives no type, so exactly one
		// registered line is heard.
		assertTrue(heard.toString(), heard.contains("registered 4") && heard.stream().filter(h -> h.startsWith("registered")).count() == 1);
		assertTrue(ShadowToast.showedToast("接口错误:其它情况"));
		assertNull(shadowOf(game).getNextStartedActivity()); // no second page
	}

	/**
	 * User id and token are "u" and "t" followed by the status, so the page's url shows which
	 * token opened it, e.g. uid=u0 for status 0.
	 */
	private static UToken token(int status, int open) {
		UToken token = new UToken();
		token.setSuc(true);
		token.setSdkUserID("u" + status);
		token.setToken("t" + status);
		token.setRealNameAuthStatus(status);
		token.setOpenRealNameAuth(open);
		return token;
	}
}
