package com.hz.game.penguin2;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Drawing thread for the game.
 */
public class GameDrawThread extends Thread {

	private SurfaceHolder _holder;
	private final DrawScr _drawPlaying = new DrawScr() {

		@Override
		public void draw(Canvas canvas) {
			_game.draw(canvas);
		}
	};
	private Game _game;
	private long _lastFrameTime;
    private volatile boolean _quit;
    private int _width;
    private int _height;

	public GameDrawThread(Context context, SurfaceHolder holder, Game game) {
		_game = game;
		_holder = holder;
	}
	public void setWidthHeight(int width, int height){
		this._width = width;
		this._height = height;
	}

    /**
     * Each loop sleeps, checks quit, updates, then draws. The quit flag is read after the sleep,
     * so no frame runs once it is seen. An interrupt ends the thread.
     */
    public void run(){
        try {
            while (true){
                sleepFixedTime();
                if(_quit) return;
                _game.calc();
                drawScreen(_drawPlaying);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
	
    
	/**
	 * Paces frames at 50 ms, about 20 per second. Example: 30 ms since the last frame means a 20
	 * ms sleep. A frame that took 50 ms or more gets no sleep.
	 */
	private void sleepFixedTime() throws InterruptedException {

		long now = System.currentTimeMillis();

		if (now - _lastFrameTime < 50) {
            Thread.sleep(50 - (now - _lastFrameTime));
			_lastFrameTime = System.currentTimeMillis();
		} else {
			_lastFrameTime = now;
		}

	}

	/**
	 * callback to do the actual drawing
	 */
	private interface DrawScr {
		public void draw(Canvas canvas);
	}

	/**
	 * Lock the canvas, ask the draw implementation to draw its
	 * scene/animation, then unlock and post the canvas. The canvas is
	 * scaled from the 480x320 design size to the surface size.
	 * 
	 * @param drawImpl
	 *            implementation of DrawScr that draws the scene
	 */
	private void drawScreen(DrawScr drawImpl) {
		Canvas canvas = null;
		try {
			canvas = _holder.lockCanvas(null);
			synchronized (_holder) {
				if (canvas != null) {
					// Width and height scale separately, so the aspect ratio can change. Example:
					// an 800x480 surface gives 1.667 and 1.5.
					if(_width != 480 || _height != 320){
						canvas.scale(_width / 480.0f, _height / 320.0f);
					}
					drawImpl.draw(canvas);
				}
			}
		} finally {
			// do this in a finally so that if an exception is thrown during the
			// above, we don't leave the Surface in an inconsistent state
			if (canvas != null) {
				_holder.unlockCanvasAndPost(canvas);
			}
		}
	}

    private void quit(){
        _quit = true;
    }

}
