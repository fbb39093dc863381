/*
 * Contract for game objects: per-frame update, drawing, resetting and reacting to game status
 * changes.
 */
package com.hz.game.penguin.sprite;

import android.graphics.Canvas;

import com.hz.game.penguin2.Game;

public interface Sprite {
	void calc();
	void draw(Canvas canvas);
	void reset();
	void changeStatus(Game.GameStatus state);
}
