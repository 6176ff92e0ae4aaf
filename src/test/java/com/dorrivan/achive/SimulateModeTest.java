/*
 * Robolectric tests of DYBSDK's own simulated dialogs, which appear when no channel component is
 * loaded. startSimulated starts the game and clears the components' adapters by reflection. Each
 * test then drives the dialogs through Phone's helpers, checks toasts by prefix and reads what the
 * game's listener heard. The last test builds a SimulateDialog directly on a plain activity.
 */
package com.dorrivan.achive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.dorrivan.integrate.DYBSDK;
import com.dorrivan.integrate.helper.UploadServer;
import com.dorrivan.integrate.manager.DYBCsComponent;
import com.dorrivan.integrate.manager.DYBPyComponent;
import com.dorrivan.integrate.manager.DYBUserComponent;
import com.example.game.Phone;
import com.example.game.RunExample;
import com.template.evvavio.GameTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** DYBSDK's own test dialogs when no channel component is configured, and their buttons by type. */
public class SimulateModeTest extends GameTest {

	/** Starts the game, then leaves the components without adapters, as a config without plugin lines does. */
	private void startSimulated() throws Exception {
		startGame();
		// Clears every field whose name ends in "Component", except one typed as the component's
		// own class. That spares a field holding the singleton itself while dropping what it
		// delegates to.
		for (Object component : new Object[] {DYBUserComponent.getInstance(), DYBPyComponent.getInstance(), DYBCsComponent.getInstance()}) {
			for (Field field : component.getClass().getDeclaredFields()) {
				if (field.getName().endsWith("Component") && !field.getType().equals(component.getClass())) {
					field.setAccessible(true);
					field.set(component, null);
				}
			}
		}
		assertTrue(DYBPyComponent.getInstance().isSimulate());
	}

	private static boolean toasted(String prefix) throws InterruptedException {
		// Polls for up to 5000 ms and looks only at the latest toast, so a match that is followed
		// by another toast is missed.
		return Phone.until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(prefix), 5000);
	}

	/** Types the texts into the dialog's fields, in order. */
	private static void type(Dialog dialog, String... texts) {
		List<EditText> fields = new ArrayList<EditText>();
		// Fields are collected depth-first in view order, so text i goes to the i-th EditText.
		// Passing more texts than there are fields throws IndexOutOfBoundsException.
		collect(dialog.getWindow().getDecorView(), fields);
		for (int i = 0; i < texts.length; i++) {
			fields.get(i).setText(texts[i]);
		}
	}

	private static void collect(View view, List<EditText> fields) {
		if (view instanceof EditText) {
			fields.add((EditText) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), fields);
			}
		}
	}

	@Test
	public void loginRoleDataPayAndLogoutDialogs() throws Exception {
		startSimulated();
		game.user.login();
		Dialog login = Phone.dialog();
		assertTrue(Phone.tap(login, "登录"));
		assertTrue(toasted("请输入账号"));
		assertSame(login, Phone.dialog());
		type(login, "player1");
		Phone.tap(login, "登录");
		assertTrue(heard.toString(), hears("login "));
		assertNull(Phone.dialog());

		// Role data: one dialog a submit type, "知道了" only; level-up is a toast; an empty field is refused.
		String[][] types = {{"enterServer", "进入游戏"}, {"register", "创建角色"}, {"exit", "退出游戏"}};
		for (String[] submit : types) {
			game.user.submitExtraData(RunExample.role("type", submit[0]));
			Dialog data = Phone.dialog();
			// The dialog title carries the type's display name; for example, register shows 创建角色.
			assertTrue(Phone.text(data), Phone.text(data).contains("提交信息接口测试(" + submit[1] + ")") && Phone.text(data).contains("r1"));
			assertFalse(Phone.tap(data, "取消"));
			assertTrue(Phone.tap(data, "知道了"));
		}
		game.user.submitExtraData(RunExample.role("type", "levelUp"));
		assertTrue(toasted("角色升级提交数据"));
		// Blanking zoneName trips the serverName check, so zoneName is the field that check reads.
		game.user.submitExtraData(RunExample.role("type", "levelUp").put("zoneName", ""));
		assertTrue(toasted("提交参数 serverName 不能为空"));
		assertNull(Phone.dialog());

		game.pay.pay(RunExample.gems());
		Dialog pay = Phone.dialog();
		assertTrue(Phone.text(pay), Phone.text(pay).contains("支付接口测试") && Phone.text(pay).contains("gem_60"));
		Phone.tap(pay, "支付");
		assertTrue(toasted("支付成功！"));

		game.user.logout();
		Phone.tap(Phone.dialog(), "取消");
		// The 200 ms settle gives a late logout callback time to show up, so its absence below
		// means something.
		Phone.settle(200);
		assertFalse(heard.contains("logout"));
		game.user.logout();
		assertTrue(Phone.text(Phone.dialog()).contains("是否退出账号？"));
		Phone.tap(Phone.dialog(), "确定");
		assertTrue(hears("logout"));
	}

	@Test
	public void exitDialogCarriesTheReportAndConfirmQuits() throws Exception {
		startSimulated();
		game.user.exit();
		String text = Phone.text(Phone.dialog());
		// The report lists the calls the session skipped; login was never called here, so
		// DYBSDK.login is named.
		assertTrue(text, text.contains("是否退出游戏？") && text.contains("SDK接入检测") && text.contains("未调用登录接口: DYBSDK.login"));
		Phone.tap(Phone.dialog(), "再玩玩");
		Phone.settle(200);
		assertFalse(game.isFinishing());

		game.user.exit();
		Phone.tap(Phone.dialog(), "是的");
		// Saved so the finally block can restore it whatever happens.
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Allows every permission check, so installing this manager changes nothing but exit.
			@Override
			public void checkPermission(Permission permission) {
			}

			// Turns System.exit into an exception that carries the status. This keeps the JVM
			// alive and lets the test read the exit code.
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		String exit = null;
		try {
			// The exit runs inside work that settle executes, so the exception surfaces here.
			Phone.settle(200);
		} catch (SecurityException e) {
			exit = e.getMessage();
		} finally {
			// Restored even on failure, so later tests and the runner can exit normally.
			System.setSecurityManager(old);
		}
		assertEquals("exit 0", exit);
		assertTrue(game.isFinishing());
	}

	@Test
	public void forumPaysServiceAndRealNameDialogs() throws Exception {
		startSimulated();
		// Both are true in simulate mode; with the shipped components, DybsdkRestTest expects both
		// false.
		assertTrue(DYBSDK.isLoginByQQ() && DYBSDK.isSupportForum());
		List<String> wx = new ArrayList<String>();
		DYBSDK.checkWxAuth(() -> wx.add("failed"));
		assertTrue(Phone.until(() -> wx.contains("failed"), 5000));
		DYBSDK.openForum(game);
		assertTrue(Phone.text(Phone.dialog()).contains("待打包渠道SDK后，跳转至渠道游戏社区"));
		Phone.tap(Phone.dialog(), "知道了");

		HashMap<String, String> extra = new HashMap<String, String>();
		extra.put("gift", "g1");
		DYBSDK.expandablePay(game, extra);
		assertTrue(Phone.text(Phone.dialog()), Phone.text(Phone.dialog()).contains("拓展支付") && Phone.text(Phone.dialog()).contains("gift=g1"));
		Phone.tap(Phone.dialog(), "知道了");
		DYBSDK.expandablePay(game, null);
		assertTrue(toasted("参数不能为空！"));
		// Calling from a worker thread is refused. join makes sure the call has finished before
		// the toast is polled.
		Thread worker = new Thread(() -> DYBSDK.expandablePay(game, extra));
		worker.start();
		worker.join();
		assertTrue(toasted("请在主线程调用！"));
		DYBSDK.qzonePay(game, "1", "r1");
		assertTrue(toasted("购买黄钻礼包调用成功: [serviceId=1, roleId=r1]"));
		// Each empty argument has its own toast, so a blank serviceId and a blank roleId are tried
		// one at a time.
		DYBSDK.qzonePay(game, "", "r1");
		assertTrue(toasted("请传入大区ID！"));
		DYBSDK.qzonePay(game, "1", "");
		assertTrue(toasted("请传入角色ID！"));

		// Customer service: the plain dialog, and the VIP page once the server counts the role as VIP.
		game.user.openServicePage(RunExample.role("entryType", "kefu"));
		assertTrue(Phone.text(Phone.dialog()).contains("调用客服接口"));
		Phone.tap(Phone.dialog(), "知道了");
		game.user.submitExtraData(RunExample.role("type", "enterServer"));
		Phone.tap(Phone.dialog(), "知道了");
		// Gives pending work from the enterServer submit time to run before callCustomerService.
		Phone.settle(300);
		DYBSDK.callCustomerService(game);
		// vipUrl is filled asynchronously, and the svip page below needs it non-empty.
		assertTrue(Phone.until(() -> UploadServer.vipUrl != null && !UploadServer.vipUrl.isEmpty(), 5000));
		game.user.openServicePage(RunExample.role("entryType", "svip"));
		assertTrue(Phone.dialog() instanceof CsVipDialog);
		WebView page = findWebView(Phone.dialog().getWindow().getDecorView());
		assertEquals(UploadServer.vipUrl, shadowOf(page).getLastLoadedUrl());
		Phone.tap(Phone.dialog(), "关闭");

		List<String> types = new ArrayList<String>();
		DYBSDK.registerRealName(game, types::add);
		Dialog realName = Phone.dialog();
		// Each pair fills both fields, so no earlier value carries over. The refusals come in this
		// order: empty name, empty ID, a 10-digit ID, then an 18-digit ID refused with the 认证失败
		// message.
		String[][] refused = {{"", ""}, {"张三", ""}, {"张三", "1101011990"}, {"张三", "110101199013071234"}};
		String[] toasts = {"请输入真实姓名", "请输入身份证号", "请输入正确的身份证号", "认证失败:invalid name or ID number"};
		for (int i = 0; i < refused.length; i++) {
			type(realName, refused[i]);
			Phone.tap(realName, "提交");
			assertTrue(toasts[i], toasted(toasts[i]));
		}
		// Differs from the last refused ID in one digit.
		type(realName, "张三", "110101199003071234");
		Phone.tap(realName, "提交");
		// The callback receives "1" on success, and the dialog closes.
		assertTrue(Phone.until(() -> types.contains("1"), 5000));
		assertNull(Phone.dialog());
	}

	/**
	 * Depth-first search that returns the first WebView found, or null when there is none.
	 */
	private static WebView findWebView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = findWebView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void payDialogCancelReachesTheGivenCallback() throws Exception {
		List<String> results = new ArrayList<String>();
		// Uses a plain Robolectric activity, not the game, so only the dialog's own callback is
		// involved.
		SimulateDialog dialog = new SimulateDialog(Robolectric.buildActivity(Activity.class).setup().get(), 5, "t", "m", "支付", "取消");
		// Even with no pay params, cancel still goes to the given callback.
		dialog.setPayParams(null, recording(results));
		dialog.show();
		Phone.tap(dialog, "取消");
		Phone.until(() -> !results.isEmpty(), 5000);
		assertEquals("[cancel]", results.toString());
	}
}
