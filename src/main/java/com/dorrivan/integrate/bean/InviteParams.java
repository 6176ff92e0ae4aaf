/*
 * Stores an invite channel number together with an invite link and an invite image link, and
 * formats them for logs.
 */
package com.dorrivan.integrate.bean;

/**
 * 邀请参数 
 */
public class InviteParams {
	/**
	 * Because this is an int, it reads 0 until it is set.
	 */
	private int inviteChannel;
	private String inviteUrl;
	private String inviteImageUrl;

	public int getInviteChannel() {
		return inviteChannel;
	}

	public String getInviteImageUrl() {
		return inviteImageUrl;
	}

	public String getInviteUrl() {
		return inviteUrl;
	}

	public void setInviteChannel(int inviteChannel) {
		this.inviteChannel = inviteChannel;
	}

	public void setInviteImageUrl(String inviteImageUrl) {
		this.inviteImageUrl = inviteImageUrl;
	}

	public void setInviteUrl(String inviteUrl) {
		this.inviteUrl = inviteUrl;
	}

	/**
	 * Joins the three values with semicolons, for example
	 * "inviteChannel:2;inviteUrl:null;inviteImageUrl:null" when only the channel has been set.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("inviteChannel:" + inviteChannel);
		sb.append(";inviteUrl:" + inviteUrl);
		sb.append(";inviteImageUrl:" + inviteImageUrl);
		return sb.toString();
	}
}
