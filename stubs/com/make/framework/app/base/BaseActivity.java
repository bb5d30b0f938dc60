// A small working replacement of the studio's framework: the games' activity base.
package com.make.framework.app.base;

import android.app.Activity;

public class BaseActivity extends Activity {
	/** The music volume. */
	public static float soundVoice = 1f;
}
