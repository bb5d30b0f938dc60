// Stand-in for the WiEngine engine (no engine here): a node that draws a texture at its content size.
package com.wiyun.engine.nodes;

import android.graphics.Canvas;

import com.wiyun.engine.opengl.Texture2D;

public class Sprite extends Node {
	private Texture2D texture;

	protected Sprite(Texture2D texture) {
		setTexture(texture);
	}

	public static Sprite make(Texture2D texture) {
		return new Sprite(texture);
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
		setContentSize(texture.getWidth(), texture.getHeight());
	}

	public Texture2D getTexture() {
		return texture;
	}

	@Override
	protected void drawSelf(Canvas canvas) {
		// the canvas is y up: the bitmap's top row goes to the top of the box
		canvas.save();
		canvas.scale(1, -1);
		canvas.drawBitmap(texture.getBitmap(), 0, -getHeight(), null);
		canvas.restore();
	}
}
