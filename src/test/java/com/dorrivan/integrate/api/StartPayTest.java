/*
 * Drives the game's pay button and DYBSDK.startPay against StandInServer, then waits with
 * Phone.until for the dialog, toast or log that each outcome leaves. ParamsCheckoutUtils is also
 * called directly to see which field it names first. A GameTest login goes before each pay, except
 * in the real-name case, which sets an empty LoginResult instead.
 */
package com.dorrivan.integrate.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import com.dorrivan.achive.SimulatePyDlg;
import com.dorrivan.integrate.DYBSDK;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.util.ParamsCheckoutUtils;
import com.example.game.Phone;
import com.example.game.RunExample;
import com.template.evvavio.GameTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** SDKDYB.startPay's error answers, and the pay parameters' check before it. */
public class StartPayTest extends GameTest {

	@Test
	public void realNameNeededShowsTheServersMessage() throws Exception {
		startGame();
		// A login whose answer carried no user id: the server asks for the real name (1025).
		SDKDYB.getInstance().setLoginResult(new LoginResult());
		game.pay.pay(RunExample.gems());
		assertTrue(Phone.until(() -> Phone.dialog() != null && Phone.text(Phone.dialog()).contains("need real name"), 5000));
		// For the 1025 answer the generic fail toast shows and the code-plus-message toast does
		// not; the server's message goes to the dialog instead.
		assertTrue(ShadowToast.showedToast("支付失败！"));
		assertFalse(ShadowToast.showedToast("支付失败:[ 1025_need real name ]"));
	}

	@Test
	public void networkFaultFailsThePay() throws Exception {
		login();
		// With the server stopped the pay request cannot connect, so the pay fails with the
		// network message in its toast.
		StandInServer.stop();
		game.pay.pay(RunExample.gems());
		assertTrue(Phone.until(() -> ShadowToast.showedToast("支付失败:[  网络异常！ ]"), 5000));
		assertTrue(ShadowToast.showedToast("支付失败！"));
	}

	@Test
	public void wapPayAnswerOpensTheSimulatedPayPageAndTracksIt() throws Exception {
		login();
		StandInServer.setWapPay(true);
		game.pay.pay(RunExample.gems());
		assertTrue(Phone.until(() -> Phone.dialog() instanceof SimulatePyDlg, 5000));
		((SimulatePyDlg) Phone.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The pay succeeds only after the simulated page's positive button is clicked, and the
		// ad-track request is logged after that.
		assertTrue(Phone.until(() -> ShadowToast.showedToast("支付成功！"), 5000));
		assertTrue(Phone.until(() -> ShadowLog.getLogsForTag("DYBSDK").stream().anyMatch(l -> l.msg.startsWith("adTrack complete:")), 5000));
	}

	@Test
	public void moneyThatIsNotWholeFailsThePay() throws Exception {
		login();
		PayParams params = new PayParams();
		params.setOrderId("o");
		params.setProductId("gem_60");
		params.setProductName("60 gems");
		// A money of 6.5 is not a whole number, so startPay answers payFail once and never reports
		// a transaction id.
		params.setMoney("6.5");
		params.setServerId("1");
		params.setRoleId("r1");
		params.setRoleName("Hero");
		params.setRoleLevel("12");
		List<String> results = new ArrayList<String>();
		DYBSDK.startPay(game, params, recording(results));
		assertEquals("[fail]", results.toString());
	}

	@Test
	public void firstEmptyPayFieldIsNamed() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PayParams params = new PayParams();
		params.setProductId("p");
		// Fields are checked in a fixed order and the first empty one is named: orderId comes
		// before productName, and productId is already set.
		assertFalse(ParamsCheckoutUtils.checkoutPay(activity, params));
		assertEquals("支付参数 orderId 不能为空", ShadowToast.getTextOfLatestToast());
		params.setOrderId("o");
		assertFalse(ParamsCheckoutUtils.checkoutPay(activity, params));
		assertEquals("支付参数 productName 不能为空", ShadowToast.getTextOfLatestToast());
		// A null pay object and a null submit object each get their own message rather than a
		// field name.
		assertFalse(ParamsCheckoutUtils.checkoutPay(activity, null));
		assertEquals("支付参数不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(ParamsCheckoutUtils.checkoutSetData(activity, null));
		assertEquals("提交参数不能为空", ShadowToast.getTextOfLatestToast());
		params.setProductName("n");
		params.setMoney("6");
		params.setServerId("1");
		params.setRoleId("r");
		params.setRoleName("h");
		params.setRoleLevel("1");
		// With all eight pay fields filled, the check passes.
		assertTrue(ParamsCheckoutUtils.checkoutPay(activity, params));
	}
}
