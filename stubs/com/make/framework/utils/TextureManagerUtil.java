// A small working replacement of the studio's framework: makes textures from the assets.
package com.make.framework.utils;

import com.wiyun.engine.opengl.Texture2D;

public class TextureManagerUtil {
	public Texture2D createTexture(String path, String key) {
		return Texture2D.make(path);
	}
}
