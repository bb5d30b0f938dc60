/*
 * Runs the frying step. A release on one of the three coated corn dogs puts it in the pan, starts
 * the looping fry sound, the bubble loop and a three-frame frying animation. That animation's stop
 * callback stops the bubbles and the sound, marks the corn dog fried and lets it be dragged again.
 * A second release returns it to its slot. currentCorndog links the touch handler to the shared
 * callback, and every corn dog is disabled while one fries, so only one fries at a time. After all
 * three, the next button opens CornDogsStep06.
 */
package com.zalranex.android_make_corndogskf.step;

import android.view.MotionEvent;

import com.zalranex.android_make_corndogskf.HomeActivity;
import com.zalranex.android_make_corndogskf.foods.Food;
import com.zalranex.android_make_corndogskf.util.LimitSprite;
import com.make.framework.app.base.BaseActivity;
import com.make.framework.audio.Music;
import com.make.framework.layers.BaseOperateLayer;
import com.make.framework.layers.StepLayer;
import com.make.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class CornDogsStep05 extends StepLayer {
	private final String img_path = "images/indgredients/corn dogs/4/";
	private final String img_path2 = "images/indgredients/corn dogs/5/";
	private Layer layer;
	private LimitSprite[] corndogs = new LimitSprite[3];
	/**
	 * Stage per corn dog by tag: 0 is unfried, 1 is frying, and 2 is fried or returned. The
	 * cAction stop callback, not a touch, moves a corn dog from 1 to 2.
	 */
	private int[] dragCount = new int[3];
	private Button nextBtn;
	/**
	 * currentCorndog is the corn dog last put in the pan; the cAction callback reads it to know
	 * which one finished.
	 */
	private int count,currentCorndog;
	private WYRect limit;
	private Music fry;
	private Animate bubbleAction,cAction;
	private MKSprite bubble;

	public CornDogsStep05(BaseOperateLayer mOperateParent) {
		super(mOperateParent);

		layer = Layer.make();

		// The same slot-row rect as the coating step, given to a corn dog once frying ends.
		limit = WYRect.make(60, 486, 369, 187);


		fry = mAudio.newMusic("sound/fry.mp3");

		Animation anim = new Animation(0,0f);

		// Four bubble frames of 0.1 s each; the bubble sprite repeats them forever while a corn
		// dog fries.
		for (int i = 0; i < 4; i++) {
			anim.addFrame(0.1f, Texture2D.make(img_path2+"bubbles"+i+".png"));
		}
		bubbleAction = Animate.make(anim);
		Animation anim2 = new Animation(1,1f);

		// Three frames of 1 s each, so one frying run lasts about three seconds before onStop
		// fires.
		for (int i = 0; i < 3; i++) {
			anim2.addFrame(1f, Texture2D.make(img_path2+"corndog"+i+".png"));
		}
		
		cAction = Animate.make(anim2);
		
		// frying finished: stop bubbles and sound, let the corn dog be dragged out
		cAction.setCallback(new Action.Callback() {
			
			@Override
			public void onUpdate(int actionPointer, float delta) {
			}
			
			@Override
			public void onStop(int actionPointer) {
				bubble.stopAllActions();
				if(fry!=null&&!fry.isStopped()){
					fry.stop();
				}
				dragCount[currentCorndog]++;
				corndogs[currentCorndog].setRect(limit);
				corndogs[currentCorndog].setBounce(true);
				corndogs[currentCorndog].setTexture(Texture2D.make(img_path2+"corndog2.png"));
				corndogs[currentCorndog].setEnabled(true);
				
				
				
			}
			
			@Override
			public void onStart(int actionPointer) {
				
			}
		});
		
		// stove
		Sprite stove = (Sprite) Sprite.make(
				Texture2D.make("images/indgredients/ui/stove.png"))
				.autoRelease();
		stove.setPosition(240, 280);
		addChild(stove);
		// pan
		MKSprite pan = (MKSprite) new MKSprite(Texture2D.make(img_path2+"pan.png")).autoRelease();
		pan.setPosition(280,280);
		addChild(pan);

		addChild(layer);
		
		
		
		// Placed at 220,300, the same point where a frying corn dog sits; the bubble animation
		// draws its frames on this sprite.
		bubble = (MKSprite) new MKSprite(Texture2D.make("images/indgredients/ui/transparent.png")).autoRelease();
		bubble.setPosition(220, 300);
		layer.addChild(bubble);
		
		

		// The corn dogs use the pan's world bounding box as their LimitSprite rect. Child 0 is the
		// stick, which the touch handler rotates and moves.
		for (int i = 0; i < 3; i++) {
			corndogs[i] = new LimitSprite(Texture2D.make(img_path
					+ "hot dog0_0.png"), pan.getBoundingBoxRelativeToWorld(),
					true);
			corndogs[i].setRelativeAnchorPoint(true);
			corndogs[i].setPosition(147 + i * 100, 550);
			corndogs[i].setOnMKSpriteTouchListener(this);
			corndogs[i].savePosition();
			corndogs[i].setTag(i);
			layer.addChild(corndogs[i]);
			
			MKSprite s = new MKSprite(Texture2D.make(img_path
					+ "stick_small/stick"
					+ Food.getInstance().getStick() + "_small.png"));
			s.setAnchor(0, 0);
			s.setPosition(83, 133);
			corndogs[i].addChild(s);
		}

		nextBtn = (Button) Button
				.make(Sprite.make(Texture2D
						.make("images/homeUI/ui02_btn_next.png")),
						null,
						null,
						null,
						new TargetSelector(this, "btn_onClick(int)",
								new Object[] { -2 })).autoRelease();
		nextBtn.setAnchor(1, 0.5f);
		nextBtn.setPosition(470, 400);
		addChild(nextBtn, 30);
		nextBtn.setVisible(false);
	}

	@Override
	public void End() {

	}
	public void hideTitle(){
		
	}

	@Override
	public void onClickUpSprite(MKSprite sprite, int tag, MotionEvent event) {
		switch (dragCount[tag]) {
		// Stage 0: all three are disabled, this one included, so nothing responds to touch until
		// the cAction callback re-enables it.
		case 0:
			currentCorndog = tag;
			for (int i = 0; i < 3; i++) {
				corndogs[i].setEnabled(false);
			}
			corndogs[tag].setBounce(false);
			
			corndogs[tag].setTexture(Texture2D.make(img_path2+"corndog1.png"));
			corndogs[tag].setPosition(220, 300);
			corndogs[tag].savePosition();
			
			
			// Child 0 is the stick added in the constructor. It is set to 137 degrees at 60,65
			// while frying, and stage 2 resets both values.
			corndogs[tag].getChildren().get(0).setRotation(137);
			corndogs[tag].getChildren().get(0).setPosition(60, 65);

			
			// Starts the looping fry music only if it is not already playing.
			if(fry!=null&&!fry.isPlaying()){
				HomeActivity.playMusic(fry, true, BaseActivity.soundVoice);
			}
			bubble.runActionForever(bubbleAction);
			// Every corn dog uses this same cAction instance, which is why currentCorndog is
			// stored first.
			corndogs[tag].runAction(cAction);
			
			
			dragCount[tag]++;
			break;

		case 2:// 完成
			
			// Returns the fried corn dog to x 147 + tag*100, y 550 with the step-4 texture hot
			// dog0_2, and resets the stick to 0 degrees at 83,133. dragCount stays 2, so the loop
			// below skips it.
			corndogs[tag].setEnabled(false);
			corndogs[tag].setTexture(Texture2D.make(img_path + "hot dog0_2.png"));
			corndogs[tag].setPosition(tag*100+147, 550f);
			corndogs[tag].getChildren().get(0).setRotation(0);
			corndogs[tag].getChildren().get(0).setPosition(83, 133);
			for (int i = 0; i < 3; i++) {
				if (i != tag && dragCount[i] != 2) {
					corndogs[i].setEnabled(true);
				}
			}
			count++;
			if (count == 3) {
				nextBtn.setVisible(true);
			}
			break;

		default:
			break;
		}
		
		
	}

	@Override
	public void pause() {
		// Pauses the fry music only while it is playing; resume restarts it only if it was paused.
		if(fry!=null&&fry.isPlaying()){
			fry.pause();
		}
	}

	@Override
	public void resume(boolean isResume) {
		if(fry!=null&&fry.isPause()){
			fry.play();
		}
	}

	@Override
	public void jOnExit() {
		
		// Stops the fry music, then frees it, and releases the two animations built in the
		// constructor.
		if(fry!=null){
			if(fry.isPlaying()){
				fry.stop();
			}
			fry.dispose();	
		}
		bubbleAction.autoRelease();
		cAction.autoRelease();
	}

	public void btn_onClick(int index) {
		OperateEnd(new CornDogsStep06(mOperateParent));
		mOperateParent.btnClick();
	}
}
