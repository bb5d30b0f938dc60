// Stand-in for the WiEngine engine's view (no OpenGL here): a plain view that the director draws
// the running scene on and takes touches from.
package com.wiyun.engine.opengl;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;

public class WYGLSurfaceView extends View {
	public WYGLSurfaceView(Context context) {
		super(context);
		Director.getInstance().attachInView(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Director.getInstance().draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Director.getInstance().touch(event);
		return true;
	}
}
