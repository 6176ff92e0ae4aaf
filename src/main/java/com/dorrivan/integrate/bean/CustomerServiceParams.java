/*
 * Carries the entry point and role details for a customer-service request as a write-mostly bean
 * whose toString renders every field for logging.
 */
package com.dorrivan.integrate.bean;

/**
 * 客服参数
 */
public class CustomerServiceParams {
	private int position;// 入口：1 悬浮窗，2 其他，3 svip
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String roleVipLevel;
	private String totalRecharg;// 累计充值

	/**
	 * The only getter; the other fields are private and have setters alone, so within this class
	 * only toString reads them.
	 */
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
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

	public void setRoleVipLevel(String roleVipLevel) {
		this.roleVipLevel = roleVipLevel;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setTotalRecharg(String totalRecharg) {
		this.totalRecharg = totalRecharg;
	}

	/**
	 * Joins fields in declaration order as key:value pairs split by ";", with unset fields shown
	 * as null, e.g. position 1 and serverId "s1" start "position:1;serverId:s1;serverName:null".
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("position:" + position);
		sb.append(";serverId:" + serverId);
		sb.append(";serverName:" + serverName);
		sb.append(";roleId:" + roleId);
		sb.append(";roleName:" + roleName);
		sb.append(";roleLevel:" + roleLevel);
		sb.append(";roleVipLevel:" + roleVipLevel);
		sb.append(";totalRecharg:" + totalRecharg);
		return sb.toString();
	}
}
