/*
 * Checks HMSSDK's pay answers and its login order once the program is joined. The first test gives
 * HMSSDK a fresh RSA public key and sets IapClient's paid purchase, signed with SHA256withRSA by
 * the matching private key. It then replays the checkout result through U8SDK.onActivityResult
 * with REQ_CODE_BUY; the toasts and the YHSDK POST log show whether the pay succeeded and was
 * delivered. The second test sets HMSSDK's private state to its enum's first constant before
 * login. It checks that init's answer comes before the login line and that only one login is
 * heard.
 */
package com.evvavio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.game.Phone;
import com.example.game.RunExample;
import com.huawei.hms.iap.IapClient;
import com.template.evvavio.GameTest;
import com.u8.sdk.U8SDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Base64;
import java.util.Properties;

/** HMSSDK's checkout codes and its login before init, through the joined program. */
public class HMSSDKTest extends GameTest {

	@Test
	public void checkoutCodesDecidePayResultAndDelivery() throws Exception {
		login();
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair keys = generator.generateKeyPair();
		Properties config = new Properties();
		// The public key goes in as Base64 of its X.509 encoding, which is what getEncoded gives
		// for an RSA public key.
		config.setProperty("HuaWei_payPublicKey", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
		HMSSDK.getInstance().parseSDKParams(new SDKParams(config));

		game.pay.pay(RunExample.gems());
		assertTrue(Phone.until(() -> shadowOf(game).peekNextStartedActivityForResult() != null, 5000));
		Phone.answer(game, new Intent()); // the stand-in's checkout: 60000, cancelled
		Phone.settle(300);
		// A cancelled checkout gives neither the success toast nor the fail toast.
		assertFalse(ShadowToast.showedToast("支付成功！") || ShadowToast.showedToast("支付失败！"));

		String paid = "{\"purchaseState\":0,\"productId\":\"gem_60\"}";
		try {
			IapClient.setPaidPurchase(paid, sign(keys.getPrivate(), paid));
			checkoutAnswersAgain();
			assertTrue(Phone.until(() -> ShadowToast.showedToast("支付成功！"), 5000));
			assertTrue(Phone.until(() -> posted("payCallback.html"), 5000)); // delivered
			assertFalse(ShadowToast.showedToast("支付成功，验签失败"));

			// Clearing the log makes posted look only at requests made after this point.
			ShadowLog.clear();
			// The signature covers a different product id, so verification fails: the
			// verify-failed success toast shows, and no pay callback is posted.
			IapClient.setPaidPurchase(paid, sign(keys.getPrivate(), paid.replace("gem_60", "gem_6000")));
			checkoutAnswersAgain();
			assertTrue(Phone.until(() -> ShadowToast.showedToast("支付成功，验签失败"), 5000));
			Phone.settle(300);
			assertFalse(posted("payCallback.html"));

			checkoutAnswersAgain(); // the purchase is still owned: 60051, a failed pay
			assertTrue(Phone.until(() -> ShadowToast.showedToast("支付失败！"), 5000));
		} finally {
			// The paid purchase is cleared even when an assertion above fails.
			IapClient.setPaidPurchase(null, null);
		}
	}

	@Test
	public void loginBeforeInitSignsInOnceInitSucceeds() throws Exception {
		startGame();
		// the phone's game service has not finished starting
		Field state = HMSSDK.class.getDeclaredField("state");
		state.setAccessible(true);
		state.set(HMSSDK.getInstance(), state.getType().getEnumConstants()[0]);
		heard.clear();
		String token = login();
		// Init's "result 1 " must come before the login line, which shows that the login waited
		// for init.
		assertTrue(heard.toString(), token != null && heard.indexOf("result 1 ") >= 0
				&& heard.indexOf("result 1 ") < heard.indexOf(token));
		Phone.settle(1000); // one sign-in answer, one login: the activity result is handled once
		assertEquals(heard.toString(), 1, heard.stream().filter(h -> h.startsWith("login ")).count());
	}

	/** The game relays the checkout's result once more, as the phone would for a new checkout. */
	private void checkoutAnswersAgain() {
		U8SDK.getInstance().onActivityResult(HMSSDK.REQ_CODE_BUY, Activity.RESULT_OK, new Intent());
	}

	/**
	 * Signs the UTF-8 bytes with SHA256withRSA and returns the signature in Base64, the form
	 * setPaidPurchase gets here.
	 */
	private static String sign(PrivateKey key, String data) throws Exception {
		Signature signature = Signature.getInstance("SHA256withRSA");
		signature.initSign(key);
		signature.update(data.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(signature.sign());
	}

	/** Whether the SDK's HTTP client logged a request to the path (the outside host answers no one here). */
	private static boolean posted(String path) {
		return ShadowLog.getLogsForTag("YHSDK").stream().anyMatch(l -> l.msg.startsWith("POST ") && l.msg.contains(path));
	}
}
