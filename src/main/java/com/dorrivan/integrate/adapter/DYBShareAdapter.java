/*
 * Base class for a share channel. share, invite, parise and launchMarket are no-ops that receive
 * the activity to act on, so a subclass overrides only the actions its channel offers and the rest
 * do nothing.
 */
package com.dorrivan.integrate.adapter;

import android.app.Activity;

import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.ShareParams;

/**
 * Channel share component (plugin type 4), built by ComponentFactory with the SDK's activity.
 */
public abstract class DYBShareAdapter {
	public DYBShareAdapter(Activity activity) {
	}

	public void share(Activity activity, ShareParams params) {
	}

	public void invite(Activity activity, InviteParams params) {
	}

	public void parise(Activity activity, PariseParams params) {
	}

	public void launchMarket(Activity activity) {
	}
}
