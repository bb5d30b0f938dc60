// Stand-in for the WiEngine engine (no engine here): the frames of an animation, each with its delay.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

public class Animation {
	private final ArrayList<Texture2D> frames = new ArrayList<Texture2D>();
	private final ArrayList<Float> delays = new ArrayList<Float>();

	public Animation(int id, float duration) {
	}

	public void addFrame(float delay, Texture2D texture) {
		delays.add(delay);
		frames.add(texture);
	}

	/** The frame shown at that time, or null once all have been shown. */
	public Texture2D frameAt(float time) {
		for (int i = 0; i < frames.size(); i++) {
			time -= delays.get(i);
			if (time < 0) {
				return frames.get(i);
			}
		}
		return null;
	}
}
