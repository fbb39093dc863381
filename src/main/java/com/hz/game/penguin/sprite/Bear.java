/*
 * Animates the bear from the shared game status. It shows the idle bitmap before the start and a
 * ready loop while waiting for the swing. After the swing it plays the strike frames, then success
 * or failure frames depending on whether the game recorded a hit. calc must run before draw so
 * that a bitmap is chosen, and calc throws for any other status. The bitmap arrays start empty and
 * are handed to the base class's getBitmap together with their resource ids.
 */
package com.hz.game.penguin.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.melverio.score.R;
import com.hz.game.penguin2.Game;

public class Bear extends AbstractSprite {
	private static final int[] RES_READY_ANIM = { R.drawable.ready_1,
		R.drawable.ready_2, R.drawable.ready_3, R.drawable.ready_4,R.drawable.ready_5};

	public static final int[] RES_STRIKE_ANIM = { R.drawable.strike_1,
		R.drawable.strike_2, R.drawable.strike_3, R.drawable.strike_4,R.drawable.strike_5};

	private static final int[] RES_SUCCESS_ANIM = { R.drawable.strike_s_1,
			R.drawable.strike_s_2, R.drawable.strike_s_3, R.drawable.strike_s_4,R.drawable.strike_s_5};

	private static final int[] RES_FAILURE_ANIM = { R.drawable.strike_f_1,
			R.drawable.strike_f_2, R.drawable.strike_f_3, R.drawable.strike_f_4};
	
	private Game _game;

	private Bitmap _idle;
	private Bitmap[] _ready_anim, _strike_anim, _success_anim, _failure_anim;

	private Bitmap _currentBitmap;

	public Bear(Resources res, Game game) {
		super(res);
		_game = game;

		_idle = BitmapRes.load(res, R.drawable.idle);
		_ready_anim = new Bitmap[RES_READY_ANIM.length];
		_strike_anim = new Bitmap[RES_STRIKE_ANIM.length];
		_success_anim = new Bitmap[RES_SUCCESS_ANIM.length];
		_failure_anim = new Bitmap[RES_FAILURE_ANIM.length];
	}

	public void reset() {
	}

	public void calc() {
		super.calc();

		switch (_status) {
		case WaitStart:
			_currentBitmap = _idle;
			break;
		case WaitSwing:
			_currentBitmap = getBitmap(_ready_anim, RES_READY_ANIM, _frameCount, false);
			break;
		case AfterSwing:
			// The strike frames play first; after they run out, the frame count is offset by the
			// strike length so the outcome animation starts at its own frame 0.
			if (_frameCount < _strike_anim.length) {
				
				_currentBitmap =  getBitmap(_strike_anim, RES_STRIKE_ANIM, _frameCount, false);
			}
			else {
				if (_game.isHitSuccess()) {
					_currentBitmap =  getBitmap(_success_anim, RES_SUCCESS_ANIM, _frameCount-_strike_anim.length, false);
				}
				else {
					_currentBitmap =  getBitmap(_failure_anim, RES_FAILURE_ANIM, _frameCount-_strike_anim.length, false);
				}
			}
			break;
		default:
			throw new UnsupportedOperationException();
		}
	}

	public void draw(Canvas canvas) {
		// draw
		int top = 270 - _currentBitmap.getHeight();
		// The bear is anchored 410 units into the scene, so it moves right as the offset grows and
		// is skipped once its left edge reaches screen x 480.
		int left =  _game.getXPosition()+ 410
				- _currentBitmap.getWidth() / 2;
		if (left < 480) {
			canvas.drawBitmap(_currentBitmap, left, top, _game.getPaint());
		}
	}
}
