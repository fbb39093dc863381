/*
 * Stores the application context taken from whatever context init receives, rather than an
 * activity.
 */
package com.hz.game.penguin.global;

import android.content.Context;

public class GlobalSession {
	private static Context _context;

	public static void init(Context context) {
		_context = context.getApplicationContext();
	}
}
