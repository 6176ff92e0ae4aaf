/*
 * Carries the role and server data reported for one submit event, with an int submit type and a
 * free-form extension string. The class is Serializable with a fixed serialVersionUID, so
 * instances can be written out and read back by builds that keep the same id and fields. Except
 * for getRoleBalance, the getters return the stored values unchanged.
 */
package com.dorrivan.integrate.bean;

import java.io.Serializable;

public class SubmitExtraDataParams implements Serializable {

	/**
	 * Changing this id or the field layout can make previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -4921471928589814646L;
	/**
	 * Because this is an int, it reads 0 until setSubmitType is called.
	 */
	private int submitType;// 上报类型
	private String serverId; // 游戏中选择的游戏区服ID
	private String serverName;// 游戏中选择的游戏区服名
	private String roleId;// 游戏中的角色ID
	private String roleName;// 游戏中的角色名称
	private String roleVIPLevel;// 游戏中的玩家VIP等级
	private String roleLevel;// 游戏中的玩家角色等级
	private String roleBalance;// 该角色在同区服中拥有的游戏币数量
	private String society;// 游戏中的工会
	private String rExInfo;// 扩展字段，JSON格式

	/**
	 * Returns "0" for an unset balance, while toString prints the raw field, so the same object
	 * can show "0" here and "null" in its log string.
	 */
	public String getRoleBalance() {
		if(roleBalance == null) return "0";
		return roleBalance;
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

	public String getSociety() {
		return society;
	}

	public int getSubmitType() {
		return submitType;
	}

	public String getrExInfo() {
		return rExInfo;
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

	public void setRoleVIPLevel(String roleVIPLevel) {
		this.roleVIPLevel = roleVIPLevel;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setSociety(String society) {
		this.society = society;
	}

	public void setSubmitType(int submitType) {
		this.submitType = submitType;
	}

	public void setrExInfo(String rExInfo) {
		this.rExInfo = rExInfo;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("serverId=" + serverId).append("\n ");
		sb.append("serverName=" + serverName).append("\n ");
		sb.append("roleId=" + roleId).append("\n ");
		sb.append("roleName=" + roleName).append("\n ");
		sb.append("roleLevel=" + roleLevel).append("\n ");
		sb.append("roleVIPLevel=" + roleVIPLevel).append("\n ");
		sb.append("roleBalance=" + roleBalance).append("\n ");
		sb.append("society=" + society).append("\n ");
		sb.append("rExInfo=" + rExInfo).append("\n ");
		sb.append("submitType=" + submitType);
		return sb.toString();
	}
	
}
