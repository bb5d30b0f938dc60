// A small working replacement of the studio's framework, standing in for the sound device: a sound
// effect that keeps whether it is disposed, and plays nothing.
package com.make.framework.audio;

public class Sound {
	private boolean disposed;

	public void play(float volume) {
		if (disposed) {
			throw new IllegalStateException("sound disposed");
		}
	}

	public void dispose() {
		disposed = true;
	}
}
