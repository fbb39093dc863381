/*
 * Draws the vertical power gauge. While the game waits to start or waits for the swing, the filled
 * height cycles with the frame count. Once the status moves on, the height stays frozen and
 * getPower reports it. The bar is a gradient rectangle capped by two ovals: one in the top colour
 * at the fill level and one in the bottom colour at the base. A single Paint and RectF are reused
 * across draws.
 */
package com.hz.game.penguin.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import com.hz.game.penguin2.Game;

public class PowerBar extends AbstractSprite {
	private static final int FULL_BAR_HEIGHT = 240;
	
	private static final int TOP_COLOR = 0xfff26521;

	private static final int BOTTOM_COLOR = 0xfffff799;

	private static final int MARGIN_TOP = 60;

	private static final int INDICATOR_HEIGHT = 10;

	private static final int MARGIN_LEFT = 10;

	private static final int INDICATOR_WIDTH = 20;

	private Game _game;

	private int _lastProgress;
	
	/**
	 * a reusable paint
	 */
	private Paint reusablePaint;

	/**
	 * a reusable rect
	 */
	private RectF reusableRect;

	public PowerBar(Resources res, Game game) {
		super(res);
		reusablePaint = new Paint();
		this.reusableRect = new RectF();
		this._game = game;
	}

	public void reset() {
		_lastProgress = 0;
		_frameCount = 0;
	}

	public void draw(Canvas canvas) {
		Game.GameStatus status = _game.status();
		if(status == Game.GameStatus.WaitStart || status == Game.GameStatus.WaitSwing) {
			// The fill rises 4 pixels per frame and wraps at 240: frame 70 gives 280 % 240 = 40.
			_lastProgress = _frameCount * 4 % FULL_BAR_HEIGHT;
		}
		
		Shader shader = new LinearGradient(0, 0, 0, _lastProgress, TOP_COLOR,
				BOTTOM_COLOR, Shader.TileMode.CLAMP);

		ShapeDrawable bottomDrawable = new ShapeDrawable(new RectShape());
		bottomDrawable.getPaint().setShader(shader);
		// The bar spans from the fill level down to y 295, which is half an indicator above the
		// base at y 300.
		bottomDrawable.setBounds(MARGIN_LEFT, FULL_BAR_HEIGHT - _lastProgress
				- INDICATOR_HEIGHT / 2 + MARGIN_TOP, INDICATOR_WIDTH + MARGIN_LEFT, FULL_BAR_HEIGHT
				- INDICATOR_HEIGHT / 2 + MARGIN_TOP);

		bottomDrawable.draw(canvas);

		/*
		 * draw the ellipse on the top
		 */
		this.reusablePaint.setColor(TOP_COLOR);
		this.reusableRect.set(MARGIN_LEFT, FULL_BAR_HEIGHT - _lastProgress + MARGIN_TOP
				- INDICATOR_HEIGHT, INDICATOR_WIDTH + MARGIN_LEFT, FULL_BAR_HEIGHT - _lastProgress
				+ MARGIN_TOP);
		canvas.drawOval(this.reusableRect, this.reusablePaint);

		/*
		 * draw the ellipse on the bottom
		 */
		this.reusablePaint.setColor(BOTTOM_COLOR);
		this.reusableRect.set(MARGIN_LEFT, FULL_BAR_HEIGHT
				+ MARGIN_TOP - INDICATOR_HEIGHT, INDICATOR_WIDTH
				+ MARGIN_LEFT, FULL_BAR_HEIGHT + MARGIN_TOP);
		canvas.drawOval(this.reusableRect, this.reusablePaint);

	}
	
	/**
	 * Adds 1 so the reported power is never zero; it ranges from 1 to 237, and is 1 after reset.
	 */
	public int getPower() {
		return _lastProgress + 1;
	}
}
