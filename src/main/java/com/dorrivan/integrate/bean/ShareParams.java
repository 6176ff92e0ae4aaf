/*
 * Holds a share channel number and the bitmap to share, and builds a log string from both.
 */
package com.dorrivan.integrate.bean;

import android.graphics.Bitmap;

/**
	 * 分享参数
	 */
public class ShareParams {
	private int shareChannel;
	private Bitmap shareBitmap;

	public Bitmap getShareBitmap() {
		return shareBitmap;
	}

	public int getShareChannel() {
		return shareChannel;
	}

	public void setShareBitmap(Bitmap shareBitmap) {
		this.shareBitmap = shareBitmap;
	}

	public void setShareChannel(int shareChannel) {
		this.shareChannel = shareChannel;
	}

	/**
	 * A bitmap must be set first; if none was set, the toString call on it throws
	 * NullPointerException.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("shareChannel:" + shareChannel);
		sb.append(";shareBitmap:" + shareBitmap.toString());
		return sb.toString();
	}
}
