/*
 * Runs the channel layer with EvvaVioUser's userPlugin field set to null. One test installs a
 * proxy listener on YHSDK that writes each call into heard as "channel <method> <first argument>".
 * It then logs in through the simulated account dialog, switches accounts and logs out. The other
 * test submits four role types and waits for the toast that names each type's report, checking the
 * RecordGameTime and UConfigs flags along the way.
 */
package com.evvavio.sdk.plugin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvavio.sdk.IYHActivitySDKListener;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.bean.UConfigs;
import com.evvavio.sdk.utils.record.RecordGameTime;
import com.evvavio.sdk.verify.UToken;
import com.example.game.Phone;
import com.example.game.RunExample;
import com.template.evvavio.GameTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

/** The channel layer with no user plug-in, and EvvaVioUser's submit types. */
public class EvvaVioUserTest extends GameTest {

	private void startWithoutUserPlugin() throws Exception {
		startGame();
		// no type-1 plug-in, as a channel config without a user plug-in line leaves EvvaVioUser
		Field plugin = EvvaVioUser.class.getDeclaredField("userPlugin");
		plugin.setAccessible(true);
		plugin.set(EvvaVioUser.getInstance(), null);
	}

	@Test
	public void simulatedLoginSwitchAndLogoutAnswer() throws Exception {
		startWithoutUserPlugin();
		// what the channel tells its listeners, as "channel <method> <first argument>"
		YHSDK.getInstance().setSDKListener((IYHActivitySDKListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {IYHActivitySDKListener.class}, (proxy, method, args) -> {
					// Object's own methods are answered here so that the proxy works in equals and
					// hashCode checks: it is equal only to itself, hashes to 0, and returns a
					// fixed string for toString.
					if (method.getDeclaringClass() == Object.class) {
						return method.getName().equals("equals") ? (Object) (proxy == args[0])
								: method.getName().equals("hashCode") ? (Object) 0 : "channel listener";
					}
					// A UToken is written as its user id, no arguments as an empty string, and any
					// other argument as it is.
					Object first = args == null ? "" : args[0] instanceof UToken ? ((UToken) args[0]).getUserID() : args[0];
					heard.add("channel " + method.getName() + " " + first);
					return null;
				}));
		game.user.login();
		assertTrue(Phone.until(() -> Phone.dialog() != null && Phone.text(Phone.dialog()).contains("请输入账号"), 5000));
		Phone.tap(Phone.dialog(), "确定"); // the account field reads testToken54
		// The dialog's token, the user id 54 and result 4 all reach the channel listener.
		assertTrue(heard.toString(), hears("channel onLoginResult testToken54") && hears("channel onAuthResult 54")
				&& hears("channel onResult 4"));

		game.user.switchLogin();
		assertTrue(heard.toString(), hears("channel onSwitchAccount") && hears("logout"));
		heard.clear();
		game.user.logout();
		assertTrue(heard.toString(), hears("channel onLogout") && hears("logout"));
	}

	@Test
	public void submitTypesReachTheirReports() throws Exception {
		startWithoutUserPlugin();
		JSONObject role = RunExample.role("type", null);
		// the game's type -> SDKImpl's submit type -> EvvaVioUser's data type, named by its report
		String[][] cases = {{"enterServer", "进入游戏"}, {"register", "创建角色"}, {"levelUp", "角色升级"}, {"exit", "退出游戏"}};
		for (String[] c : cases) {
			// put changes role in place and returns it, so each case sends the same object with a
			// new type.
			game.user.submitExtraData(role.put("type", c[0]));
			// String.valueOf turns a null latest toast into "null", so the check does not throw
			// before any toast has shown.
			assertTrue(c[0] + ": " + ShadowToast.getTextOfLatestToast(), Phone.until(
					() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(c[1] + "时提交用户信息"), 5000));
			if (c[0].equals("enterServer")) {
				assertTrue(RecordGameTime.isLogined && UConfigs.isInTheGame); // play time and online reports started
			}
		}
		assertFalse(RecordGameTime.isLogined); // exit ended the play time
	}
}
