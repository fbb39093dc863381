/*
 * Paints the scrolling backdrop and distance markers from the game's scroll offset, which is read
 * fresh on each draw. The main bitmap slides right as the offset grows, and the second drawable
 * fills the uncovered strip on the left. A marker labelled with its distance appears for each
 * multiple of 500. No per-frame state is kept, so calc, reset and changeStatus are empty.
 */
package com.hz.game.penguin.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.melverio.score.R;
import com.hz.game.penguin2.Game;

public class Background implements Sprite {
	// draw
	private Drawable _background2;
	private Bitmap _background, _milestone;
	private Game _game;
	private Rect _src;
	private Rect _dst;

	public Background(Resources res, Game game) {
		_background2 = res.getDrawable(R.drawable.background2);
		_background =  BitmapRes.load(res, R.drawable.background);
		_milestone =  BitmapRes.load(res, R.drawable.milestone);
		_game = game;
		_src = new Rect();
		_dst = new Rect();
		
		_dst.top = 0;
		_src.top = 0;
		_dst.bottom =320;
		_src.bottom = 320;
		_src.left = 0;
		_dst.right = 480;
	}

	public void draw(Canvas canvas) {
		int xPosition = _game.getXPosition();
		
		// draw background
		if(xPosition < 480) {
			// Example: offset 100 copies source columns 0 to 380 to screen columns 100 to 480, and
			// background2 covers 0 to 100.
			_src.right = 480-xPosition;
			
			_dst.left = xPosition;
			
			canvas.drawBitmap(_background, _src, _dst, _game.getPaint());
			if(xPosition != 0 ) {
				_background2.setBounds(0, 0, xPosition, 320);
				_background2.draw(canvas);
			}
		}else {
			_background2.setBounds(0, 0, 480, 320);
			_background2.draw(canvas);
		}

		// draw milestone
		int mileStoneX = (xPosition+418)/500;
		if(mileStoneX > 0 && xPosition-62 < mileStoneX*500){
			int mileStonePos = xPosition+418 -mileStoneX*500;
			
			int left, top;
			left = mileStonePos - _milestone.getWidth()/2;
			top = 270 - _milestone.getHeight();
			canvas.drawBitmap(_milestone, left, top, _game.getPaint());
			canvas.drawText("" + (mileStoneX*500), left+47, top+17, _game.getPaint());
		}
		
	}

	public void changeStatus(Game.GameStatus state) {
	}

	public void calc() {
	}

	public void reset() {
	}
}
