/*
 * Covers the start of a session. Init reports result 1, and login delivers a token that one
 * following login reuses. Further logins within 3 s are ignored, a failed login gives result 5 and
 * then logout, and every call is refused before init. windowPassed clears DYBSDK's login throttle
 * between logins, and the sign-in screen is answered with signIn or Phone.answer.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dorrivan.integrate.network.HttpUrl;
import com.example.game.Phone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Init and login, with DiyiboSDK's states and DYBSDK's init gate and login throttle. */
public class StartTest extends U8JobTest {

	@Test
	public void initReachesTheGame() throws Exception {
		startGame();
		assertTrue(heard.toString(), hears("result 1 "));
		assertTrue(DiyiboSDK.getInstance().isInited());
	}

	@Test
	public void loginGivesTheTokenThenReusesItOnce() throws Exception {
		// login returns the heard line "login <token>", so removing the prefix leaves the bare
		// token.
		String token = login().substring("login ".length());
		assertTrue(heard.toString(), heard.contains("result 4 token=" + token));

		game.user.login(); // the cached token, DYBSDK not asked
		assertEquals(2, heard("login " + token));
		// Reusing the cached token starts no sign-in screen.
		assertNull(shadowOf(game).getNextStartedActivityForResult());

		game.user.login(); // DYBSDK again, but within 3 s of the last login: ignored
		Phone.settle(300);
		assertNull(shadowOf(game).getNextStartedActivityForResult());
		// Still two: the ignored login neither reaches the game nor starts the sign-in screen.
		assertEquals(2, heard("login "));

		windowPassed("mLastLoginTime");
		game.user.login();
		assertTrue(signIn());
		assertTrue(heard.toString(), Phone.until(() -> heard("login ") == 3, 5000));
		// The third login went through sign-in again, so its token differs from the first.
		assertFalse(heard.toString(), heard.get(heard.size() - 1).endsWith(token));
	}

	@Test
	public void failedLoginGivesFiveThenLogout() throws Exception {
		startGame();
		// Nothing is expected to listen on port 1 of the loopback address, so the server check
		// after sign-in fails and the login cannot complete.
		HttpUrl.getInstance().setUrl("http://127.0.0.1:1/"); // the integration server out of reach
		game.user.login();
		assertTrue(signIn());
		assertTrue(heard.toString(), hears("logout"));
		// Result 5 must come before logout in the order the game heard them.
		assertTrue(heard.toString(), heard.indexOf("result 5 ") >= 0 && heard.indexOf("result 5 ") < heard.indexOf("logout"));
		assertEquals(0, heard("login "));

		heard.clear(); // the phone's sign-in screen returns no result
		windowPassed("mLastLoginTime");
		game.user.login();
		Phone.until(() -> shadowOf(game).peekNextStartedActivityForResult() != null, 2000);
		// A null answer, as from a screen closed without data, must still end in result 5 and then
		// logout.
		assertTrue(Phone.answer(game, null) != null);
		assertTrue(heard.toString(), hears("result 5 ") && hears("logout"));
	}

	@Test
	public void callsBeforeInitAreRefused() throws Exception {
		// A bare activity on which initSDK never ran, so both gates stay shut.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new DiyiboPay(activity).pay(new PayParams()); // DiyiboSDK's own gate
		// DiyiboSDK's own gate reports the refused pay to the game as result 11.
		assertEquals(heard.toString(), 1, heard("result 11 "));

		DiyiboSDK sdk = DiyiboSDK.getInstance(); // then DYBSDK's: no initSDK has run
		sdk.login(activity);
		sdk.switchLogin(activity);
		sdk.logout(activity);
		sdk.exit(activity);
		Phone.settle(200);
		assertTrue(ShadowToast.showedToast("SDK尚未初始化！"));
		// Four toasts, one for each refused call.
		assertEquals(4, ShadowToast.shownToastCount());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertNull(Phone.dialog());
		// The result 11 from pay is the only line the game heard: none of the four later calls
		// reached it.
		assertEquals(heard.toString(), 1, heard.size());
	}
}
