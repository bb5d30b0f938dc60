/*
 * Runs the batter-coating step for three corn dogs. jOnEnter builds the bowl, the row of three
 * skewered corn dogs and a hidden OK banner. The touch callbacks then move one corn dog at a time
 * through the stages kept in dragCount: a release puts it in the bowl, ten move events per texture
 * stage coat it, and a last release sends it back to its slot. When all three are back, the next
 * button leads to CornDogsStep05. jOnEnter must run before any touch or hideTitle, because it
 * creates corndogs and title.
 */
package com.zalranex.android_make_corndogskf.step;

import android.view.MotionEvent;

import com.zalranex.android_make_corndogskf.HomeActivity;
import com.zalranex.android_make_corndogskf.foods.Food;
import com.zalranex.android_make_corndogskf.util.LimitSprite;
import com.make.framework.audio.Sound;
import com.make.framework.layers.BaseOperateLayer;
import com.make.framework.layers.StepLayer;
import com.make.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class CornDogsStep04 extends StepLayer {
	private final String img_path = "images/indgredients/corn dogs/4/";
	private Layer layer;
	private LimitSprite[] corndogs = new LimitSprite[3];
	private Sprite title;
	/**
	 * Stage per corn dog, indexed by tag: 0 is raw, 1 is in the bowl being mixed, and 2 is coated.
	 * A corn dog returned to its slot keeps 2 and stays disabled, so any later touch falls to the
	 * default branches.
	 */
	private int[] dragCount = new int[3];
	private Button nextBtn;
	/**
	 * Number of corn dogs returned to their slots; the next button shows when it reaches 3.
	 */
	private int count;
	private WYRect limit;
	/**
	 * Move events counted for the corn dog now in the bowl; it is reset to 0 when a new one
	 * enters.
	 */
	private int mixCount;
	private Sound sound_ok;

	public CornDogsStep04(BaseOperateLayer mOperateParent) {
		super(mOperateParent);

		layer = Layer.make();

		// Rect at x 60, y 486, 369 wide and 187 high. The slot centers at x 147, 247, 347 and y
		// 550 lie inside it, and it is given to a corn dog once that corn dog is coated.
		limit = WYRect.make(60, 486, 369, 187);

		sound_ok = mAudio.newSound("sound/corndogOK.mp3");
		addChild(layer);
		// 碗0
		MKSprite bow0 = (MKSprite) new MKSprite(Texture2D.make(img_path
				+ "bowl1_1.png")).autoRelease();
		bow0.setPosition(240, 200);
		layer.addChild(bow0);
		// 酱汁
		MKSprite sauce = (MKSprite) new MKSprite(Texture2D.make(img_path
				+ "sauce.png")).autoRelease();
		sauce.setPosition(240, 200);
		layer.addChild(sauce);

		// The selector string must match btn_onClick(int), and -2 is what that method receives.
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

	/**
	 * Called by name from the one-second scheduleOnce in onMoveSprite, so renaming it breaks that
	 * selector.
	 */
	public void hideTitle() {
		title.setVisible(false);
	}

	@Override
	public void onClickUpSprite(MKSprite sprite, int tag, MotionEvent event) {
		// Stage 0: the other two are disabled so only this corn dog can be mixed. Its small stick
		// is replaced by the stick_corn image, and it is moved to the bowl center at 240,200.
		switch (dragCount[tag]) {
		case 0:
			mixCount = 0;
			for (int i = 0; i < 3; i++) {
				if (i != tag) {
					corndogs[i].setEnabled(false);
				}
			}
			corndogs[tag].setBounce(false);
			corndogs[tag].removeAllChildren(true);
			corndogs[tag].setTexture(Texture2D.make(img_path
					+ "hot dog0_mix.png"));
			corndogs[tag].setPosition(240, 200);
			corndogs[tag].savePosition();

			// stick_corn
			MKSprite s = new MKSprite(Texture2D.make(img_path
					+ "stick_corndog/stick"
					+ Food.getInstance().getStick() + "_corn.png"));
			s.setAnchor(0, 0);
			s.setPosition(28, 165);
			corndogs[tag].addChild(s);
			dragCount[tag]++;
			break;

		// Stage 2 release: the corn dog goes back to x 147 + tag*100, so tag 2 lands at 347, with
		// the small stick again. dragCount stays 2, and the loop below uses that to keep finished
		// ones disabled while it re-enables the rest.
		case 2:// 完成
			corndogs[tag].setEnabled(false);

			corndogs[tag].removeAllChildren(true);
			corndogs[tag].setTexture(Texture2D.make(img_path + "hot dog0_0.png"));
			corndogs[tag].setPosition(147 + tag * 100, 550);

			MKSprite s2 = new MKSprite(Texture2D.make(img_path
					+ "stick_small/stick"
					+ Food.getInstance().getStick() + "_small.png"));
			s2.setAnchor(0, 0);
			s2.setPosition(83, 133);
			corndogs[tag].addChild(s2);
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
	public void onMoveSprite(MKSprite sprite, int tag, int moveCount,
			MotionEvent event) {
		switch (dragCount[tag]) {
		case 1:
			// every 10 moves advance the batter coating by one stage
			mixCount++;

			// When mixCount reaches 10, 20 and 30, the texture becomes hot dog1_mix, hot dog2_mix
			// and hot dog3_mix. At 30 the stage moves to 2, so this branch stops running for that
			// corn dog.
			if (mixCount % 10 == 0 && mixCount / 10 <= 3) {
				corndogs[tag].setTexture(Texture2D.make(img_path
						+ "hot dog" + mixCount / 10 + "_mix.png"));
				if (mixCount / 10 == 3) {
					dragCount[tag]++;
					// The coated corn dog gets the slot-row rect and bounce back on. The OK banner
					// shows for one second and the sound plays.
					corndogs[tag].setRect(limit);
					corndogs[tag].setBounce(true);
					title.setVisible(true);
					HomeActivity.playSound(sound_ok, 1f);
					this.scheduleOnce(new TargetSelector(this, "hideTitle", null),1f);
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void jOnEnter() {

		mOperateParent
				.changeBackground(mTextureManagerUtil.createTexture(
						"images/indgredients/ui/background/corn dogs/ui02_bg4.jpg",
						null));

		// 碗1
		MKSprite bow1 = (MKSprite) new MKSprite(Texture2D.make(img_path
				+ "bowl1_0.png")).autoRelease();
		bow1.setPosition(240f, 200);
		addChild(bow1);
		// Each corn dog's LimitSprite rect is the bowl's world bounding box. Tag i is the index
		// the touch callbacks use into corndogs and dragCount.
		for (int i = 0; i < 3; i++) {
			corndogs[i] = new LimitSprite(Texture2D.make(img_path
					+ "hot dog0_1.png"), bow1.getBoundingBoxRelativeToWorld(),
					true);
			corndogs[i].setRelativeAnchorPoint(true);
			corndogs[i].setPosition(147 + i * 100, 550);
			corndogs[i].setOnMKSpriteTouchListener(this);
			corndogs[i].savePosition();
			corndogs[i].setTag(i);
			layer.addChild(corndogs[i]);
			// stick
			MKSprite s = new MKSprite(Texture2D.make(img_path
					+ "stick_small/stick"
					+ Food.getInstance().getStick() + "_small.png"));
			s.setAnchor(0, 0);
			s.setPosition(83, 133);
			corndogs[i].addChild(s);
		}

		title = (Sprite) Sprite.make(
				Texture2D.make(img_path + "ok.png")).autoRelease();
		title.setPosition(240, 400);
		title.setVisible(false);
		addChild(title);
	}

	@Override
	public void End() {

	}

	@Override
	public void jOnExit() {
		// Frees the sound loaded in the constructor.
		sound_ok.dispose();
	}

	/**
	 * index gets the -2 from the button's selector and is not read.
	 */
	public void btn_onClick(int index) {
		OperateEnd(new CornDogsStep05(mOperateParent));
		mOperateParent.btnClick();
	}
}
