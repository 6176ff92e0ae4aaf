/*
 * Holds a zone id, a role id and a level as three separately set strings, and renders them on one
 * line for logging.
 */
package com.dorrivan.integrate.bean;

/*
 * 绑定参数
 */
public class BindZoneParams {
	private String zoneId;//分区id
	private String roleId;//角色
	private String level;//等级
	
	public String getLevel() {
		return level;
	}
	public String getRoleId() {
		return roleId;
	}
	public String getZoneId() {
		return zoneId;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}
	
	/**
	 * For example, this produces "zoneId:z1;roleId:r9;level:5"; any field that was never set
	 * prints as null.
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("zoneId:"+zoneId);
		sb.append(";roleId:"+roleId);
		sb.append(";level:"+level);
		return sb.toString();
	}
	
}
