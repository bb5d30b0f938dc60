// A small working replacement of the studio's framework: a draggable sprite with a drop rect. On
// the up, a sprite whose position lies in the rect is dropped (onClickUpSprite); otherwise, with
// bounce on, it goes back to its saved position (bounceBack), and with bounce off it stays.
package com.make.framework.sprtite.extend;

import android.view.MotionEvent;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class MKRectLimitSprite extends MKSprite {
	public interface BounceSpriteListener {
		void bounceBack(MKRectLimitSprite sprite, int tag, MotionEvent event);
	}

	/** On the screen. */
	protected WYRect rect;
	protected boolean bounce;
	private BounceSpriteListener bounceListener;

	public MKRectLimitSprite(Texture2D texture, WYRect rect, boolean bounce) {
		super(texture);
		this.rect = rect;
		this.bounce = bounce;
	}

	public void setBounceSpriteListener(BounceSpriteListener listener) {
		bounceListener = listener;
	}

	@Override
	protected void touchUp(float wx, float wy, MotionEvent event) {
		float[] p = getParent().toWorld(getPositionX(), getPositionY());
		if (rect.containsPoint(p[0], p[1])) {
			super.touchUp(wx, wy, event);
		} else if (bounce) {
			restorePosition();
			if (bounceListener != null) {
				bounceListener.bounceBack(this, getTag(), event);
			}
		}
	}
}
