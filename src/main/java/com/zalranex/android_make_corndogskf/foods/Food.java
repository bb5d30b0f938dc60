package com.zalranex.android_make_corndogskf.foods;

/**
 * The corn dog being made: the stick chosen in step 3.
 */
public class Food {
	private static final Food instance = new Food();
	private int stick;

	public static Food getInstance() {
		return instance;
	}

	public int getStick() {
		return stick;
	}

	public void setStick(int stick) {
		this.stick = stick;
	}
}
