// A small working replacement of the studio's framework: a viewport of items that a drag along it
// scrolls; a tap on an item in view clicks it.
package com.make.framework.widget;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;

public class MKScrollView extends Node {
	public interface MKOnViewItemClick {
		void onItemClick(int position, Button convertView);
	}

	/** How far a touch may move and still be a tap. */
	private static final float TAP = 10;
	/** The items; its position is the scroll. */
	protected final Node content = new Node();
	protected boolean horizontal = true;
	/** The length of the items along the list. */
	protected float length;
	private MKOnViewItemClick itemClick;
	private float downX, downY, lastX, lastY;

	public MKScrollView() {
		addChild(content);
	}

	public void setSize(float width, float height) {
		setContentSize(width, height);
	}

	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	public void setVertical(boolean vertical) {
		horizontal = !vertical;
	}

	public void setOnVewItemClick(MKOnViewItemClick itemClick) {
		this.itemClick = itemClick;
	}

	@Override
	protected void drawSelf(Canvas canvas) {
		canvas.clipRect(0, 0, getWidth(), getHeight());
	}

	/** The list takes the touches on its items. */
	@Override
	protected Node hit(float wx, float wy) {
		return isVisible() && isEnabled() && getBoundingBoxRelativeToWorld().containsPoint(wx, wy) ? this : null;
	}

	@Override
	protected void touchDown(float wx, float wy, MotionEvent event) {
		downX = lastX = wx;
		downY = lastY = wy;
	}

	@Override
	protected void touchMove(float wx, float wy, MotionEvent event) {
		if (horizontal) {
			float x = content.getPositionX() + wx - lastX;
			content.setPosition(Math.max(Math.min(0, getWidth() - length), Math.min(0, x)), 0);
		} else {
			float y = content.getPositionY() + wy - lastY;
			content.setPosition(0, Math.min(Math.max(0, length - getHeight()), Math.max(0, y)));
		}
		lastX = wx;
		lastY = wy;
	}

	@Override
	protected void touchUp(float wx, float wy, MotionEvent event) {
		if (itemClick == null || Math.abs(wx - downX) + Math.abs(wy - downY) > TAP) {
			return;
		}
		for (int i = 0; i < content.getChildren().size(); i++) {
			Node item = content.getChildren().get(i);
			if (item.getBoundingBoxRelativeToWorld().containsPoint(wx, wy)) {
				itemClick.onItemClick(i, (Button) item);
			}
		}
	}
}
