package com.dorrivan.integrate.callback;

/**
 * Handed to the ad adapter; no ad result reaches it here.
 */
public interface DybBannerAdCallback {
}
