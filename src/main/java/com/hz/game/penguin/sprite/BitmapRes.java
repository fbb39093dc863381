package com.hz.game.penguin.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapRes {
	/**
	 * Decodes a drawable at its own pixel size: the sprites' coordinates are the 480x320
	 * design's, so no density scaling.
	 */
	public static Bitmap load(Resources res, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}
}
