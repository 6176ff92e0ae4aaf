/*
 * Exercises the service-side calls on a started game: the customer-service dialog and page, and
 * svip, which becomes supported only after the page's vip query. Also covers isSupportMethod's
 * answers, the back key and the exit dialog. Confirming exit is expected to call System.exit, so
 * the test installs a SecurityManager that turns that call into an exception it can catch.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.dorrivan.achive.CsVipDialog;
import com.dorrivan.integrate.DYBSDK;
import com.example.game.Phone;
import com.example.game.RunExample;

import org.junit.Test;

import java.security.Permission;

/** Customer service, exit, isSupportMethod and the back key. */
public class ServiceTest extends U8JobTest {

	@Test
	public void customerServiceShowsTheParamsAndGivesThePageUrl() throws Exception {
		login();
		game.user.submitExtraData(RunExample.role("type", "enterServer"));
		game.user.openServicePage(RunExample.role("entryType", "service"));
		Dialog dialog = Phone.dialog();
		assertTrue(Phone.text(dialog), Phone.text(dialog).contains("调用客服接口")
				&& Phone.text(dialog).contains("position:2;serverId:1;serverName:S1;roleId:r1;roleName:Hero;roleLevel:12"));
		assertTrue(Phone.tap(dialog, "知道了"));
		// Before the page has run its vip query, svip is still unsupported.
		assertFalse(game.user.isSupportMethod("svip"));

		// callCustomerService starts a view intent rather than a dialog. Its URL carries the role
		// name in customer_fields and ends with the channel's userId as partnerid.
		DYBSDK.callCustomerService(game);
		Intent page = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		String url = page.getDataString();
		assertTrue(url, url.startsWith("https://cs.example/chat/h5/v2/index.html?sysnum=")
				&& page.getData().getQueryParameter("customer_fields").contains("\"customField2\":\"Hero\"")
				&& url.endsWith("&partnerid=" + U8SDK.getInstance().channelInfo.getString("userId")));

		// the page's vip query: a level-12 role is a vip, so svip is supported and opens the vip page
		assertTrue(Phone.until(() -> game.user.isSupportMethod("svip"), 5000));
		game.user.openServicePage(RunExample.role("entryType", "svip"));
		assertTrue(Phone.dialog() instanceof CsVipDialog);
	}

	@Test
	public void supportedMethodsAndTheBackKey() throws Exception {
		startGame();
		assertTrue(game.user.isSupportMethod("login"));
		assertTrue(game.user.isSupportMethod("switchLogin"));
		assertFalse(game.user.isSupportMethod("share"));
		assertFalse(game.user.isSupportMethod("service")); // no customer-service component in plugin_config.xml
		assertFalse(game.user.isSupportMethod("svip"));

		game.user.onBackPressed(); // reaches DYBSDK, whose channel does nothing with it: the game stays
		// The back key logs under DYB_SDK, with an underscore, a tag distinct from the DYBSDK tag
		// used elsewhere.
		assertEquals(1, logs("DYB_SDK", "dyb_onBackPressed"));
		assertFalse(game.isFinishing());
	}

	@Test
	public void exitAsksAndOnlyConfirmQuits() throws Exception {
		startGame();
		game.user.exit();
		assertTrue(Phone.until(() -> Phone.dialog() != null && Phone.text(Phone.dialog()).contains("您确定要退出游戏?"), 5000));
		assertTrue(Phone.tap(Phone.dialog(), "取消"));
		// Cancel closes the dialog and leaves the game running.
		assertNull(Phone.dialog());
		assertFalse(game.isFinishing());

		game.user.exit();
		assertTrue(Phone.until(() -> Phone.dialog() != null && Phone.text(Phone.dialog()).contains("您确定要退出游戏?"), 5000));
		// The previous manager is kept so the finally block can restore it; a throwing manager
		// left installed would also block every later exit in the same JVM.
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			Phone.tap(Phone.dialog(), "确定");
			// Reached only if tapping confirm returns without trying to exit.
			fail("confirm did not quit");
		} catch (SecurityException e) {
			// Status 0 means confirm asks for a normal exit.
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
		// The activity is already finishing, so finish ran before the blocked exit call threw.
		assertTrue(game.isFinishing());
	}
}
