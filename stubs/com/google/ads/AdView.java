package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad service's banner: the ad service is not rebuilt here, so the view stays
 * hidden and loads no ad.
 */
public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setVisibility(GONE);
	}

	/**
	 * Loads nothing, whereas the SDK's view fetches and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
