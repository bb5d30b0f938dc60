// A small working replacement of the studio's framework: a sprite that hands its touches to a
// listener and, with dragging on, follows the finger.
package com.make.framework.sprtite.extend;

import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

public class MKSprite extends Sprite {
	public interface OnMKSpriteTouchListener {
		default void onClickDownSprite(MKSprite sprite, int tag, MotionEvent event) {
		}

		/** moveCount counts the moves of this touch. */
		default void onMoveSprite(MKSprite sprite, int tag, int moveCount, MotionEvent event) {
		}

		default void onClickUpSprite(MKSprite sprite, int tag, MotionEvent event) {
		}
	}

	private OnMKSpriteTouchListener listener;
	private boolean canDrag = true;
	private float savedX, savedY, lastX, lastY;
	private int moves;

	public MKSprite(Texture2D texture) {
		super(texture);
	}

	public void setOnMKSpriteTouchListener(OnMKSpriteTouchListener listener) {
		this.listener = listener;
	}

	public void setCanDrag(boolean canDrag) {
		this.canDrag = canDrag;
	}

	public void savePosition() {
		savedX = getPositionX();
		savedY = getPositionY();
	}

	protected void restorePosition() {
		setPosition(savedX, savedY);
	}

	public void runActionSeq(Action... actions) {
		runAction(new Chain(actions, 1));
	}

	public void runActionRepeat(Action action, int times) {
		runAction(new Chain(new Action[] { action }, times));
	}

	public void runActionForever(Action action) {
		runAction(new Chain(new Action[] { action }, -1));
	}

	@Override
	protected boolean takesTouch() {
		return listener != null;
	}

	@Override
	protected void touchDown(float wx, float wy, MotionEvent event) {
		lastX = wx;
		lastY = wy;
		moves = 0;
		listener.onClickDownSprite(this, getTag(), event);
	}

	@Override
	protected void touchMove(float wx, float wy, MotionEvent event) {
		if (canDrag && getParent() != null) {
			float[] from = getParent().toLocal(lastX, lastY), to = getParent().toLocal(wx, wy);
			setPosition(getPositionX() + to[0] - from[0], getPositionY() + to[1] - from[1]);
		}
		lastX = wx;
		lastY = wy;
		listener.onMoveSprite(this, getTag(), ++moves, event);
	}

	@Override
	protected void touchUp(float wx, float wy, MotionEvent event) {
		listener.onClickUpSprite(this, getTag(), event);
	}

	/** Runs actions one after another, for a number of rounds (-1: for ever). */
	private static class Chain extends Action {
		private final Action[] actions;
		private final int rounds;
		private int index, round;

		Chain(Action[] actions, int rounds) {
			this.actions = actions;
			this.rounds = rounds;
		}

		@Override
		public void start(Node target) {
			super.start(target);
			index = 0;
			round = 0;
			actions[0].start(target);
		}

		@Override
		public boolean step(float dt) {
			if (!actions[index].step(dt)) {
				return false;
			}
			if (++index == actions.length) {
				index = 0;
				if (++round == rounds) {
					return true;
				}
			}
			actions[index].start(target);
			return false;
		}

		@Override
		protected boolean update() {
			return false;
		}

		@Override
		public void stop() {
			actions[index].stop();
		}
	}
}
