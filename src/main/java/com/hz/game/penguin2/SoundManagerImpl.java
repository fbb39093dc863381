/*
 * Loads seven raw clips into one SoundPool when constructed and stores each returned pool id on
 * its Type constant, which playSoundEffect later reads back. One volume, fixed from the music
 * stream's level at construction, is used for every effect; release frees the pool.
 */
package com.hz.game.penguin2;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.hz.game.penguin.global.SoundManager;

public class SoundManagerImpl implements SoundManager {
	
	/**
	 * At most five effects play at once.
	 */
	protected SoundPool _soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
	private float streamVolume;

	public SoundManagerImpl(Context ctx) {
		int id = _soundPool.load(ctx, R.raw.fly, 1);
		Type.Fly.setSoundId(id);
		id = _soundPool.load(ctx, R.raw.landing, 1);
		Type.Landing.setSoundId(id);
		id = _soundPool.load(ctx, R.raw.swing, 1);
		Type.Swing.setSoundId(id);
		id = _soundPool.load(ctx, R.raw.wait_start, 1);
		Type.WaitStart.setSoundId(id);
		id = _soundPool.load(ctx, R.raw.wait_swing, 1);
		Type.WaitSwing.setSoundId(id);
		id = _soundPool.load(ctx, R.raw.landing_rebound, 1);
		Type.LandingRebound.setSoundId(id);
		id = _soundPool.load(ctx, R.raw.gameover, 1);
		Type.GameOver.setSoundId(id);

		AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
		int streamCurrentVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		int streamMaxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Float division avoids integer truncation: current 10 of max 15 gives 10 / 1.1 / 15 ≈
		// 0.61.
		streamVolume = (streamCurrentVolume / (1f + 0.1f))
				/ streamMaxVolume;
	}
	
	@Override
	public void playSoundEffect( Type type) {
		// Same volume on both channels, plays once at normal rate.
		_soundPool.play( type.getSoundId(), streamVolume, streamVolume, 1, 0, 1f);
	}
	
	@Override
	public void release() {
		_soundPool.release();
	}	
}
