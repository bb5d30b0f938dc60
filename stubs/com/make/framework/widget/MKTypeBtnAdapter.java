// A small working replacement of the studio's framework: a list's items, a button per texture.
package com.make.framework.widget;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

public class MKTypeBtnAdapter {
	private final ArrayList<Texture2D> textures;

	public MKTypeBtnAdapter(ArrayList<Texture2D> textures) {
		this.textures = textures;
	}

	public int getCount() {
		return textures.size();
	}

	public Button getView(int position) {
		return Button.make(Sprite.make(textures.get(position)), null, null, null, null);
	}
}
