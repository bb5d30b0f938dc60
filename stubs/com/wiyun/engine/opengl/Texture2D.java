// Stand-in for the WiEngine engine (no engine here): an image of the assets, decoded with its size.
package com.wiyun.engine.opengl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;

public class Texture2D {
	private final String path;
	private final Bitmap bitmap;

	private Texture2D(String path, Bitmap bitmap) {
		this.path = path;
		this.bitmap = bitmap;
	}

	/** Throws when the asset is missing. */
	public static Texture2D make(String path) {
		try (InputStream in = Director.getInstance().getContext().getAssets().open(path)) {
			return new Texture2D(path, BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			throw new IllegalArgumentException("no image " + path, e);
		}
	}

	public String getPath() {
		return path;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public float getWidth() {
		return bitmap.getWidth();
	}

	public float getHeight() {
		return bitmap.getHeight();
	}
}
