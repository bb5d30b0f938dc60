// A small working replacement of the studio's framework, standing in for the sound device: music
// that keeps whether it is playing, paused, stopped or disposed, and plays nothing.
package com.make.framework.audio;

public class Music {
	private boolean playing, paused, disposed, looping;
	private float volume = 1;

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public void play() {
		if (disposed) {
			throw new IllegalStateException("music disposed");
		}
		playing = true;
		paused = false;
	}

	public void pause() {
		paused = playing;
		playing = false;
	}

	public void stop() {
		playing = false;
		paused = false;
	}

	public void dispose() {
		stop();
		disposed = true;
	}

	public boolean isPlaying() {
		return playing;
	}

	public boolean isPause() {
		return paused;
	}

	public boolean isStopped() {
		return !playing && !paused;
	}
}
