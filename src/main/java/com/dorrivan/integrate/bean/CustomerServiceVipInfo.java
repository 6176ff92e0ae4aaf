/*
 * Holds a player's VIP level, VIP potential level and VIP flag as plain settable values, with no
 * toString and no checks.
 */
package com.dorrivan.integrate.bean;

/**
 * 
 *提交vip信息
 */
public class CustomerServiceVipInfo {
	private String vipLevel;//vip等级
	private String vipPotential;//当前玩家 vip的潜力等级
	/**
	 * Reads false until setVip is called.
	 */
	private boolean isVip;//是否是vip,true：是

	public String getVipLevel() {
		return vipLevel;
	}
	public String getVipPotential() {
		return vipPotential;
	}
	public boolean isVip() {
		return isVip;
	}
	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}
	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}
	public void setVipPotential(String vipPotential) {
		this.vipPotential = vipPotential;
	}
	
}
