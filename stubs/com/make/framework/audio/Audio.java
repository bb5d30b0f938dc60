// A small working replacement of the studio's framework: makes a step's sounds and music (the
// stand-ins load nothing).
package com.make.framework.audio;

public class Audio {
	public Sound newSound(String path) {
		return new Sound();
	}

	public Music newMusic(String path) {
		return new Music();
	}
}
