/*
 * Builds the decoration screen from the stick index stored in Food: the share image for that index
 * (19 gives stick19_share.png) sits at (240, 218), with the corn dog above it at y 475, drawn over
 * it at z 10.
 */
package com.zalranex.android_make_corndogskf.layer;

import com.zalranex.android_make_corndogskf.foods.Food;
import com.make.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.opengl.Texture2D;

/**
 * The decoration screen: the finished corn dog on the chosen stick.
 */
public class DecorationLayer extends Layer {

	public DecorationLayer() {
		MKSprite stick = new MKSprite(Texture2D.make("images/indgredients/corn dogs/share page/stick_share/stick" + Food.getInstance().getStick() + "_share.png"));
		stick.setPosition(240, 218);
		addChild(stick);
		MKSprite corndog = new MKSprite(Texture2D.make("images/indgredients/corn dogs/share page/corndog.png"));
		corndog.setPosition(240, 475);
		addChild(corndog, 10);
	}
}
