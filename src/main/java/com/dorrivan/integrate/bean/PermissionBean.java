/*
 * Stores the request code, permission names and grant results of one permission callback, in the
 * same shape IActivityListener.onRequestPermissionsResult takes, so they can be passed to it
 * later.
 */
package com.dorrivan.integrate.bean;

/**
 * A permission result that arrived before the channel's activity callback, kept to be replayed.
 */
public class PermissionBean {
	private int requestCode;
	private String[] permissions;
	private int[] grantResults;

	public PermissionBean(int requestCode, String[] permissions, int[] grantResults) {
		this.requestCode = requestCode;
		this.permissions = permissions;
		this.grantResults = grantResults;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public String[] getPermissions() {
		return permissions;
	}

	public int[] getGrantResults() {
		return grantResults;
	}
}
