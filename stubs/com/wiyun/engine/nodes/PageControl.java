// Stand-in for the WiEngine engine (no engine here): pages side by side, the current one centred;
// a horizontal swipe goes to the next or previous page, a tap on the current page clicks it.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;

import java.util.ArrayList;

public class PageControl extends Layer {
	public interface IPageControlCallback {
		void onPageChanged(int control, int page);

		void onPageClicked(int control, int page);

		void onPagePositionChanged(int control, int page, float positionOffset);
	}

	/** How far a swipe must go. */
	private static final float SWIPE = 40;
	private final ArrayList<Node> pages = new ArrayList<Node>();
	private IPageControlCallback callback;
	private float spacing, downX;
	/** The page at the centre; between two while sliding. */
	private float position;
	private int page;

	public static PageControl make() {
		return new PageControl();
	}

	public void setPageSpacing(float spacing) {
		this.spacing = spacing;
		layout();
	}

	public void addPage(Node node) {
		pages.add(node);
		addChild(node);
		layout();
	}

	public void setCallback(IPageControlCallback callback) {
		this.callback = callback;
	}

	public void setInitialPage(int page) {
		this.page = page;
		position = page;
		layout();
	}

	/** Slides to the page over the duration. */
	public void gotoPage(final int page, final float duration) {
		stopAllActions();
		final float from = position;
		runAction(new Action() {
			@Override
			protected boolean update() {
				float k = Math.min(1, elapsed / duration);
				position = from + (page - from) * k;
				layout();
				return k >= 1;
			}
		});
		if (page != this.page) {
			this.page = page;
			if (callback != null) {
				callback.onPageChanged(0, page);
			}
		}
	}

	/** Pages are as wide as the first. */
	private void layout() {
		for (int i = 0; i < pages.size(); i++) {
			pages.get(i).setPosition(Director.WIDTH / 2 + (i - position) * (pages.get(0).getWidth() + spacing), Director.HEIGHT / 2);
		}
	}

	@Override
	protected boolean takesTouch() {
		return true;
	}

	@Override
	protected void touchDown(float wx, float wy, MotionEvent event) {
		downX = wx;
	}

	@Override
	protected void touchUp(float wx, float wy, MotionEvent event) {
		float dx = wx - downX;
		if (Math.abs(dx) >= SWIPE) {
			gotoPage(Math.max(0, Math.min(pages.size() - 1, page + (dx < 0 ? 1 : -1))), 0.3f);
		} else if (callback != null && pages.get(page).getBoundingBoxRelativeToWorld().containsPoint(wx, wy)) {
			callback.onPageClicked(0, page);
		}
	}
}
