/*
 * Ties a GameDrawThread to the surface's life: the thread is started when the surface is created,
 * told the size on each change, and interrupted and joined when the surface is destroyed. Touches
 * go straight to the bound Game. bindGame must run before the surface is created and before the
 * first touch, since both use _game.
 */
package com.hz.game.penguin2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The surface the game draws on. A GameDrawThread draws while the surface exists.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	private Game _game;
	private GameDrawThread _thread;

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public void bindGame(Game game) {
		_game = game;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		_thread = new GameDrawThread(getContext(), holder, _game);
		_thread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		_thread.setWidthHeight(width, height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		_thread.interrupt();
		try {
			// Blocks until the thread has ended, so drawing stops before the surface goes away.
			_thread.join();
		} catch (InterruptedException e) {
			// Sets the interrupt flag again so code further up can still see it.
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return _game.onTouchEvent(event);
	}
}
