/*
 * Submits role data through game.user.submitExtraData and reads the SDK's log tags to see where
 * each payload went: DYBSDK for the integration server, YHSDK for the channel server and the HMS
 * tag for the player service. Each test first waits with logged for the expected count. It then
 * settles and checks exact counts, so an extra request would fail it. Covers routing by type,
 * refusal of a payload without roleId, and the repeating online report.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.game.Phone;
import com.example.game.RunExample;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Role data of each type reaches the integration server, the channel server and the player service. */
public class RoleDataTest extends U8JobTest {

	@Test
	public void eachTypeReachesBothServersAndThePlayerService() throws Exception {
		login();
		for (String type : new String[] {"enterServer", "register", "levelUp", "exit"}) {
			game.user.submitExtraData(RunExample.role("type", type));
		}
		// integration server: enter -> api/enterGame, level up and exit -> api/uploadUser, create -> neither
		assertTrue(logged("DYBSDK", "api/enterGame complete:", 1));
		assertTrue(logged("DYBSDK", "api/uploadUser complete:", 2));
		// channel server: enter 3, create 2, exit 5 (level up goes to the channel's level report)
		for (String dataType : new String[] {"3", "2", "5"}) {
			assertTrue(dataType, logged("YHSDK", "\"dataType\":\"" + dataType + "\"", 1));
		}
		// All four types, register included, are saved with the player service, each carrying area
		// S1 and rank 12 from RunExample.role.
		assertTrue(logged("HMS-stand-in", "saved: area=S1 rank=12", 4));
		Phone.settle(300);
		// The exact counts after settling rule out duplicates: one enterGame for the single entry,
		// and two uploadUser for level up plus exit.
		assertEquals(1, logs("DYBSDK", "api/enterGame complete:"));
		assertEquals(2, logs("DYBSDK", "api/uploadUser complete:"));
		// Three submitExtraY results, for enter, create and exit, matching the three dataType
		// lines above.
		assertEquals(3, logs("YHSDK", "submitExtraY result:"));
	}

	@Test
	public void aPayloadWithoutARequiredKeyIsRefused() throws Exception {
		login();
		game.user.submitExtraData(RunExample.role("roleId", null));
		// The missing roleId reaches the game as a logged JSONException, and none of the three
		// destinations below may receive anything.
		assertTrue(heard.toString(), hears("log org.json.JSONException: No value for roleId"));
		Phone.settle(500);
		assertEquals(0, logs("DYBSDK", "setData"));
		assertEquals(0, logs("YHSDK", "submitExtraY"));
		assertEquals(0, logs("HMS-stand-in", "saved"));

		// chargeNum is needed only for an entry's customer-service total: a level-up goes without it
		game.user.submitExtraData(RunExample.role("chargeNum", null).put("type", "levelUp"));
		assertTrue(logged("DYBSDK", "api/uploadUser complete:", 1));
	}

	@Test
	public void onlineReportRepeatsOnceAMinuteFromTheLastEntryUntilExit() throws Exception {
		login();
		game.user.submitExtraData(RunExample.role("type", "enterServer"));
		game.user.submitExtraData(RunExample.role("type", "enterServer"));
		assertTrue(logged("YHSDK", "reportUserOnline params", 2));
		// Advancing the main looper by 60 s fires the repeat once. The two entries already gave
		// two reports, so a single timer counted from the last entry makes three, where two timers
		// would make four.
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		Phone.settle(500);
		assertEquals(3, logs("YHSDK", "reportUserOnline params"));

		game.user.submitExtraData(RunExample.role("type", "exit"));
		Phone.settle(300);
		// A further 120 s of looper time would add two reports if the repeat were still scheduled;
		// the count staying at 3 shows that exit stopped it.
		ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
		Phone.settle(500);
		assertEquals(3, logs("YHSDK", "reportUserOnline params"));
	}
}
