/*
 * Mutable bean for one purchase, describing the order and the buying role. Setters store values as
 * given without checks, and an unset field reads back as null or 0.
 */
package com.u8.sdk;

/**
 * The game's pay request, handed to IPay.pay.
 */
public class PayParams {
	private String orderID;
	private String productName;
	/**
	 * Plain int with no unit fixed here; 0 when unset.
	 */
	private int price;
	private int ratio;
	private String serverId;
	private String roleId;
	private String roleName;
	/**
	 * An int here, while com.evvavio's UserExtraData hands roleLevel over as a String, so
	 * converting between them needs parsing.
	 */
	private int roleLevel;
	/**
	 * Text rather than a number, so any VIP format is kept as given.
	 */
	private String vip;
	private String corpsName;
	/**
	 * Free-form text, stored as given.
	 */
	private String extension;

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getRatio() {
		return ratio;
	}

	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getCorpsName() {
		return corpsName;
	}

	public void setCorpsName(String corpsName) {
		this.corpsName = corpsName;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
}
