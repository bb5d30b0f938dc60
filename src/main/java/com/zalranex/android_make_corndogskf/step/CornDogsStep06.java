/*
 * Shows the finished corn dog over the sixth background, with the stick chosen earlier from Food.
 * The next button is visible at once and leads to the DecorationLayer.
 */
package com.zalranex.android_make_corndogskf.step;

import com.zalranex.android_make_corndogskf.foods.Food;
import com.zalranex.android_make_corndogskf.layer.DecorationLayer;
import com.make.framework.layers.BaseOperateLayer;
import com.make.framework.layers.StepLayer;
import com.make.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

public class CornDogsStep06 extends StepLayer {

	private Button nextBtn;

	public CornDogsStep06(BaseOperateLayer mOperateParent) {
		super(mOperateParent);
		mOperateParent
				.changeBackground(mTextureManagerUtil.createTexture(
						"images/indgredients/ui/background/corn dogs/ui02_bg6.jpg",
						null));

		// corndog
		MKSprite eatFood = new MKSprite(Texture2D.make("images/indgredients/corn dogs/share page/corndog.png"));
		eatFood.setPosition(240, 475);
		addChild(eatFood,10);

		// The stick image is picked by the stick number from Food, as in the earlier steps.
		MKSprite stick = (MKSprite) new MKSprite(Texture2D.make("images/indgredients/corn dogs/share page/stick_share/stick"+ Food.getInstance().getStick() + "_share.png")).autoRelease();
		stick.setPosition(240, 218);
		addChild(stick);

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
	}


	@Override
	public void End() {

	}

	/**
	 * Leaves the step chain through OperateEndToDecoration with a new DecorationLayer; index gets
	 * -2 and is not read.
	 */
	public void btn_onClick(int index) {
		OperateEndToDecoration(new DecorationLayer());
		mOperateParent.btnClick();
	}
	
}
