package com.hz.game.penguin2;

import com.hz.game.penguin.global.SoundManager;

/**
 * The silent manager used while sound is off.
 */
public class MockSoundManager implements SoundManager {

	@Override
	public void playSoundEffect(Type type) {
	}

	@Override
	public void release() {
	}
}
