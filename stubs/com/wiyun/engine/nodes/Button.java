// Stand-in for the WiEngine engine (no engine here): shows its normal node; a tap on it invokes
// its selector.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.utils.TargetSelector;

public class Button extends Node {
	private final TargetSelector selector;

	private Button(Node normal, TargetSelector selector) {
		this.selector = selector;
		setContentSize(normal.getWidth(), normal.getHeight());
		normal.setPosition(getWidth() / 2, getHeight() / 2);
		addChild(normal);
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		return new Button(normal, selector);
	}

	@Override
	protected boolean takesTouch() {
		return true;
	}

	@Override
	protected void touchUp(float wx, float wy, MotionEvent event) {
		if (selector != null && getBoundingBoxRelativeToWorld().containsPoint(wx, wy)) {
			selector.invoke();
		}
	}
}
