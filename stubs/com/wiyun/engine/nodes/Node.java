// Stand-in for the WiEngine engine (no engine here): a node of the scene tree, on a 480 x 800 base
// screen with y up; position is where the anchor point lies in the parent, rotation is clockwise.
package com.wiyun.engine.nodes;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class Node {
	private Node parent;
	private final ArrayList<Node> children = new ArrayList<Node>();
	private float x, y, anchorX = 0.5f, anchorY = 0.5f, width, height, rotation;
	private boolean visible = true, enabled = true, relativeAnchor = true, running;
	private int tag = -1, z;

	public Node autoRelease() {
		return this;
	}

	public Node autoRelease(boolean release) {
		return this;
	}

	public void addChild(Node child) {
		addChild(child, 0);
	}

	public void addChild(Node child, int z) {
		addChild(child, z, child.tag);
	}

	/** Children draw in z order, then in the order they were added. */
	public void addChild(Node child, int z, int tag) {
		int i = children.size();
		while (i > 0 && children.get(i - 1).z > z) {
			i--;
		}
		child.z = z;
		child.tag = tag;
		child.parent = this;
		children.add(i, child);
		if (running) {
			child.enter();
		}
	}

	public void removeChild(Node child, boolean cleanup) {
		if (children.remove(child)) {
			child.exit();
			child.parent = null;
			if (cleanup) {
				child.cleanup();
			}
		}
	}

	public void removeChild(int tag, boolean cleanup) {
		for (Node n : children) {
			if (n.tag == tag) {
				removeChild(n, cleanup);
				return;
			}
		}
	}

	public void removeAllChildren(boolean cleanup) {
		for (Node n : new ArrayList<Node>(children)) {
			removeChild(n, cleanup);
		}
	}

	public List<Node> getChildren() {
		return children;
	}

	public Node getParent() {
		return parent;
	}

	/** Stops the actions and timers of this node and of its children. */
	private void cleanup() {
		Director.getInstance().stop(this, true);
		for (Node n : children) {
			n.cleanup();
		}
	}

	void enter() {
		if (running) {
			return;
		}
		running = true;
		jOnEnter();
		for (Node n : new ArrayList<Node>(children)) {
			n.enter();
		}
	}

	void exit() {
		if (!running) {
			return;
		}
		running = false;
		for (Node n : new ArrayList<Node>(children)) {
			n.exit();
		}
		jOnExit();
	}

	/** Runs when this node enters the running scene. */
	public void jOnEnter() {
	}

	/** Runs when this node leaves the running scene. */
	public void jOnExit() {
	}

	public void runAction(Action action) {
		action.start(this);
		Director.getInstance().run(action);
	}

	/** Stops the actions of this node; its timers go on. */
	public void stopAllActions() {
		Director.getInstance().stop(this, false);
	}

	/** Calls the selector every interval seconds. */
	public void schedule(TargetSelector selector, float interval) {
		runAction(new Timer(selector, interval, false));
	}

	public void scheduleOnce(TargetSelector selector, float delay) {
		runAction(new Timer(selector, delay, true));
	}

	static class Timer extends Action {
		private final TargetSelector selector;
		private final float interval;
		private final boolean once;

		Timer(TargetSelector selector, float interval, boolean once) {
			this.selector = selector;
			this.interval = interval;
			this.once = once;
		}

		@Override
		protected boolean update() {
			if (elapsed < interval) {
				return false;
			}
			elapsed -= interval;
			selector.invoke();
			return once;
		}
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	/** Whether the position places the anchor point (true) or the bottom-left corner. */
	public void setRelativeAnchorPoint(boolean relative) {
		relativeAnchor = relative;
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	private float anchorInPointsX() {
		return relativeAnchor ? anchorX * width : 0;
	}

	private float anchorInPointsY() {
		return relativeAnchor ? anchorY * height : 0;
	}

	/** A point of this node's own space (origin at its bottom-left corner) on the screen. */
	public float[] toWorld(float lx, float ly) {
		double r = Math.toRadians(rotation);
		float dx = lx - anchorInPointsX(), dy = ly - anchorInPointsY();
		float px = x + (float) (dx * Math.cos(r) + dy * Math.sin(r));
		float py = y + (float) (dy * Math.cos(r) - dx * Math.sin(r));
		return parent == null ? new float[] { px, py } : parent.toWorld(px, py);
	}

	/** A point of the screen in this node's own space. */
	public float[] toLocal(float wx, float wy) {
		float[] p = parent == null ? new float[] { wx, wy } : parent.toLocal(wx, wy);
		double r = Math.toRadians(rotation);
		float dx = p[0] - x, dy = p[1] - y;
		return new float[] { anchorInPointsX() + (float) (dx * Math.cos(r) - dy * Math.sin(r)),
				anchorInPointsY() + (float) (dx * Math.sin(r) + dy * Math.cos(r)) };
	}

	/** The content box on the screen. */
	public WYRect getBoundingBoxRelativeToWorld() {
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (float[] c : new float[][] { { 0, 0 }, { width, 0 }, { 0, height }, { width, height } }) {
			float[] p = toWorld(c[0], c[1]);
			minX = Math.min(minX, p[0]);
			minY = Math.min(minY, p[1]);
			maxX = Math.max(maxX, p[0]);
			maxY = Math.max(maxY, p[1]);
		}
		return WYRect.make(minX, minY, maxX - minX, maxY - minY);
	}

	/** Draws this node and its children, in this node's own space. */
	void draw(Canvas canvas) {
		if (!visible) {
			return;
		}
		canvas.save();
		canvas.translate(x, y);
		canvas.rotate(-rotation);
		canvas.translate(-anchorInPointsX(), -anchorInPointsY());
		drawSelf(canvas);
		for (Node n : children) {
			n.draw(canvas);
		}
		canvas.restore();
	}

	protected void drawSelf(Canvas canvas) {
	}

	/** Whether this kind of node takes touches. */
	protected boolean takesTouch() {
		return false;
	}

	/** The top-most visible, enabled node here that takes touches and holds the point. */
	protected Node hit(float wx, float wy) {
		if (!visible || !enabled) {
			return null;
		}
		for (int i = children.size() - 1; i >= 0; i--) {
			Node n = children.get(i).hit(wx, wy);
			if (n != null) {
				return n;
			}
		}
		return takesTouch() && getBoundingBoxRelativeToWorld().containsPoint(wx, wy) ? this : null;
	}

	/** Touches in screen coordinates: the node hit by the down gets the moves and the up. */
	protected void touchDown(float wx, float wy, MotionEvent event) {
	}

	protected void touchMove(float wx, float wy, MotionEvent event) {
	}

	protected void touchUp(float wx, float wy, MotionEvent event) {
	}
}
