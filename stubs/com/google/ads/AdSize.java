package com.google.ads;

/**
 * Stand-in for the ad service's banner sizes (see AdView).
 */
public class AdSize {
	/**
	 * Carries no dimensions, unlike the SDK's 320x50 banner.
	 */
	public static final AdSize BANNER = new AdSize();
}
