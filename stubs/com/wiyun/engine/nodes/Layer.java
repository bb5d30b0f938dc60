// Stand-in for the WiEngine engine (no engine here): a node the size of the screen, placed by its
// bottom-left corner unless setRelativeAnchorPoint(true).
package com.wiyun.engine.nodes;

public class Layer extends Node {
	protected Layer() {
		setContentSize(Director.WIDTH, Director.HEIGHT);
		setRelativeAnchorPoint(false);
	}

	public static Layer make() {
		return new Layer();
	}
}
