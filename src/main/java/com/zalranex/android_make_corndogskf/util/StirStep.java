package com.zalranex.android_make_corndogskf.util;

import android.view.MotionEvent;

import com.zalranex.android_make_corndogskf.HomeActivity;
import com.make.framework.app.base.BaseActivity;
import com.make.framework.audio.Music;
import com.make.framework.layers.BaseOperateLayer;
import com.make.framework.layers.StepLayer;
import com.make.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;

/**
 * A step that ends with stirring in a bowl. What is poured goes into mixLayer; once the mixer lands
 * (endDrag) a scoop stirs within scoopLimit: every 10 moves the bowl shows the next stirTexPath
 * image in place of the ingredients, with the mixing music playing while the scoop moves. After the
 * last image the music stops and nextBtn shows.
 */
public abstract class StirStep extends StepLayer {

	protected Layer mixLayer;
	protected String[] stirTexPath;
	protected String mixPath, scoopPath;
	/** Where mixLayer's centre lies. */
	protected float[] mixPostion;
	/** Where the scoop may go, in mixLayer. */
	protected WYRect scoopLimit;
	protected Button nextBtn;
	private Music mix;
	private Sprite batter;
	private int moves, stage;

	public StirStep(BaseOperateLayer mOperateParent) {
		super(mOperateParent);
		mixLayer = Layer.make();
		initNecessaryInfo();
		mixLayer.setRelativeAnchorPoint(true);
		mixLayer.setPosition(mixPostion[0], mixPostion[1]);
		mix = mAudio.newMusic(mixPath);
		addChild(mixLayer);
	}

	/** Sets mixLayer's size, stirTexPath, mixPath, scoopPath, mixPostion and scoopLimit. */
	public abstract void initNecessaryInfo();

	public abstract void doNext();

	/** The mixer has landed in the bowl: the scoop takes its place. */
	public void endDrag() {
		MKSprite scoop = new MKSprite(Texture2D.make(scoopPath));
		scoop.setPosition(mixLayer.getWidth() / 2, mixLayer.getHeight() / 2);
		scoop.setOnMKSpriteTouchListener(new MKSprite.OnMKSpriteTouchListener() {
			@Override
			public void onMoveSprite(MKSprite sprite, int tag, int moveCount, MotionEvent event) {
				sprite.setPosition(Math.max(scoopLimit.x, Math.min(scoopLimit.x + scoopLimit.width, sprite.getPositionX())),
						Math.max(scoopLimit.y, Math.min(scoopLimit.y + scoopLimit.height, sprite.getPositionY())));
				stir(sprite);
			}

			@Override
			public void onClickUpSprite(MKSprite sprite, int tag, MotionEvent event) {
				if (mix.isPlaying()) {
					mix.pause();
				}
			}
		});
		mixLayer.addChild(scoop, 10);
	}

	private void stir(MKSprite scoop) {
		if (stage == stirTexPath.length) {
			return;
		}
		if (!mix.isPlaying()) {
			HomeActivity.playMusic(mix, true, BaseActivity.soundVoice);
		}
		if (++moves % 10 != 0) {
			return;
		}
		Texture2D tex = Texture2D.make(stirTexPath[stage]);
		if (batter == null) {
			for (Node n : new ArrayList<Node>(mixLayer.getChildren())) {
				if (n != scoop) {
					mixLayer.removeChild(n, true);
				}
			}
			batter = Sprite.make(tex);
			batter.setPosition(mixLayer.getWidth() / 2, mixLayer.getHeight() / 2);
			mixLayer.addChild(batter);
		}
		batter.setTexture(tex);
		if (++stage == stirTexPath.length) {
			mix.stop();
			scoop.setEnabled(false);
			nextBtn.setVisible(true);
		}
	}

	@Override
	public void jOnExit() {
		mix.dispose();
	}
}
