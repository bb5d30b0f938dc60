/*
 * Starts the game and passes the activity's pause and resume on to the step on screen. onCreate
 * sets the engine's surface view as content, has an operate layer show the menu step, and runs a
 * new scene holding that layer. The two static helpers play a sound, or a music with the given
 * looping and volume.
 */
package com.zalranex.android_make_corndogskf;

import android.os.Bundle;

import com.zalranex.android_make_corndogskf.step.Step;
import com.make.framework.app.base.BaseActivity;
import com.make.framework.audio.Music;
import com.make.framework.audio.Sound;
import com.make.framework.layers.BaseOperateLayer;
import com.make.framework.layers.StepLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;

/**
 * The start: the engine's view runs a scene whose operate layer shows the menu first.
 */
public class HomeActivity extends BaseActivity {

	private BaseOperateLayer operateLayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new WYGLSurfaceView(this));
		operateLayer = new BaseOperateLayer();
		operateLayer.showStep(new Step(operateLayer));
		Scene scene = Scene.make();
		scene.addChild(operateLayer);
		Director.getInstance().runWithScene(scene);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The step on screen may be a plain layer, such as the decoration screen, which gets no
		// pause or resume.
		if (operateLayer.getStep() instanceof StepLayer) {
			((StepLayer) operateLayer.getStep()).pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (operateLayer.getStep() instanceof StepLayer) {
			((StepLayer) operateLayer.getStep()).resume(true);
		}
	}

	public static void playSound(Sound sound, float volume) {
		sound.play(volume);
	}

	public static void playMusic(Music music, boolean loop, float volume) {
		music.setLooping(loop);
		music.setVolume(volume);
		music.play();
	}
}
