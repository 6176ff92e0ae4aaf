/*
 * Rebuilds SubmitAdBean's sign by hand. The expected string joins the fixed values and the set
 * values in key order, with the space, "#" and "&" removed and the app key last. md5 hashes that
 * string, and the test compares the hash with getSign and with the sign in getTrackData's JSON. A
 * bean with nothing but the app key set shows that unset fields add nothing to the signed string.
 */
package com.dorrivan.integrate.bean;

import static org.junit.Assert.assertEquals;

import com.template.evvavio.GameTest;

import org.json.JSONObject;
import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** SubmitAdBean's sign: the filtered values of eleven fields in key order, then the app key. */
public class SubmitAdBeanTest extends GameTest {

	@Test
	public void adTrackSignCoversTheFilteredFieldsInKeyOrder() throws Exception {
		SubmitAdBean bean = new SubmitAdBean();
		bean.setGameId("1001");
		bean.setPackageName("com.x y");
		bean.setDevice1("d1#");
		bean.setDevice2("");
		bean.setDevice3("a&b");
		bean.setTime("1700000000");
		bean.setRmb("6");
		bean.setOrderNumber("o-1");
		bean.setAppKey("key");
		bean.setOaid("not signed");
		// app_name, app_type, conv_type, currency_type, device1, device2, device3, game_id, order_number, rmb, time
		String signed = "com.xy" + "android" + "MOBILEAPP_COST" + "RMB" + "d1" + "" + "ab" + "1001" + "o-1" + "6" + "1700000000" + "key";
		String md5 = md5(signed);
		assertEquals(md5, bean.getSign());

		JSONObject track = new JSONObject(bean.getTrackData());
		assertEquals(md5, track.getString("sign"));
		assertEquals("com.x y", track.getString("app_name"));
		// The track data keeps the app name as it was set, with its space; only the signed string
		// is filtered.
		assertEquals("3", track.getString("ver"));

		// fields never set are signed as empty, as the track data sends them
		SubmitAdBean unset = new SubmitAdBean();
		unset.setAppKey("key");
		track = new JSONObject(unset.getTrackData());
		assertEquals("", track.getString("order_number"));
		assertEquals(md5("android" + "MOBILEAPP_COST" + "RMB" + "key"), track.getString("sign"));
	}

	/**
	 * Hashes the UTF-8 bytes with MD5 and prints them as 32 lowercase hex digits, zero-padded so
	 * that leading zero bytes are kept.
	 */
	private static String md5(String text) throws Exception {
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
	}
}
