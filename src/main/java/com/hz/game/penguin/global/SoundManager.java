/*
 * Names the game's sound effects as Type values; each value carries a sound id that can be set and
 * read back, and implementations play effects by Type and release their resources.
 */
package com.hz.game.penguin.global;

public interface SoundManager {
	enum Type {
		Fly, Landing, Swing, WaitStart, WaitSwing, LandingRebound, GameOver;

		private int _soundId;

		public void setSoundId(int soundId) {
			_soundId = soundId;
		}

		public int getSoundId() {
			return _soundId;
		}
	}

	void playSoundEffect(Type type);

	void release();
}
