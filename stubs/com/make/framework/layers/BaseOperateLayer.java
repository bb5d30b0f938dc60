// A small working replacement of the studio's framework: a full-screen background behind the step
// on screen; it swaps the steps and plays the click sound.
package com.make.framework.layers;

import com.make.framework.audio.Sound;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

public class BaseOperateLayer extends Layer {
	private final Sound click = new Sound();
	private Sprite background;
	private Node step;

	public void changeBackground(Texture2D texture) {
		if (background == null) {
			background = Sprite.make(texture);
			background.setPosition(Director.WIDTH / 2, Director.HEIGHT / 2);
			addChild(background, -1);
		}
		background.setTexture(texture);
	}

	public Sprite getBackground() {
		return background;
	}

	/** Swaps the step on screen, so that the old one's jOnExit and the new one's jOnEnter run. */
	public void showStep(Node next) {
		if (step != null) {
			removeChild(step, true);
		}
		step = next;
		addChild(next);
	}

	public Node getStep() {
		return step;
	}

	/** After each button or page click. */
	public void btnClick() {
		click.play(1);
	}
}
