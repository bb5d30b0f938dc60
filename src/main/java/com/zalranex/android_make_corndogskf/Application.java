package com.zalranex.android_make_corndogskf;

/**
 * The app; isShow tells whether the ad banner is to show.
 */
public class Application extends android.app.Application {
	public static boolean isShow;
}
