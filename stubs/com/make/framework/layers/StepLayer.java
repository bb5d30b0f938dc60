// A small working replacement of the studio's framework: one step of a recipe, shown by the operate
// layer; it is its sprites' touch listener.
package com.make.framework.layers;

import com.make.framework.audio.Audio;
import com.make.framework.sprtite.extend.MKSprite;
import com.make.framework.utils.TextureManagerUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;

public abstract class StepLayer extends Layer implements MKSprite.OnMKSpriteTouchListener {
	protected BaseOperateLayer mOperateParent;
	protected Audio mAudio = new Audio();
	protected TextureManagerUtil mTextureManagerUtil = new TextureManagerUtil();

	public StepLayer(BaseOperateLayer mOperateParent) {
		this.mOperateParent = mOperateParent;
	}

	/** dp to pixels. */
	public float DP(float dp) {
		return dp * Director.getInstance().getContext().getResources().getDisplayMetrics().density;
	}

	/** Ends this step; the operate layer shows the next. */
	public void OperateEnd(StepLayer next) {
		End();
		mOperateParent.showStep(next);
	}

	/** Ends this step; the operate layer shows the decoration screen. */
	public void OperateEndToDecoration(Layer decoration) {
		End();
		mOperateParent.showStep(decoration);
	}

	public abstract void End();

	/** The activity pauses. */
	public void pause() {
	}

	/** The activity resumes. */
	public void resume(boolean isResume) {
	}
}
