// Stand-in for the WiEngine engine (no engine here): runs one scene on its view, with a frame clock
// on the main looper that advances actions and timers by SystemClock time, and hands the view's
// touches to the nodes.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.actions.Action;

import java.util.ArrayList;

public class Director implements Runnable {
	/** The base screen that the view scales to its own size. */
	public static final float WIDTH = 480, HEIGHT = 800;
	private static final Director instance = new Director();
	private final ArrayList<Action> running = new ArrayList<Action>();
	private View view;
	private Scene scene;
	private Handler handler;
	private long last;
	private Node touched;

	public static Director getInstance() {
		return instance;
	}

	/** A new view starts afresh, with no actions left of an earlier one. */
	public void attachInView(View view) {
		this.view = view;
		running.clear();
	}

	public Context getContext() {
		return view.getContext();
	}

	public Scene getRunningScene() {
		return scene;
	}

	public void runWithScene(Scene scene) {
		if (this.scene != null) {
			this.scene.exit();
		}
		this.scene = scene;
		scene.enter();
		if (handler != null) {
			handler.removeCallbacks(this);
		}
		handler = new Handler(Looper.getMainLooper());
		last = SystemClock.uptimeMillis();
		handler.post(this);
	}

	/** One frame. */
	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - last) / 1000f;
		last = now;
		for (Action a : new ArrayList<Action>(running)) {
			if (running.contains(a) && a.step(dt)) {
				running.remove(a);
			}
		}
		view.invalidate();
		handler.postDelayed(this, 16);
	}

	void run(Action action) {
		running.add(action);
	}

	/** Stops the actions of the target, and its timers too if asked. */
	void stop(Node target, boolean timers) {
		for (Action a : new ArrayList<Action>(running)) {
			if (a.getTarget() == target && (timers || !(a instanceof Node.Timer))) {
				running.remove(a);
				a.stop();
			}
		}
	}

	public void draw(Canvas canvas) {
		canvas.scale(view.getWidth() / WIDTH, -view.getHeight() / HEIGHT);
		canvas.translate(0, -HEIGHT);
		scene.draw(canvas);
	}

	/** A touch of the view: a down picks the node that gets the moves and the up. */
	public void touch(MotionEvent event) {
		float x = event.getX() * WIDTH / view.getWidth(), y = HEIGHT - event.getY() * HEIGHT / view.getHeight();
		Node node = touched;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touched = scene.hit(x, y);
			if (touched != null) {
				touched.touchDown(x, y, event);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (node != null) {
				node.touchMove(x, y, event);
			}
			break;
		case MotionEvent.ACTION_UP:
			touched = null;
			if (node != null) {
				node.touchUp(x, y, event);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			touched = null;
			break;
		}
	}
}
