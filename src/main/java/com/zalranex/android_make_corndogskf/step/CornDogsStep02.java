/*
 * Runs the batter step on top of the inherited stir logic: five ingredient icons are dragged onto
 * a bowl, and each one turns into an image stacked in mixLayer. Flour, cornmeal, milk and salt go
 * in on one release. The egg needs one release to place it above the bowl and then a further
 * release to crack it, and its shell is removed half a second later. Once all five are in, the
 * hidden mixer appears; releasing it calls the inherited endDrag. initNecessaryInfo supplies the
 * textures, sound and limits the stir logic reads, and doNext leads to CornDogsStep03.
 */
package com.zalranex.android_make_corndogskf.step;

import android.view.MotionEvent;

import com.zalranex.android_make_corndogskf.HomeActivity;
import com.zalranex.android_make_corndogskf.util.StirStep;
import com.make.framework.audio.Music;
import com.make.framework.audio.Sound;
import com.make.framework.layers.BaseOperateLayer;
import com.make.framework.sprtite.extend.MKRectLimitSprite;
import com.make.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class CornDogsStep02 extends StirStep {

	private final String img_path="images/indgredients/corn dogs/2/";
	private final String icon_path="images/indgredients/corn dogs/1/";
	/**
	 * An entry's index becomes the icon's tag and z-order, which the switch in onClickUpSprite
	 * relies on: 0 flour, 1 cornmeal, 2 milk, 3 salt, 4 egg.
	 */
	private String [] path={
			icon_path+"icon_flour0_0.png",
			icon_path+"icon_cornmeal0_0.png",
			icon_path+"milk0_0.png",
			icon_path+"icon_salt0_0.png",
			icon_path+"icon_egg0_0.png"
	};
	private int count;
	private Sound add,add_egg;
	private Music fall;
	/**
	 * False until the egg's first release; after that, the next release runs the cracking branch.
	 */
	private boolean eggDrag;
	
	private MKRectLimitSprite mixer0;
	
	public CornDogsStep02(BaseOperateLayer mOperateParent) {
		super(mOperateParent);
		add = mAudio.newSound("sound/addFlour.mp3");
		add_egg = mAudio.newSound("sound/addegg.mp3");
		fall = mAudio.newMusic("sound/addmilk.mp3");
		
		MKSprite bowl = (MKSprite)new MKSprite(Texture2D.make(img_path+"bowl0_0.png")).autoRelease();
		bowl.setPosition(240, 305);
		addChild(bowl,-2);
		for(int i=0;i<path.length;i++){
			MKRectLimitSprite s = new MKRectLimitSprite(Texture2D.make(path[i]), bowl.getBoundingBoxRelativeToWorld(),true);
			// Icons line up at x 112, 182, 252, 322 and 392.
			s.setPosition(112+i*70,611);
			s.savePosition();
			s.setOnMKSpriteTouchListener(this);
			addChild(s,i,i);
		}
		mixer0 = new MKRectLimitSprite(Texture2D.make(img_path+"mixer0_0.png"), bowl.getBoundingBoxRelativeToWorld(), true);
		mixer0.setPosition(250,605);
		mixer0.savePosition();
		mixer0.setVisible(false);
		mixer0.setOnMKSpriteTouchListener(this);
		// Tag 5 selects the mixer's case in onClickUpSprite.
		addChild(mixer0, 5,5);
		
		nextBtn = (Button)Button.make(Sprite.make(Texture2D.make("images/homeUI/ui02_btn_next.png")), null, null, null,new TargetSelector(this, "btn_onClick(int)", new Object[]{-2})).autoRelease(); 
		nextBtn.setAnchor(1, 0.5f);
		nextBtn.setPosition(470, 400);
		addChild(nextBtn,30);
		nextBtn.setVisible(false);
	}
	
	@Override
	public void onClickUpSprite(MKSprite sprite, int tag, MotionEvent event) {
		switch(tag){
		case 0:
			HomeActivity.playSound(add, 1);
			sprite.setEnabled(false);
			removeChild(sprite, false);
			sprite.setTexture(Texture2D.make(img_path+"flour_inbowl.png"));
			sprite.setPosition(208,186.5f);
			// Adding with z equal to the tag stacks the layers as flour, cornmeal, milk, salt,
			// whatever order they are dropped in.
			mixLayer.addChild(sprite,tag);
			count++;
			break;
		case 1:
			sprite.setEnabled(false);
			removeChild(sprite, false);
			sprite.setTexture(Texture2D.make(img_path+"cornmeal_inbowl0.png"));
			sprite.setPosition(208,186.5f);
			mixLayer.addChild(sprite,tag);
			HomeActivity.playSound(add, 1);
			count++;
			break;
		case 2:
			sprite.setEnabled(false);
			removeChild(sprite, true);
			sprite.setTexture(Texture2D.make(img_path+"milk_inbowl3.png"));
			sprite.setPosition(208,186.5f);
			mixLayer.addChild(sprite,tag);
			HomeActivity.playSound(add, 1);
			count++;
			break;
		case 3:
			sprite.setEnabled(false);
			removeChild(sprite, true);
			sprite.setTexture(Texture2D.make(img_path+"sugar_fall.png"));
			sprite.setPosition(208,186.5f);
			mixLayer.addChild(sprite,tag);
			HomeActivity.playSound(add, 1);
			count++;
			break;
		case 4:
			if(!eggDrag){
				eggDrag = true;
				// With dragging off, the egg stays at 240,440, and the next release takes the else
				// branch.
				sprite.setCanDrag(false);
				sprite.setPosition(240,440);
				sprite.setTexture(Texture2D.make(img_path+"egg0_tap.png"));
			}else{
				HomeActivity.playSound(add_egg, 1);
				sprite.setEnabled(false);
				sprite.setTexture(Texture2D.make(img_path+"egg1_tap.png"));
				// The cracked shell stays visible for 0.5 s, then removeEgg removes the child
				// tagged 4, which is this egg sprite.
				scheduleOnce(new TargetSelector(this, "removeEgg", null),0.5f);
				Sprite s2 = (Sprite)Sprite.make(Texture2D.make(img_path+"egg2_tap.png")).autoRelease();
				s2.setPosition(208,210);
				mixLayer.addChild(s2,4);
				count++;
			}
			break;
		case 5:
			removeChild(sprite,true);
			endDrag();
			break;
		}
		// Reaches 5 after the four single-release ingredients plus the egg's second release.
		if(count==5){
			mixer0.setVisible(true);
		}
	}
	
	public void removeEgg(){
		removeChild(4,true);
	}
	
	@Override
	public void jOnEnter() {
		mOperateParent.changeBackground(mTextureManagerUtil.createTexture("images/indgredients/ui/background/corn dogs/ui02_bg2.jpg", null));
	}
	
	@Override
	public void End() {
	}
	
	@Override
	public void jOnExit() {
		add.dispose();
		add_egg.dispose();
		fall.dispose();
		// Called after the local sounds are disposed so the inherited teardown still runs.
		super.jOnExit();
	}
	
	@Override
	public void initNecessaryInfo() {
		mixLayer.setContentSize(416, 393);
		stirTexPath = new String[3];
		for(int i=0;i<3;i++){
			stirTexPath[i]=img_path+"mix"+i+".png";
		}
		mixPath = "sound/mix_batter.mp3";
		scoopPath = img_path+"mixer0_1.png";
		// Matches the bowl's position of 240,305.
		mixPostion = new float[]{240,305};
		scoopLimit = WYRect.make(67, 74, 336, 335);
	}
	@Override
	public void doNext() {
		OperateEnd(new CornDogsStep03(mOperateParent));
		mOperateParent.btnClick();
	}
	
	public void btn_onClick(int index) {
		doNext();
	}
}
