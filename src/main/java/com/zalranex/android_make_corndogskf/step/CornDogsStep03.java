/*
 * Lets the player pick one of twenty sticks from a horizontal list and shows a larger preview with
 * a sparkle animation. Each pick stores the list position in the Food singleton, swaps the preview
 * texture and replays the stars. The first pick reveals the next button, which leads to
 * CornDogsStep04.
 */
package com.zalranex.android_make_corndogskf.step;

import com.zalranex.android_make_corndogskf.HomeActivity;
import com.zalranex.android_make_corndogskf.foods.Food;
import com.make.framework.audio.Sound;
import com.make.framework.layers.BaseOperateLayer;
import com.make.framework.layers.StepLayer;
import com.make.framework.sprtite.extend.MKSprite;
import com.make.framework.widget.MKListView;
import com.make.framework.widget.MKScrollView;
import com.make.framework.widget.MKTypeBtnAdapter;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class CornDogsStep03 extends StepLayer {
	
	private final String img_path="images/indgredients/corn dogs/3/";
	private Sound sound;
	private Animate starAction;
	private MKSprite stars,stick;
	private boolean isFisrt=true;
	private Button nextBtn;
	
	public CornDogsStep03(BaseOperateLayer mOperateParent) {
		super(mOperateParent);
		sound = mAudio.newSound("sound/sparkle.mp3");
		// Five frames of 0.2 s each, so one pass of the stars lasts 1 s.
		Animation anim = new Animation(0, 0);
		for(int i=0;i<5;i++){
			anim.addFrame(0.2f, Texture2D.make(img_path+"stars"+i+".png"));
		}
		starAction = Animate.make(anim);
		
		MKSprite counter=(MKSprite)new MKSprite(Texture2D.make(img_path+"counter.png")).autoRelease();
		counter.setPosition(240, 52);
		addChild(counter);
		// Starts as a transparent placeholder until a stick is chosen.
		stick = new MKSprite(Texture2D.make("images/indgredients/ui/transparent.png"));
		stick.setPosition(240, 220);
		addChild(stick);
		// Both placeholders sit at 240,220; stars is added after stick so the stars draw over the
		// preview.
		stars = new MKSprite(Texture2D.make("images/indgredients/ui/transparent.png"));
		stars.setPosition(240, 220);
		addChild(stars);
		MKSprite containers = (MKSprite) new MKSprite(Texture2D.make(img_path+"containers.png")).autoRelease();
		containers.setPosition(240, 92);
		addChild(containers);
		ArrayList<Texture2D> tex = new ArrayList<Texture2D>();
		// Thumbnail i becomes list position i, which picks the stick_big image with the same
		// number on click.
		for(int i=0;i<20;i++){
			tex.add(Texture2D.make(img_path+"stick"+i+"_1.png"));
		}
		MKTypeBtnAdapter adpter = new MKTypeBtnAdapter(tex);
		MKListView mListView = new MKListView();
		mListView.setHorizontal(true);
		mListView.setSize(280, 200);
		mListView.setSpace(15); 
		// Anchored at the bottom center, so the list rises from y 410.
		mListView.setAnchor(0.5f, 0f);
		mListView.setVertical(false);
		mListView.setPosition(240,410);
		mListView.setRelativeAnchorPoint(true);
		addChild(mListView);
		mListView.setOnVewItemClick(new MKScrollView.MKOnViewItemClick() {
			@Override
			public void onItemClick(int position, Button convertView) {
				HomeActivity.playSound(sound, 1);
				Food.getInstance().setStick(position);
				System.out.println("postion=="+position);
				// Stopping first keeps repeated picks from stacking star animations on the same
				// sprite.
				stars.stopAllActions();
				stick.setTexture(Texture2D.make(img_path+"stick_big/stick"+position+"_big.png"));
				// Plays the shared star animation with a repeat count of 2.
				stars.runActionRepeat(starAction, 2);
				// nextBtn is only assigned further down the constructor, but this handler runs on
				// clicks, after construction has finished.
				if(isFisrt){
					isFisrt = false;
					nextBtn.setVisible(true);
				}
			}
		});
		mListView.setAdapter(adpter);
		
		nextBtn = (Button)Button.make(Sprite.make(Texture2D.make("images/homeUI/ui02_btn_next.png")), null, null, null,new TargetSelector(this, "btn_onClick(int)", new Object[]{-2})).autoRelease(); 
		nextBtn.setAnchor(1, 0.5f);
		nextBtn.setPosition(470, 400);
		addChild(nextBtn,30);
		nextBtn.setVisible(false);
	}
	
	@Override
	public void jOnEnter() {
		mOperateParent.changeBackground(mTextureManagerUtil.createTexture("images/indgredients/ui/background/corn dogs/ui02_bg3.jpg", null));
	}
	
	@Override
	public void jOnExit() {
		sound.dispose();
		// The Animate is kept for reuse across clicks, so it is only released here on exit.
		starAction.autoRelease();
	}
	
	@Override
	public void End() {
	}
	public void btn_onClick(int index) {
		OperateEnd(new CornDogsStep04(mOperateParent));
		mOperateParent.btnClick();
	}
}
