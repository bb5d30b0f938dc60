// A small working replacement of the studio's framework: a scroll view of one button per item of
// its adapter, side by side with a space between.
package com.make.framework.widget;

import com.wiyun.engine.nodes.Button;

public class MKListView extends MKScrollView {
	private float space;

	public void setSpace(float space) {
		this.space = space;
	}

	public void setAdapter(MKTypeBtnAdapter adapter) {
		content.removeAllChildren(true);
		float at = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			Button item = adapter.getView(i);
			if (horizontal) {
				item.setPosition(at + item.getWidth() / 2, getHeight() / 2);
			} else {
				item.setPosition(getWidth() / 2, getHeight() - at - item.getHeight() / 2);
			}
			at += (horizontal ? item.getWidth() : item.getHeight()) + space;
			content.addChild(item);
		}
		length = at - space;
	}
}
