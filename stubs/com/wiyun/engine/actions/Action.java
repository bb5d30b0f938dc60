// Stand-in for the WiEngine engine (no engine here): an action, advanced by the director's frame
// clock while it runs on its target node.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class Action {
	public interface Callback {
		void onStart(int actionPointer);

		void onStop(int actionPointer);

		void onUpdate(int actionPointer, float t);
	}

	protected Node target;
	/** Seconds since the action started. */
	protected float elapsed;
	private Callback callback;

	public Action autoRelease() {
		return this;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public Node getTarget() {
		return target;
	}

	public void start(Node target) {
		this.target = target;
		elapsed = 0;
		if (callback != null) {
			callback.onStart(0);
		}
	}

	/** Advances the action; true once it is done, its stop and the callback's onStop having run. */
	public boolean step(float dt) {
		elapsed += dt;
		boolean done = update();
		if (callback != null) {
			callback.onUpdate(0, dt);
		}
		if (done) {
			stop();
			if (callback != null) {
				callback.onStop(0);
			}
		}
		return done;
	}

	/** Applies the state at the elapsed time; true once done. */
	protected abstract boolean update();

	/** Runs when the action ends, done or stopped. */
	public void stop() {
	}
}
