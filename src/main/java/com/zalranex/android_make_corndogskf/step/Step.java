/*
 * Opens the food selection menu. A PageControl of six food pictures scrolls back from the last
 * page to the first on a 0.3 s schedule, while two car sprites take turns driving along the
 * bottom. Clicking the corn dog page, index 2, starts CornDogsStep01. Ads are hidden on entry and
 * shown again in End.
 */
package com.zalranex.android_make_corndogskf.step;

import com.zalranex.android_make_corndogskf.Application;
import com.zalranex.android_make_corndogskf.ads.MoPubViewManager;
import com.make.framework.layers.BaseOperateLayer;
import com.make.framework.layers.StepLayer;
import com.make.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.MoveByPath;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

public class Step extends StepLayer implements PageControl.IPageControlCallback {
	String[] picPath = {
			"images/indgredients/ui/ui02_burrito.png",
			"images/indgredients/ui/ui02_churro.png",
			"images/indgredients/ui/ui02_corn doga.png",
			"images/indgredients/ui/ui02_french fries.png",
			"images/indgredients/ui/ui02_fry bread.png",
			"images/indgredients/ui/ui02_funnel cake.png" };

	PageControl pageControl;
	/**
	 * Toggled each time move stops, to choose the next car: the first stop sets it true and starts
	 * car2, and the second starts car.
	 */
	private boolean runFlag;
	/**
	 * Next page for moveAction to go to. It starts at 5, the initial page, so the first call stays
	 * on the same page.
	 */
	private int nextPage = 5;
	public Step(BaseOperateLayer mOperateParent) {
		super(mOperateParent);
		initSprite();

	}

	private void initSprite() {

		pageControl = PageControl.make();
		pageControl.setPageSpacing(DP(90));
		for (int i = 0; i < picPath.length; i++) {
			Sprite sp = (Sprite) Sprite.make(Texture2D.make(picPath[i]))
					.autoRelease();
			pageControl.addPage(sp);
		}
		pageControl.setCallback(this);

		// Starts on the last picture, index 5, so moveAction can sweep back to index 0.
		pageControl.setInitialPage(5);
		addChild(pageControl);
		
		// Every 0.3 s, nextPage 5, 4, ..., 0 goes to that page. After page 0 nextPage is -1 and
		// later calls do nothing.
		schedule(new TargetSelector(this, "moveAction", null), 0.3f);

		MKSprite car = (MKSprite) new MKSprite(mTextureManagerUtil.createTexture("images/indgredients/ui/lights/carmyy.png",null)).autoRelease(true);
		car.setAnchor(0,0.5f);
		car.setPosition(480, 40);
		addChild(car,2);
		MKSprite car2 = (MKSprite) new MKSprite(mTextureManagerUtil.createTexture("images/indgredients/ui/lights/car2.png",null)).autoRelease(true);
		car2.setAnchor(0,0.5f);
		car2.setPosition(480, 40);
		addChild(car2,3);
		
		
		
		MoveByPath move = (MoveByPath) MoveByPath.make().autoRelease();
		// move takes a car from x 480 to 0, and move2 takes it from 0 to -480, off the left edge.
		move.addPoint(480, 50f, 1f);
		move.addPoint(0, 50f, 5f);

		
		MoveByPath move2 = (MoveByPath) MoveByPath.make().autoRelease();
		move2.addPoint(0, 50f, 1f);
		move2.addPoint(-480, 50f, 5f);

		
		// alternate the two cars across the screen
		move.setCallback(new Action.Callback() {
			
			@Override
			public void onUpdate(int actionPointer, float delta) {
			}
			
			@Override
			public void onStop(int actionPointer) {
				// The callback is on move alone, so the other car starts once move stops.
				runFlag=!runFlag;
				if(runFlag){
					car2.runActionSeq(move, move2);
				}else{
					car.runActionSeq(move, move2);
				}
			}
			
			@Override
			public void onStart(int actionPointer) {
				
			}
		});
		// Only car is started here; car2 first moves from the callback.
		car.runActionSeq(move, move2);
		
		
	}
	public void moveAction(){
		if(nextPage>-1){
			pageControl.gotoPage(nextPage, 0.3f);
			nextPage--;
		}
	}

	@Override
	public void onPageChanged(int control, int page) {

	}

	@Override
	public void onPageClicked(int control, int page) {
		// Only index 2, the corn dog picture, opens a recipe, but btnClick below runs for every
		// page clicked.
		switch (page) {
		case 2:
			OperateEnd(new CornDogsStep01(mOperateParent));
			break;

		default:
			break;
		}

		mOperateParent.btnClick();
	}

	@Override
	public void onPagePositionChanged(int control, int page, float positionOffset) {
	}

	@Override
	public void jOnEnter() {
		// isShow false and hideAd keep ads off while this menu is shown; End turns both back on.
		Application.isShow = false;//不播放广告
		MoPubViewManager.getInstance().hideAd();
	}

	@Override
	public void End() {
		Application.isShow = true;//播放广告
		MoPubViewManager.getInstance().showAd();
	}

}
