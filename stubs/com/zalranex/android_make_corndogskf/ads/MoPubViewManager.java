// A plain stand-in for the ad banner (no ad network here): it keeps whether the banner shows.
package com.zalranex.android_make_corndogskf.ads;

public class MoPubViewManager {
	private static final MoPubViewManager instance = new MoPubViewManager();
	private boolean showing;

	public static MoPubViewManager getInstance() {
		return instance;
	}

	public void showAd() {
		showing = true;
	}

	public void hideAd() {
		showing = false;
	}

	public boolean isShowing() {
		return showing;
	}
}
