/*
 * Holds one order's product, price, role and pass-through fields as strings, filled by setters
 * before a payment and read back for the pay-ways query and for logging. Only some fields have
 * getters; exchangeRate, roleBalance, roleParty, oExInfo and the two channelProduct fields can be
 * set but, being private, are read in this class only by toString. No value is parsed or validated
 * here.
 */
package com.dorrivan.integrate.bean;

/**
 * 支付参数
 */
public class PayParams {
	private String orderId;// 游戏订单号，下单后为平台订单号
	private String productId;
	private String productName;
	private String productDesc;
	private String money;// 金额，整数（元）
	private String exchangeRate;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String roleVIPLevel;
	private String roleBalance;
	private String roleParty;
	private String rExInfo;// 游戏透传字段
	private String oExInfo;// 下单返回的扩展信息
	private String channelProductId;
	private String channelProductPrice;

	/**
	 * Returned exactly as set; PyManager.getPayWays posts it unchanged as the money form field, so
	 * any formatting is up to whoever calls setMoney.
	 */
	public String getMoney() {
		return money;
	}

	/**
	 * PyManager sends this as gameOrderId, so whichever id was last set, game or platform, is what
	 * the pay-ways query sees.
	 */
	public String getOrderId() {
		return orderId;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRoleVIPLevel() {
		return roleVIPLevel;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getrExInfo() {
		return rExInfo;
	}

	public void setChannelProductId(String channelProductId) {
		this.channelProductId = channelProductId;
	}

	public void setChannelProductPrice(String channelProductPrice) {
		this.channelProductPrice = channelProductPrice;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	/**
	 * Accessor names keep the field's lower-case prefix letter (setoExInfo, getrExInfo); callers
	 * must use these exact spellings.
	 */
	public void setoExInfo(String oExInfo) {
		this.oExInfo = oExInfo;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setRoleBalance(String roleBalance) {
		this.roleBalance = roleBalance;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleParty(String roleParty) {
		this.roleParty = roleParty;
	}

	public void setRoleVIPLevel(String roleVIPLevel) {
		this.roleVIPLevel = roleVIPLevel;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	/**
	 * Lists all eighteen fields in declaration order as key:value joined by ";", with unset fields
	 * printed as null, so only orderId "A1" set gives "orderId:A1;productId:null;..." through
	 * channelProductPrice.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("orderId:" + orderId);
		sb.append(";productId:" + productId);
		sb.append(";productName:" + productName);
		sb.append(";productDesc:" + productDesc);
		sb.append(";money:" + money);
		sb.append(";exchangeRate:" + exchangeRate);
		sb.append(";serverId:" + serverId);
		sb.append(";serverName:" + serverName);
		sb.append(";roleId:" + roleId);
		sb.append(";roleName:" + roleName);
		sb.append(";roleLevel:" + roleLevel);
		sb.append(";roleVIPLevel:" + roleVIPLevel);
		sb.append(";roleBalance:" + roleBalance);
		sb.append(";roleParty:" + roleParty);
		sb.append(";rExInfo:" + rExInfo);
		sb.append(";oExInfo:" + oExInfo);
		sb.append(";channelProductId:" + channelProductId);
		sb.append(";channelProductPrice:" + channelProductPrice);
		return sb.toString();
	}
}
