/*
 * Checks that real-name status flows from YHSDK to the game after a GameTest login; every callback
 * adds a line to heard, and hears waits until a line with a given prefix appears. The first test
 * also starts RealNameActivity and reads its url. The second test feeds channel statuses through
 * ongetRealNameResult, first while logging in and then after registration, and compares the types
 * the game got, in order.
 */
package com.dorrivan.integrate.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorrivan.integrate.DYBSDK;
import com.dorrivan.integrate.api.UserManager;
import com.dorrivan.integrate.callback.GameRealNameCallBack;
import com.dorrivan.integrate.callback.GameRealNameInfoCallBack;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.ui.RealNameActivity;
import com.example.game.Phone;
import com.template.evvavio.GameTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.stream.Collectors;

/** Real name, and SDKImpl's real-name types, through the joined program after login. */
public class RealNameTest extends GameTest {

	/**
	 * Adds "registered <type>" to heard, which is how the second test reads the registered types
	 * in order.
	 */
	private final GameRealNameCallBack registered = type -> heard.add("registered " + type);

	@Test
	public void realNameReachesTheGame() throws Exception {
		startGame();
		assertFalse(SDKImpl.getInstance().isSupportRealName()); // nobody has logged in yet
		login();
		DYBSDK.registerRealName(game, registered);
		assertTrue(heard.toString(), hears("registered 1")); // the phone's player is an adult
		DYBSDK.getRealNameInfo(game, new GameRealNameInfoCallBack() {
			@Override
			public void getRealNameInfoSuccess(String type) {
				heard.add("info " + type);
			}

			@Override
			public void getRealNameInfoFail() {
				heard.add("info fail");
			}
		});
		assertTrue(heard.toString(), hears("info fail")); // SDKImpl: this channel sets no real-name limit
		YHSDK.getInstance().realNameAuth();
		Intent page;
		// Started intents with no component are skipped until the page's own intent is reached.
		do {
			page = shadowOf(game).getNextStartedActivity();
		} while (page != null && page.getComponent() == null);
		assertEquals(RealNameActivity.class.getName(), page.getComponent().getClassName());
		String url = page.getStringExtra("url");
		assertTrue(url, url.contains("uid=" + YHSDK.getInstance().getUToken().getSdkUserID()) && url.contains("cid=10"));
	}

	@Test
	public void channelStatusesMapToRealNameTypes() throws Exception {
		login();
		heard.clear();
		// while logging in, the channel's status leads to the server login with the mapped type
		YHSDK.getInstance().ongetRealNameResult(3, "");
		assertTrue(Phone.until(() -> "2".equals(UserManager.getInstance().getRealNameType()), 5000));
		assertTrue(heard.toString(), hears("login "));
		YHSDK.getInstance().ongetRealNameResult(-1, "refused");
		assertTrue(heard.toString(), hears("result 5 ") && hears("logout"));
		assertTrue(ShadowToast.showedToast("refused"));

		// registration answers the game with the type instead
		DYBSDK.registerRealName(game, registered);
		hears("registered 1");
		// After the "1" from registration, these six statuses leave five types: 0, 2, 3 and 4 give
		// 0, 4, 2 and 3, and the last two statuses give a single 4.
		for (int status : new int[] {0, 2, 3, 4, 5, -1}) {
			YHSDK.getInstance().ongetRealNameResult(status, "");
		}
		// Lets every answer arrive before the list is read.
		Phone.settle(200);
		assertEquals(Arrays.asList("1", "0", "4", "2", "3", "4"), heard.stream().filter(h -> h.startsWith("registered "))
				.map(h -> h.substring(11)).collect(Collectors.toList()));
	}
}
