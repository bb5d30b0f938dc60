// Stand-in for the WiEngine engine (no engine here): shows an animation's frames in turn on its
// sprite, and the sprite's own texture again when it stops.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

public class Animate extends Action {
	private final Animation animation;
	private Texture2D original;

	private Animate(Animation animation) {
		this.animation = animation;
	}

	public static Animate make(Animation animation) {
		return new Animate(animation);
	}

	@Override
	public void start(Node target) {
		original = ((Sprite) target).getTexture();
		super.start(target);
		update();
	}

	@Override
	protected boolean update() {
		Texture2D frame = animation.frameAt(elapsed);
		if (frame != null) {
			((Sprite) target).setTexture(frame);
		}
		return frame == null;
	}

	@Override
	public void stop() {
		((Sprite) target).setTexture(original);
	}
}
