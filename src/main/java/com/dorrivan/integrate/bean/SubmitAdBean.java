/*
 * Assembles a tracking record of game, device, network and order fields into a signed JSON string.
 * Callers set the fields plus appKey, then call getTrackData. That method reads each field through
 * a getter that turns null into an empty string, and appends a sign computed from a subset of the
 * fields. The sign is recomputed on every call, so it reflects the field values at the moment of
 * the call.
 */
package com.dorrivan.integrate.bean;

import com.dorrivan.integrate.util.CryptogramUtil;

import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitAdBean {

	private String gameId;// 游戏编号
	private String packageName;// 包名
	private String convType;// 转化类型
	private String appType;// 操作系统
	private String device1;// 取设备的IMEI或MEID
	private String device2;// 取设备的MAC地址
	private String device3;// 取设备的Android ID
	private String oaid;
	private String osVersion;
	private String resolution;
	private String manufacturer;
	private String deviceType;
	private String carrier;
	private String networkType;
	private String ip;
	private String time;// 客户端时间戳
	private String rmb;
	private String currencyType;
	private String orderNumber;
	private String ver;
	private String sign;

	private String appKey;

	/**
	 * Sets the defaults for conv_type, app_type, ver and currency_type; all of these except ver
	 * feed into the signature.
	 */
	public SubmitAdBean(){
		convType = "MOBILEAPP_COST";
		appType = "android";
		ver = "3";
		currencyType = "RMB";
	}

	/**
	 * Deletes every character in the listed ASCII and full-width punctuation set, then every
	 * space, so "a b&c！" becomes "abc". Letters, digits, dots, underscores and hyphens pass
	 * through unchanged.
	 */
	private String stringFilter(String str) {
		String regEx = "[`~!@#$^&*+|''<>/?~！@#￥%……&*（）——+|【】‘；”“’。，、？]";
		Pattern pattern = Pattern.compile(regEx);
		Matcher matcher = pattern.matcher(str);
		return matcher.replaceAll("").replace(" ", "");
	}

	// 按键名排序拼接过滤后的参数值，末尾加appKey后取MD5
	private String signParams() {
		// TreeMap orders keys by string comparison, so the values are concatenated in the order
		// app_name, app_type, conv_type, currency_type, device1, device2, device3, game_id,
		// order_number, rmb, time. The oaid, ver, os_version, resolution, manufacturer,
		// device_type, carrier, network_type and ip fields are not signed.
		TreeMap<String, String> map = new TreeMap<String, String>();
		map.put("game_id", gameId);
		map.put("app_name", packageName);
		map.put("conv_type", convType);
		map.put("app_type", appType);
		map.put("device1", device1);
		map.put("device2", device2);
		map.put("device3", device3);
		map.put("time", time);
		map.put("rmb", rmb);
		map.put("currency_type", currencyType);
		map.put("order_number", orderNumber);
		StringBuilder sb = new StringBuilder();
		for (String key : map.keySet()) {
			// Values are joined without keys or separators, so app_name "com.x" followed by
			// app_type "android" gives "com.xandroid". A field never set is signed as empty, as
			// the getters send it.
			sb.append(map.get(key) == null ? "" : stringFilter(map.get(key)));
		}
		// appKey is appended without filtering. If it was never set, StringBuilder appends the
		// text null here, whereas getAppKey would return an empty string.
		sb.append(appKey);
		return CryptogramUtil.encryptMD5(sb.toString());
	}

	public String getAppKey() {
		// This getter and most of those below turn null into an empty string, so unset fields are
		// sent as "" in the JSON.
		if(appKey == null) return "";
		return appKey;
	}

	public String getAppType() {
		return appType;
	}

	public String getCarrier() {
		if(carrier == null) return "";
		return carrier;
	}

	public String getConvType() {
		return convType;
	}

	public String getCurrencyType() {
		if(currencyType == null) return "";
		return currencyType;
	}

	public String getDevice1() {
		if(device1 == null) return "";
		return device1;
	}

	public String getDevice2() {
		if(device2 == null) return "";
		return device2;
	}

	public String getDevice3() {
		if(device3 == null) return "";
		return device3;
	}

	public String getDeviceType() {
		if(deviceType == null) return "";
		return deviceType;
	}

	public String getGameId() {
		if(gameId == null) return "";
		return gameId;
	}

	public String getIp() {
		if(ip == null) return "";
		return ip;
	}

	public String getManufacturer() {
		if(manufacturer == null) return "";
		return manufacturer;
	}

	public String getNetworkType() {
		if(networkType == null) return "";
		return networkType;
	}

	public String getOaid() {
		if(oaid == null) return "";
		return oaid;
	}

	public String getOrderNumber() {
		if(orderNumber == null) return "";
		return orderNumber;
	}

	public String getOsVersion() {
		if(osVersion == null) return "";
		return osVersion;
	}

	public String getPackageName() {
		if(packageName == null) return "";
		return packageName;
	}

	public String getResolution() {
		if(resolution == null) return "";
		return resolution;
	}

	public String getRmb() {
		if(rmb == null) return "";
		return rmb;
	}

	/**
	 * Recomputes the signature from the current fields on every call, so any later setter call
	 * changes the result.
	 */
	public String getSign() {
		return signParams();
	}

	public String getTime() {
		if(time == null) return "";
		return time;
	}

	/**
	 * JSONObject.put drops a key whose value is null. So if a setter sets conv_type, app_type or
	 * ver to null, that key disappears from the output; the other field getters never return null.
	 * A JSONException is only printed, and the keys added before it are kept.
	 */
	public String getTrackData() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("game_id", getGameId());
			jsonObject.put("app_name", getPackageName());
			jsonObject.put("conv_type", getConvType());
			jsonObject.put("app_type", getAppType());
			jsonObject.put("device1", getDevice1());
			jsonObject.put("device2", getDevice2());
			jsonObject.put("device3", getDevice3());
			jsonObject.put("oaid", getOaid());
			jsonObject.put("os_version", getOsVersion());
			jsonObject.put("resolution", getResolution());
			jsonObject.put("manufacturer", getManufacturer());
			jsonObject.put("device_type", getDeviceType());
			jsonObject.put("carrier", getCarrier());
			jsonObject.put("network_type", getNetworkType());
			jsonObject.put("ip", getIp());
			jsonObject.put("time", getTime());
			jsonObject.put("rmb", getRmb());
			jsonObject.put("currency_type", getCurrencyType());
			jsonObject.put("order_number", getOrderNumber());
			jsonObject.put("ver", getVer());
			jsonObject.put("sign", getSign());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	public String getVer() {
		return ver;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public void setConvType(String convType) {
		this.convType = convType;
	}

	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}

	public void setDevice1(String device1) {
		this.device1 = device1;
	}

	public void setDevice2(String device2) {
		this.device2 = device2;
	}

	public void setDevice3(String device3) {
		this.device3 = device3;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public void setOaid(String oaid) {
		this.oaid = oaid;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public void setRmb(String rmb) {
		this.rmb = rmb;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * ver goes into the JSON but not into the signature, so changing it leaves the sign unchanged.
	 */
	public void setVer(String ver) {
		this.ver = ver;
	}

}
