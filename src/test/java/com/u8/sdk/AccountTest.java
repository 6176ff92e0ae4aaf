/*
 * Drives a logged-in game through switchLogin and logout and checks that each reaches the game as
 * a logout line. It then checks that the next login goes through the sign-in screen again instead
 * of giving back the earlier token. windowPassed runs before each new login because DYBSDK ignores
 * a login that comes within 3 s of the last.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.example.game.Phone;

import org.junit.Test;

/** Switching account and logging out reach the game as onLogout and drop the cached token. */
public class AccountTest extends U8JobTest {

	@Test
	public void switchSignsOutAndTheNextLoginSignsInAnew() throws Exception {
		String first = login();
		game.user.switchLogin();
		assertTrue(heard.toString(), hears("logout"));
		assertTrue(logged("HMS-stand-in", "sign out", 1));

		windowPassed("mLastLoginTime");
		game.user.login();
		assertTrue("a new sign-in, not the cached token", signIn());
		assertTrue(heard.toString(), Phone.until(() -> heard("login ") == 2, 5000));
		// The last heard line is the new login, and it must differ from the first login's line, so
		// a fresh token was issued rather than the cached one.
		assertNotEquals(first, heard.get(heard.size() - 1));
	}

	@Test
	public void logoutReachesTheGameAndDropsTheToken() throws Exception {
		login();
		game.user.logout();
		assertTrue(heard.toString(), hears("logout"));
		assertEquals(1, heard("logout"));

		windowPassed("mLastLoginTime");
		game.user.login();
		assertTrue("a new sign-in, not the cached token", signIn());
	}
}
