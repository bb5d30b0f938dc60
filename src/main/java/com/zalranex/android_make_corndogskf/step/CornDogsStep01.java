/*
 * Drives the first step, where seven ingredient icons are dragged from the top of the screen onto
 * matching slots. Each draggable icon is confined to the world bounding box of a hidden slot
 * sprite with the same index, and that index is also the icon's tag. Pressing an icon reveals its
 * slot and bouncing back hides it again. Releasing it fills the slot with the icon's image and
 * removes the icon. After seven releases the next button appears, and pressing it moves on to
 * CornDogsStep02.
 */
package com.zalranex.android_make_corndogskf.step;

import android.view.MotionEvent;

import com.zalranex.android_make_corndogskf.HomeActivity;
import com.make.framework.audio.Sound;
import com.make.framework.layers.BaseOperateLayer;
import com.make.framework.layers.StepLayer;
import com.make.framework.sprtite.extend.MKRectLimitSprite;
import com.make.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

public class CornDogsStep01 extends StepLayer {

	private final String img_path="images/indgredients/corn dogs/1/";
	/**
	 * Hidden slot sprites, indexed like path_h and path; index i is also the tag of the matching
	 * draggable icon, so touch callbacks look up the slot by tag.
	 */
	private MKSprite[] sprites_h=new MKSprite[7];
	private String[] path_h={
			img_path+"icon_hotdog0_1.png",
			img_path+"icon_flour0_1.png",
			img_path+"icon_cornmeall0_1.png",
			img_path+"milk0_1.png",
			img_path+"icon_egg0_1.png",
			img_path+"icon_salt0_1.png",
			img_path+"icon_oil0_1.png"
	};
	private String [] path={
			img_path+"icon_hotdog0_0.png",
			img_path+"icon_flour0_0.png",
			img_path+"icon_cornmeal0_0.png",
			img_path+"milk0_0.png",
			img_path+"icon_egg0_0.png",
			img_path+"icon_salt0_0.png",
			img_path+"icon_oil0_0.png"
	};
	
	private Sound select;
	/**
	 * Number of icons released so far; the next button is shown when it reaches 7.
	 */
	private int count;
	private Button nextBtn;
	
	public CornDogsStep01(BaseOperateLayer mOperateParent) {
		super(mOperateParent);
		mOperateParent.changeBackground(mTextureManagerUtil.createTexture("images/indgredients/ui/background/corn dogs/ui02_bg1.jpg", null));
		select = mAudio.newSound("sound/select.mp3");
		for(int i=0;i<sprites_h.length;i++){
			sprites_h[i]=(MKSprite) new MKSprite(Texture2D.make(path_h[i])).autoRelease();
			// Slots 0 to 2 form the upper row at x 120, 240 and 360; slots 3 to 6 form the lower
			// row at x 80, 180, 280 and 380.
			if(i<3){
				sprites_h[i].setPosition(i*120+120, 232);
			}else {
				sprites_h[i].setPosition((i-3)*100+80, 120);
			}
			sprites_h[i].setVisible(false);
			addChild(sprites_h[i]);
		}
		// This loop must run after the slot loop, because each icon's limit rectangle is read from
		// its slot's position set there.
		for(int i=0;i<path.length;i++){
			MKRectLimitSprite s = new MKRectLimitSprite(Texture2D.make(path[i]), sprites_h[i].getBoundingBoxRelativeToWorld(),true);
			switch(i){
			case 0:
				s.setPosition(372, 478);
				break;
			case 1:
			case 2:
				// Icon 1 lands at x 252 and icon 2 at x 132, so the first row runs right to left.
				s.setPosition(372-i*120, 507);
				break;
			default:
				s.setPosition((i-3)*100+82, 396);
				break;
			}
			s.setTag(i);
			s.savePosition();
			s.setOnMKSpriteTouchListener(this);
			s.setBounceSpriteListener(bounce);
			addChild(s);
		}
		nextBtn = (Button)Button.make(Sprite.make(Texture2D.make("images/homeUI/ui02_btn_next.png")), null, null, null,new TargetSelector(this, "btn_onClick(int)", new Object[]{-2})).autoRelease(); 
		nextBtn.setAnchor(1, 0.5f);
		nextBtn.setPosition(470, 400);
		addChild(nextBtn,30);
		nextBtn.setVisible(false);
	}
	
	@Override
	public void onClickDownSprite(MKSprite sprite, int tag, MotionEvent event) {
		HomeActivity.playSound(select, 1);
		sprites_h[tag].setVisible(true);
	}
	
	@Override
	public void onClickUpSprite(MKSprite sprite, int tag, MotionEvent event) {
		// The slot takes the icon's own "_0" image, and the icon is removed, so the same icon
		// cannot be released and counted twice.
		sprites_h[tag].setTexture(Texture2D.make(path[tag]));
		removeChild(sprite,true);
		HomeActivity.playSound(select, 1);
		count++;
		if(count==7){
			nextBtn.setVisible(true);
		}
	}
	
	@Override
	public void jOnExit() {
		select.dispose();
	}
	
	@Override
	public void End() {
		
	}
	
	private MKRectLimitSprite.BounceSpriteListener bounce = new MKRectLimitSprite.BounceSpriteListener(){
		@Override
		public void bounceBack(MKRectLimitSprite sprite, int tag,
				MotionEvent event) {
			// Uses the sprite's tag, which equals its index in sprites_h.
			sprites_h[sprite.getTag()].setVisible(false);
		}
	};
	
	/**
	 * The index argument, fixed at -2 by the button's selector, is ignored.
	 */
	public void btn_onClick(int index) { 
		OperateEnd(new CornDogsStep02(mOperateParent));
		mOperateParent.btnClick();
	}
}
