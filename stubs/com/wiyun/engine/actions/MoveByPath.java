// Stand-in for the WiEngine engine (no engine here): moves its node through points, each reached in
// its own duration; the path starts on the first point, which holds for its duration.
package com.wiyun.engine.actions;

import java.util.ArrayList;

public class MoveByPath extends Action {
	private final ArrayList<float[]> points = new ArrayList<float[]>();

	public static MoveByPath make() {
		return new MoveByPath();
	}

	public void addPoint(float x, float y, float duration) {
		points.add(new float[] { x, y, duration });
	}

	@Override
	protected boolean update() {
		float t = elapsed;
		float[] from = points.get(0);
		for (float[] p : points) {
			if (t < p[2]) {
				float k = t / p[2];
				target.setPosition(from[0] + (p[0] - from[0]) * k, from[1] + (p[1] - from[1]) * k);
				return false;
			}
			t -= p[2];
			from = p;
		}
		target.setPosition(from[0], from[1]);
		return true;
	}
}
