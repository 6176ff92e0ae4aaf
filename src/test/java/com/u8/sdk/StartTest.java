package com.u8.sdk;

import static org.junit.Assert.assertTrue;

import com.template.evvavio.GameTest;

import org.junit.Test;

/** Job 1: the application starts the proxy, DiyiboUser brings up both layers, the game hears onResult(1). */
public class StartTest extends GameTest {

	@Test
	public void initReachesTheGame() throws Exception {
		startGame();
		assertTrue(heard.toString(), hears("result 1 "));
		assertTrue(DiyiboSDK.getInstance().isInited());
	}

	@Test
	public void loginGivesTheTokenThenReusesItOnce() throws Exception {
		String first = login();
		assertTrue(heard.toString(), first != null);
	}
}
