/*
 * Lets a step change a MKRectLimitSprite's drop rect and bounce after it is made, by writing the
 * two protected fields the parent class was built with.
 */
package com.zalranex.android_make_corndogskf.util;

import com.make.framework.sprtite.extend.MKRectLimitSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/**
 * A MKRectLimitSprite whose drop rect and bounce can change.
 */
public class LimitSprite extends MKRectLimitSprite {

	public LimitSprite(Texture2D texture, WYRect rect, boolean bounce) {
		super(texture, rect, bounce);
	}

	public void setRect(WYRect rect) {
		this.rect = rect;
	}

	public void setBounce(boolean bounce) {
		this.bounce = bounce;
	}
}
