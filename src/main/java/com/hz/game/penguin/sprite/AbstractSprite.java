package com.hz.game.penguin.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.hz.game.penguin2.Game;

/**
 * Keeps the sprite's status and the frames counted since it was set, runs a status change that
 * was asked for a number of frames ahead, and loads animation frames on first use.
 */
public abstract class AbstractSprite implements Sprite {
	protected Game.GameStatus _status;
	protected int _frameCount;

	private Resources _res;
	private Game.GameStatus _pendingStatus;
	private int _pendingFrames;

	public AbstractSprite(Resources res) {
		_res = res;
	}

	public void calc() {
		_frameCount++;
		if (_pendingStatus != null && --_pendingFrames <= 0) {
			// Cleared first, since the change may ask for another one.
			Game.GameStatus status = _pendingStatus;
			_pendingStatus = null;
			changeStatus(status);
		}
	}

	public void changeStatus(Game.GameStatus state) {
		_status = state;
		_frameCount = 0;
		_pendingStatus = null;
	}

	/**
	 * Changes the status after that many more frames, or at once when frames is 0 or less.
	 */
	public void changeStatus(Game.GameStatus state, int frames) {
		if (frames <= 0) {
			changeStatus(state);
		} else {
			_pendingStatus = state;
			_pendingFrames = frames;
		}
	}

	/**
	 * The frame at index, wrapping round when loop, else held on the last frame. Each bitmap is
	 * loaded once, into cache.
	 */
	protected Bitmap getBitmap(Bitmap[] cache, int[] resIds, int index, boolean loop) {
		index = loop ? index % resIds.length : Math.min(index, resIds.length - 1);
		if (cache[index] == null) {
			cache[index] = BitmapRes.load(_res, resIds[index]);
		}
		return cache[index];
	}
}
