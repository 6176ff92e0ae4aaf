/*
 * Robolectric test that loads the game's shipped components, calls the rest of DYBSDK's static API
 * and checks that nothing visible follows. No new dialog, toast or started activity may appear,
 * and only the wx check's failure callback reaches the game. It then confirms that the pay checks
 * still toast on blank arguments.
 */
package com.dorrivan.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.ShareParams;
import com.dorrivan.integrate.callback.GameAntiAddictionCallBack;
import com.dorrivan.integrate.callback.GameInviteCallBack;
import com.dorrivan.integrate.callback.GamePariseCallBack;
import com.dorrivan.integrate.callback.GameShareCallBack;
import com.example.game.Phone;
import com.template.evvavio.GameTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The rest of DYBSDK with the shipped components: the channel's answers, nothing shown or sent without a share component. */
public class DybsdkRestTest extends GameTest {

	@Test
	public void restOfDybsdkGoesToTheShippedComponents() throws Exception {
		startGame();
		// Lets startup finish; the dialog, toast and activity state it leaves become the baseline.
		Phone.settle(300);
		shadowOf(game).clearNextStartedActivities();
		// Kept to prove, by identity, that no call below opens a newer dialog.
		Dialog shown = ShadowDialog.getLatestDialog();
		ShadowToast.reset();
		List<String> heardByGame = new ArrayList<String>();

		assertFalse(DYBSDK.isLoginByQQ());
		assertFalse(DYBSDK.isSupportForum());
		DYBSDK.openForum(game);
		DYBSDK.setFloatVisible(true);
		// Empty anonymous callbacks, so nothing here records what the channel might report through
		// them.
		DYBSDK.antiAddiction(game, new GameAntiAddictionCallBack() {
		});
		DYBSDK.checkWxAuth(() -> heardByGame.add("wx failed"));
		HashMap<String, String> extra = new HashMap<String, String>();
		extra.put("gift", "g1");
		DYBSDK.expandablePay(game, extra);
		DYBSDK.qzonePay(game, "1", "r1");
		DYBSDK.share(game, new ShareParams(), new GameShareCallBack() {
		});
		DYBSDK.invite(game, new InviteParams(), new GameInviteCallBack() {
		});
		DYBSDK.parise(game, new PariseParams(), new GamePariseCallBack() {
		});
		DYBSDK.launchMarket(game);
		// One settle after all the calls catches anything they posted to the main thread.
		Phone.settle(300);
		assertSame(shown, ShadowDialog.getLatestDialog());
		assertEquals(0, ShadowToast.shownToastCount());
		assertNull(shadowOf(game).getNextStartedActivity());
		assertEquals(Arrays.asList("wx failed"), heardByGame); // the channel has no such check

		// The pay component still gets only checked parameters.
		DYBSDK.expandablePay(game, null);
		// Polled because the toast may arrive after the call returns.
		assertTrue(Phone.until(() -> "参数不能为空！".equals(ShadowToast.getTextOfLatestToast()), 5000));
		DYBSDK.qzonePay(game, "", "r1");
		assertTrue(Phone.until(() -> "请传入大区ID！".equals(ShadowToast.getTextOfLatestToast()), 5000));
	}
}
