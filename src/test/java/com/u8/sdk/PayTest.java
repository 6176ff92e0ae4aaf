/*
 * Checks one purchase from pay call to checkout. A second pay within 3 s is refused with a toast.
 * The first pay gets an order id from the integration server, then the pay ways and the channel's
 * order, and finally starts the checkout with request code 4002. The checkout is then answered
 * with an empty intent, after which nothing may report success to the game or to the myApp log.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.game.Phone;
import com.example.game.RunExample;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Pay through order id, pay ways and the channel's order to the checkout; an unpaid checkout pays nothing. */
public class PayTest extends U8JobTest {

	@Test
	public void payReachesTheCheckoutAndUnpaidPaysNothing() throws Exception {
		login();
		PayParams pay = RunExample.gems();
		game.pay.pay(pay);
		game.pay.pay(pay); // within 3 s of the first: refused
		assertTrue(ShadowToast.showedToast("请求频繁，请稍后重试~"));

		// api/order's transactionId reaches the pay callback, which DiyiboSDK toasts
		assertTrue(Phone.until(() -> ShadowLog.getLogsForTag("myApp").stream().anyMatch(item -> item.msg.matches("\\d{17}")), 5000));
		assertTrue(logged("DYBSDK", "payWays complete:", 1));
		assertTrue(logged("YHSDK", "获取订单号成功", 1));
		assertTrue(Phone.until(() -> shadowOf(game).peekNextStartedActivityForResult() != null, 5000));
		ShadowActivity.IntentForResult checkout = shadowOf(game).peekNextStartedActivityForResult();
		assertEquals(4002, checkout.requestCode);

		Phone.answer(game, new Intent()); // the billing stand-in answers unpaid
		assertTrue(logged("YHSDK", "订单取消", 1));
		Phone.settle(300);
		assertEquals(0, logs("myApp", "支付成功"));
		// Neither result 10 nor result 11 may reach the game after the cancelled checkout, so the
		// game gets no pay result at all.
		assertEquals(heard.toString(), 0, heard("result 10") + heard("result 11"));
		// Exactly one getOrder line shows that the refused second pay never reached the order
		// request.
		assertEquals(1, logs("DYBSDK", "pay getOrder complete"));
	}
}
